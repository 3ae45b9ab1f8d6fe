package com.cyvolio.downloadprovider.member.register.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.R;

/** The register screen's steps: countdown ticks, the code sent, the sign-up and the sign-in after it. */
class RegisterHandler extends Handler {
	static final int MSG_COUNTDOWN = 1;
	static final int MSG_SMS_SENT = 2;
	static final int MSG_REGISTERED = 3;
	static final int MSG_LOGIN = 4;

	private final ActivityMobilephoneRegister register;

	RegisterHandler(ActivityMobilephoneRegister register) {
		super(Looper.getMainLooper());
		this.register = register;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_COUNTDOWN:
			register.countdown--;
			if (register.countdown > 0) {
				register.timeTipView.setText(register.countdown + "s");
			} else {
				register.cancelCountdown();
				ActivityMobilephoneRegister.resetCountdown(register);
				register.timeTipView.setEnabled(true);
				register.timeTipView.setText(R.string.register_please_input_sms_verify_code);
			}
			break;
		case MSG_SMS_SENT:
			register.dismissProgress();
			if (msg.arg1 == 0) {
				ActivityMobilephoneRegister.showSmsSentStep(register);
				register.startCountdown();
			} else {
				register.phoneNumber = "";
				ActivityMobilephoneRegister.showErrorTip(register, String.valueOf(msg.obj));
			}
			break;
		case MSG_REGISTERED:
			register.dismissProgress();
			if (msg.arg1 == 0) {
				register.cancelCountdown();
				ActivityMobilephoneRegister.reportSuccess(false);
				ActivityMobilephoneRegister.clearPending(register);
				ActivityMobilephoneRegister.showPasswordStep(register);
			} else {
				ActivityMobilephoneRegister.reportFailure(false);
				ActivityMobilephoneRegister.showErrorTip(register, String.valueOf(msg.obj));
			}
			break;
		case MSG_LOGIN:
			register.dismissProgress();
			if (msg.arg1 == 0) {
				ActivityMobilephoneRegister.reportSuccess(true);
				ActivityMobilephoneRegister.closePage(register);
			} else {
				ActivityMobilephoneRegister.reportFailure(true);
				ActivityMobilephoneRegister.showErrorTip(register, register.getString(R.string.login_failure));
			}
			break;
		default:
			break;
		}
	}
}
