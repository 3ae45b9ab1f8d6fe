package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** The payment's end (status 0 or 8) is confirmed: the membership is read again and the screen closes. */
class PayResultDialogListener implements DialogInterface.OnClickListener {
	private final PaymentOrderActivity activity;
	private final int code;

	PayResultDialogListener(PaymentOrderActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PaymentOrderActivity.dismissDialog();
		LoginManager.getInstance().refreshUserInfo();
		LoginManager.getInstance().refreshVipInfo();
		LoginManager.getInstance().notifyVipChanged();
		activity.setResult(1);
		activity.finish();
	}
}
