package com.cyvolio.downloadprovider.member.pay.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/** Turns the submit loading image while an order is loading, and stops it after. */
class LoadingHandler extends Handler {
	private final PaymentOrderActivity activity;

	LoadingHandler(PaymentOrderActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isLoading) {
			RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(1000);
			rotate.setRepeatCount(Animation.INFINITE);
			rotate.setInterpolator(new LinearInterpolator());
			activity.loadingView.startAnimation(rotate);
		} else {
			activity.loadingView.clearAnimation();
		}
	}
}
