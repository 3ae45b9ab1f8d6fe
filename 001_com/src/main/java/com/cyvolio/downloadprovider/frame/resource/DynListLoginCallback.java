package com.cyvolio.downloadprovider.frame.resource;

import com.cyvolio.downloadprovider.member.login.LoginCallback;

/** A sign-in that the login screen finished: the feed reloads when the page shows again. */
class DynListLoginCallback implements LoginCallback {
	private final ResourceDynListFragment fragment;

	DynListLoginCallback(ResourceDynListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshDelayed(boolean isSuccess) {
		if (isSuccess) {
			ResourceDynListFragment.markNeedRefresh(fragment);
		}
	}
}
