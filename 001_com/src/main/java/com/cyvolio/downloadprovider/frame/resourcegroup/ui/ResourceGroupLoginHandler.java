package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import com.cyvolio.downloadprovider.member.login.LoginHandler;

/** A sign-in or sign-out: the group index loads its list again when it is next shown. */
class ResourceGroupLoginHandler implements LoginHandler {
	private final ResourceGroupIndexFragment fragment;

	ResourceGroupLoginHandler(ResourceGroupIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginCompleted(boolean success, int errorCode) {
		if (success) {
			fragment.needReload = true;
		}
	}

	@Override
	public void onLogout() {
		fragment.needReload = true;
		if (fragment.groupList != null) {
			fragment.groupList.clearList();
			fragment.groupList.refreshAdapter();
		}
	}
}
