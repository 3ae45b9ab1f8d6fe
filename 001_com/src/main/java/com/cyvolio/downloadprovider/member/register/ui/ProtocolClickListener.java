package com.cyvolio.downloadprovider.member.register.ui;

import android.view.View;

/** The user-agreement line; the app holds no agreement screen, so it opens nothing. */
class ProtocolClickListener implements View.OnClickListener {
	private final ActivityMobilephoneRegister register;

	ProtocolClickListener(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		ActivityMobilephoneRegister.hideSoftInput(register, v);
	}
}
