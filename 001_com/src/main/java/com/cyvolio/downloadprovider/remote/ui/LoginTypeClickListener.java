package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** The login button opens the sign-in; its end comes back through the login listeners. */
final class LoginTypeClickListener implements View.OnClickListener {
	private final RemoteLoginActivity activity;

	LoginTypeClickListener(RemoteLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginManager.getInstance().startLogin(activity, null);
	}
}
