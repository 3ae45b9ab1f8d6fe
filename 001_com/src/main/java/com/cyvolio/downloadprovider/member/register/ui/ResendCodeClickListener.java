package com.cyvolio.downloadprovider.member.register.ui;

import android.text.TextUtils;
import android.view.View;

/** Asks for the text-message code again once the countdown has ended. */
class ResendCodeClickListener implements View.OnClickListener {
	private final ActivityMobilephoneRegister register;

	ResendCodeClickListener(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(register.phoneNumber)) {
			return;
		}
		ActivityMobilephoneRegister.showVerifyCodeInput(register);
		ActivityMobilephoneRegister.sendSmsCode(register, register.phoneNumber);
	}
}
