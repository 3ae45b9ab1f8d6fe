package com.cyvolio.downloadprovider.member.register.ui;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.R;

/** The step button: the phone number (sends the code), the code (signs up), then the sign-in. */
class SubmitClickListener implements View.OnClickListener {
	private final ActivityMobilephoneRegister register;

	SubmitClickListener(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void onClick(View v) {
		ActivityMobilephoneRegister.hideSoftInput(register, v);
		String input = register.phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(register.phoneNumber)) {
			// the phone step: 11 digits
			if (input.length() != 11 || !TextUtils.isDigitsOnly(input)) {
				ActivityMobilephoneRegister.showErrorTip(register, register.getString(R.string.register_et_phonenumber));
				return;
			}
			register.phoneNumber = input;
			ActivityMobilephoneRegister.sendSmsCode(register, input);
		} else if (TextUtils.isEmpty(register.loginToken)) {
			// the code step
			if (input.length() == 0) {
				ActivityMobilephoneRegister.showErrorTip(register, register.getString(R.string.register_please_input_sms_verify_code));
				return;
			}
			register.pendingCode = input;
			ActivityMobilephoneRegister.registerWithCode(register, input);
		} else {
			register.doLogin();
		}
	}
}
