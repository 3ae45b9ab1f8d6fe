package com.cyvolio.downloadprovider.resourcegroup;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** The group list's refresh and retry buttons: the list is asked for again from its first page. */
class ItemClickListener implements View.OnClickListener {
	private final ResourceGroupFragment fragment;

	ItemClickListener(ResourceGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.retry) {
			ResourceGroupFragment.hideErrorView(fragment);
		}
		if (!fragment.loading) {
			fragment.groups.clear();
			fragment.isLastPage = false;
			fragment.endNoticeShown = false;
			fragment.adapter.notifyDataSetChanged();
			fragment.showLoading();
			ResourceGroupFragment.reload(fragment);
		}
	}
}
