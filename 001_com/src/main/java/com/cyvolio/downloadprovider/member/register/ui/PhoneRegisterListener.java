package com.cyvolio.downloadprovider.member.register.ui;

import android.os.Message;

import com.cyvolio.common.register.XLRegisterListener;

/** Hands the sign-up answers to the register screen's handler. */
class PhoneRegisterListener implements XLRegisterListener {
	private final ActivityMobilephoneRegister register;

	PhoneRegisterListener(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void onSendPhoneMessage(int errorCode, String errorDesc) {
		Message.obtain(register.handler, RegisterHandler.MSG_SMS_SENT, errorCode, 0, errorDesc).sendToTarget();
	}

	@Override
	public void onPhoneRegister(int errorCode, String errorDesc, int loginType, String loginToken) {
		if (errorCode == 0) {
			register.loginType = loginType;
			register.loginToken = loginToken;
		}
		Message.obtain(register.handler, RegisterHandler.MSG_REGISTERED, errorCode, 0, errorDesc).sendToTarget();
	}
}
