package com.cyvolio.downloadprovider.member.register.ui;

import android.view.View;

/** The title bar's back arrow: leaves the screen. */
class BackClickListener implements View.OnClickListener {
	private final ActivityMobilephoneRegister register;

	BackClickListener(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		ActivityMobilephoneRegister.hideSoftInput(register, v);
		ActivityMobilephoneRegister.closePage(register);
	}
}
