package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

/**
 * The group index's list has loaded its first page: the tip tells how many are new, the empty
 * page and the first-install tips follow the list, and a list with items marks that the user is
 * in a group.
 */
class IndexGroupListener implements ResourceDynGroupListView.OnRefreshCompletedCallback {
	private final ResourceGroupIndexFragment fragment;

	IndexGroupListener(ResourceGroupIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshCompleted(String tips, int count) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (count > 0) {
			ResourceGroupIndexFragment.markJoinedGroup();
		}
		fragment.showTips(tips);
		fragment.updateEmptyView();
		fragment.refreshGroupList();
	}
}
