package com.cyvolio.downloadprovider.frame.resource;

import com.cyvolio.downloadprovider.member.login.LoginListener;

/** Signing in or out changes whose feed is shown: the feed reloads when the page shows again. */
class DynListLoginListener implements LoginListener {
	private final ResourceDynListFragment fragment;

	DynListLoginListener(ResourceDynListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginCompleted(boolean success, int errorCode) {
		if (success) {
			ResourceDynListFragment.markNeedRefresh(fragment);
		}
	}

	@Override
	public void onLogout() {
		ResourceDynListFragment.markNeedRefresh(fragment);
	}
}
