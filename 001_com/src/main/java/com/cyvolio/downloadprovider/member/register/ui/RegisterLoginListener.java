package com.cyvolio.downloadprovider.member.register.ui;

import android.os.Message;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Hands the sign-in after sign-up to the register screen's handler. */
class RegisterLoginListener implements LoginManager.LoginCallback {
	private final ActivityMobilephoneRegister register;

	RegisterLoginListener(ActivityMobilephoneRegister register) {
		this.register = register;
	}

	@Override
	public void onLoginResult(int errorCode, String message) {
		Message.obtain(register.handler, RegisterHandler.MSG_LOGIN, errorCode, 0, message).sendToTarget();
	}
}
