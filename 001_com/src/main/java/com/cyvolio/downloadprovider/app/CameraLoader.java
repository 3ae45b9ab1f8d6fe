package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.hardware.Camera;

/**
 * Opens the camera once off the main thread, as CameraLoadingService starts it, so that the
 * scan screen's first open is quick; it keeps whether the camera could be opened.
 */
final class CameraLoader {
	final Context context;
	volatile boolean opened;
	volatile boolean failed;

	CameraLoader(Context context) {
		this.context = context;
		new Thread(new Runnable() {
			@Override
			public void run() {
				load();
			}
		}, "CameraLoader").start();
	}

	void load() {
		try {
			Camera camera = Camera.open();
			if (camera == null) {
				failed = true;
				return;
			}
			camera.release();
			opened = true;
		} catch (RuntimeException e) {
			failed = true;
		}
	}
}
