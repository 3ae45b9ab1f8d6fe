package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import com.cyvolio.downloadprovider.member.login.LoginStateListener;

/** The signed-in state changed: the group index's empty page follows it. */
class ResourceGroupLoginStateListener implements LoginStateListener {
	private final ResourceGroupIndexFragment fragment;

	ResourceGroupLoginStateListener(ResourceGroupIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStateChanged(int state) {
		if (fragment.groupList != null) {
			fragment.updateEmptyView();
		}
	}
}
