package com.cyvolio.downloadprovider.app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns LoadingImageController's image a step every 100 ms (message 205) until endLoading.
 */
final class LoadingHandler extends Handler {
	final LoadingImageController controller;

	LoadingHandler(LoadingImageController controller) {
		super(Looper.getMainLooper());
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 205 || controller.loading) {
			return;
		}
		controller.imageView.setRotation((controller.imageView.getRotation() + 30) % 360);
		sendEmptyMessageDelayed(205, 100);
	}
}
