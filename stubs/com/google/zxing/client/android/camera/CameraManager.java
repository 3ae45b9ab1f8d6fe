// Stand-in for the ZXing Android client's camera manager (the client is not served by a
// registry): opens the device camera on the preview surface, hands single preview frames to a
// handler, and crops a frame to the framing rectangle for decoding with the served ZXing core.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

public final class CameraManager {
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	private Rect framingRect;
	private Listener listener;
	private Camera.ErrorCallback errorCallback;

	/** The screen that shows the camera: told when it starts and stops focusing; it may set the framing rectangle. */
	public interface Listener {
		void onFocusChanged(boolean focusing);

		/** The screen's framing rectangle for this screen size, or null for the default one. */
		Rect framingRectFor(Point screen);
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** Closes the camera and forgets the manager (init makes a new one). */
	public static void release() {
		if (cameraManager != null) {
			cameraManager.closeDriver();
			cameraManager = null;
		}
	}

	private CameraManager(Context context) {
		this.context = context;
	}

	/** Opens the camera (once) and shows its preview on the holder's surface. */
	public void openDriver(SurfaceHolder holder) throws IOException {
		openCamera();
		camera.setPreviewDisplay(holder);
	}

	/** Opens the camera (once), without a surface yet. */
	public void openCamera() throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			if (errorCallback != null) {
				camera.setErrorCallback(errorCallback);
			}
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getPreviewSize() == null) {
				// A camera that names no preview size previews at the screen's size.
				Point screen = getScreenResolution();
				parameters.setPreviewSize(screen.x, screen.y);
				camera.setParameters(parameters);
			}
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/** Told when the open camera fails (the camera service died or the camera was taken). */
	public void setErrorCallback(Camera.ErrorCallback callback) {
		errorCallback = callback;
		if (camera != null) {
			camera.setErrorCallback(callback);
		}
	}

	/** Codes are read from preview frames: the camera keeps focusing by itself where it can. */
	public void setCodeScanMode() {
		setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
	}

	/** A picture is taken of what the user points at: the camera focuses when asked. */
	public void setPictureMode() {
		setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
	}

	private void setFocusMode(String mode) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			java.util.List<String> modes = parameters.getSupportedFocusModes();
			if (modes != null && modes.contains(mode)) {
				parameters.setFocusMode(mode);
				camera.setParameters(parameters);
			}
		}
	}

	/** Stops a focus that is running. */
	public void cancelAutoFocus() {
		if (camera != null) {
			camera.cancelAutoFocus();
		}
		if (listener != null) {
			listener.onFocusChanged(false);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public Camera getCamera() {
		return camera;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	public boolean isPreviewing() {
		return previewing;
	}

	/** The next preview frame goes to handler as message (arg1 width, arg2 height, obj the YUV bytes). */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (camera == null || !previewing) {
			return;
		}
		camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera cam) {
				Camera.Size size = cam.getParameters().getPreviewSize();
				handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
			}
		});
	}

	/** Focuses, then tells handler (message, obj true when focused). */
	public void requestAutoFocus(final Handler handler, final int message) {
		if (camera == null || !previewing) {
			return;
		}
		if (listener != null) {
			listener.onFocusChanged(true);
		}
		camera.autoFocus(new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera cam) {
				if (listener != null) {
					listener.onFocusChanged(false);
				}
				handler.obtainMessage(message, success).sendToTarget();
			}
		});
	}

	public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		if (camera != null) {
			camera.takePicture(shutter, raw, jpeg);
			previewing = false;
		}
	}

	public Point getScreenResolution() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Where codes are read: the listener's rectangle when it gives one, else the square in the
	 * middle of the screen, 5/8 of the shorter side.
	 */
	public Rect getFramingRect() {
		Rect screenRect = listener != null ? listener.framingRectFor(getScreenResolution()) : null;
		if (screenRect != null) {
			return screenRect;
		}
		if (framingRect == null) {
			Point screen = getScreenResolution();
			int side = Math.min(screen.x, screen.y) * 5 / 8;
			int left = (screen.x - side) / 2;
			int top = (screen.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** The part of a preview frame under the framing rectangle (frame and screen scaled alike). */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRect();
		Point screen = getScreenResolution();
		int left = rect.left * width / screen.x;
		int top = rect.top * height / screen.y;
		int w = Math.min(rect.width() * width / screen.x, width - left);
		int h = Math.min(rect.height() * height / screen.y, height - top);
		return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
	}
}
