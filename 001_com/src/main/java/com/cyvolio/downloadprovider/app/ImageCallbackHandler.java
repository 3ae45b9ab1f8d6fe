package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.util.BitmapLoader;

/** An app's icon of NewNoSearchResultActivity has come (BitmapLoader): arg1 0 is the first, 1 the second. */
final class ImageCallbackHandler extends Handler {
	private final NewNoSearchResultActivity activity;

	ImageCallbackHandler(NewNoSearchResultActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != BitmapLoader.MSG_BITMAP_LOADED || activity.isFinishing()) {
			return;
		}
		BitmapLoader.Result result = (BitmapLoader.Result) msg.obj;
		if (result.bitmap == null) {
			return;
		}
		if (msg.arg1 == 0 && activity.iconOne != null) {
			activity.iconOne.setImageBitmap(result.bitmap);
		} else if (msg.arg1 == 1 && activity.iconTwo != null) {
			activity.iconTwo.setImageBitmap(result.bitmap);
		}
	}
}
