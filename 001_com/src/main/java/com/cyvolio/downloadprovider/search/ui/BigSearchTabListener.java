package com.cyvolio.downloadprovider.search.ui;

import android.widget.TabHost;

import com.cyvolio.downloadprovider.util.InputMethodUtil;

/** A category tab chosen closes the suggestion panel and the keyboard. */
final class BigSearchTabListener implements TabHost.OnTabChangeListener {
	private final BigSearchIndexFragment fragment;

	BigSearchTabListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabChanged(String tabId) {
		if (fragment.searchInput != null) {
			InputMethodUtil.hideSoftInput(fragment.getActivity(), fragment.searchInput);
			fragment.updateMaskVisibility(SearchPageState.INIT);
		}
	}
}
