package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.Util;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * The picture NewCaptureActivity's button took: a code in it is read (served ZXing core) and
 * handled as a scanned one; without one the scanner goes on scanning. CameraActivity's picture is
 * of an app: it goes to the app recognition.
 */
final class CapturePictureCallback implements Camera.PictureCallback {
	final NewCaptureActivity activity;
	/** The app scanner, whose picture is of an app (recognised, not read for a code). */
	final CameraActivity camera;

	CapturePictureCallback(NewCaptureActivity activity) {
		this.activity = activity;
		this.camera = null;
	}

	CapturePictureCallback(CameraActivity camera) {
		this.activity = null;
		this.camera = camera;
	}

	static Result decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))));
		} catch (ReaderException e) {
			return null;
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera cam) {
		if (camera != null) {
			camera.handlePicture(null, data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length));
			return;
		}
		activity.captureButton.setClickable(true);
		activity.captureButton.setText(R.string.scan_capture);
		Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		Result result = bitmap == null ? null : decode(bitmap);
		if (result != null) {
			activity.handleDecode(result, bitmap);
		} else {
			Util.showToast(activity, "没有找到二维码", 1000);
			activity.restartPreview();
			if (activity.captureHandler != null) {
				activity.captureHandler.sendEmptyMessage(R.id.restart_preview);
			}
		}
	}
}
