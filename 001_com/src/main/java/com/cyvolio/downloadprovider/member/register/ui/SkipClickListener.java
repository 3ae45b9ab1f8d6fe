package com.cyvolio.downloadprovider.member.register.ui;

import android.view.View;

/** Skips the password step and signs in with the sign-up's login code. */
class SkipClickListener implements View.OnClickListener {
	private final ActivityMobilephoneRegister register;

	SkipClickListener(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		ActivityMobilephoneRegister.hideSoftInput(register, v);
		register.doLogin();
	}
}
