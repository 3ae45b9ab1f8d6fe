package com.cyvolio.downloadprovider.frame.resource;

import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceDynGroupListView;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolManager;

/** The feed's first page came: its tip slides in, the tips and the empty view follow the list. */
class DynListRefreshListener implements ResourceDynGroupListView.OnRefreshCompletedCallback {
	private final ResourceDynListFragment fragment;

	DynListRefreshListener(ResourceDynListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshCompleted(String tips, int count) {
		ResourceDynListFragment.showRefreshTip(fragment, tips);
		ResourceDynListFragment.updateTipsVisibility(fragment, count, ProtocolManager.getInstance().getJoinedGroups().size());
		fragment.updateEmptyView();
	}
}
