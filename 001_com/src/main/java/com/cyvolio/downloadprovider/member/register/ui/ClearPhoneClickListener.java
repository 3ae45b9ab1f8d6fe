package com.cyvolio.downloadprovider.member.register.ui;

import android.view.View;

/** Clears the input field. */
class ClearPhoneClickListener implements View.OnClickListener {
	private final ActivityMobilephoneRegister register;

	ClearPhoneClickListener(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		register.phoneInput.setText("");
	}
}
