package com.cyvolio.downloadprovider.member.pay.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The pay client's answer (arg1 the status, obj its message). */
class PayResultHandler extends Handler {
	private final PaymentOrderActivity activity;

	PayResultHandler(PaymentOrderActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		activity.hideLoading();
		PaymentOrderActivity.enableExit(activity);
		PaymentOrderActivity.enableClick(activity);
		activity.enableButtons();
		PaymentOrderActivity.handlePayStatus(activity, msg.arg1, msg.obj == null ? "" : String.valueOf(msg.obj));
	}
}
