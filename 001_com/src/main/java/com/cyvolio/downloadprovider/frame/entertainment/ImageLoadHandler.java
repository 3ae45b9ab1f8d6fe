package com.cyvolio.downloadprovider.frame.entertainment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The image loader thread's handler: each load request is handled there (ImageLoader.handleLoadMessage). */
class ImageLoadHandler extends Handler {
	private final ImageLoader loader;

	ImageLoadHandler(ImageLoader loader, Looper looper) {
		super(looper);
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		ImageLoader.handleLoadMessage(loader, msg);
	}
}
