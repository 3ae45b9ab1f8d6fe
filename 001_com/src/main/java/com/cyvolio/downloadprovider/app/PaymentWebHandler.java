package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Message;

/** While PaymentWebActivity's tips show, their loading image turns a step every 100 ms. */
final class PaymentWebHandler extends Handler {
	final PaymentWebActivity activity;

	PaymentWebHandler(PaymentWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.showingTips) {
			activity.tipsImage.setRotation((activity.tipsImage.getRotation() + 30) % 360);
			removeMessages(0);
			sendEmptyMessageDelayed(0, 100);
		}
	}
}
