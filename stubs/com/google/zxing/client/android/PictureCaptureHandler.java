// Stand-in for the ZXing Android client's picture handler of an app-scanning screen (the client
// is not served by a registry): while the screen shows the camera, capture() takes the next
// preview frame as a picture (NV21 to a Bitmap) and hands it to the screen; the screen restarts it
// (RESTART) after a picture was dealt with, asks it to focus (FOCUS), and has a preview frame sent
// to it (PREVIEW_FRAME) when the preview runs again.
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.client.android.camera.CameraManager;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public final class PictureCaptureHandler extends Handler {
	/** A preview frame while the preview runs: the picture frame is drawn over it. */
	public static final int PREVIEW_FRAME = 1;
	public static final int FOCUS = 2;
	public static final int RESTART = 3;
	static final int FOCUSED = 4;
	/** The frame capture() asked for (arg1 width, arg2 height, obj NV21 bytes): the picture. */
	static final int CAPTURED = 5;

	private final ScanCallback callback;
	private boolean quit;

	/** decodeFormats and characterSet are those of a code screen; a picture is not read for codes. */
	public PictureCaptureHandler(ScanCallback callback, Vector decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.callback = callback;
		CameraManager.get().startPreview();
		callback.drawPictureViewfinder();
	}

	/** Takes the next preview frame as the picture. */
	public void capture() {
		if (!quit && CameraManager.get() != null) {
			CameraManager.get().requestPreviewFrame(this, CAPTURED);
		}
	}

	public void quit() {
		quit = true;
		removeCallbacksAndMessages(null);
	}

	@Override
	public void handleMessage(Message message) {
		if (quit || CameraManager.get() == null) {
			return;
		}
		switch (message.what) {
		case PREVIEW_FRAME:
			callback.drawPictureViewfinder();
			break;
		case CAPTURED:
			callback.handlePicture(null, toBitmap((byte[]) message.obj, message.arg1, message.arg2));
			break;
		case FOCUS:
			CameraManager.get().requestAutoFocus(this, FOCUSED);
			break;
		case RESTART:
			CameraManager.get().startPreview();
			callback.drawPictureViewfinder();
			break;
		default:
			break;
		}
	}

	private static Bitmap toBitmap(byte[] nv21, int width, int height) {
		if (nv21 == null) {
			return null;
		}
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, jpeg);
		byte[] bytes = jpeg.toByteArray();
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
