package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import com.cyvolio.downloadprovider.app.ui.ScrollPageListener;

/** A swipe of the group index's pager highlights the tab of the page now shown. */
class ResourceGroupPagerListener implements ScrollPageListener {
	private final ResourceGroupIndexFragment fragment;

	ResourceGroupPagerListener(ResourceGroupIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int page) {
		fragment.switchTab(page);
	}
}
