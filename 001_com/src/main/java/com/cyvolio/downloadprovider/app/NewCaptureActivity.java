/*
 * Scans a barcode from the camera preview with ZXing's CaptureActivityHandler and returns the
 * decoded text as SCAN_RESULT. onResume opens the camera at once if the preview surface exists;
 * otherwise surfaceCreated opens it. onPause stops the decode handler and closes the driver each
 * time. handleDecode receives each result, beeps and vibrates when a barcode image came with it,
 * and either finishes or shows the image, depending on resultSource. The capture button can
 * instead take a still picture, which goes to pictureCallback.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.android.CaptureActivityHandler;
import com.google.zxing.client.android.CustomViewfinderView;
import com.google.zxing.client.android.FinishListener;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.camera.CameraManager;
import com.cyvolio.downloadprovider.R;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class NewCaptureActivity extends Activity implements SurfaceHolder.Callback, CaptureActivityHandler.Callback {
	private static final Set supportedFormats = new HashSet(5);

	Result lastResult;
	boolean hasSurface;
	/**
	 * Where the scan request came from. onResume sets it to NONE, and both handleDecode and
	 * onKeyDown branch on it.
	 */
	CaptureSource resultSource;
	Vector decodeFormats;
	String characterSet;
	String resultText;

	InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;

	CaptureActivityHandler captureHandler;
	private boolean isPaused = false;

	boolean playBeep = true;

	TextView laserView;
	CustomViewfinderView viewfinderView;
	ProgressDialog progressDialog;

	Button cancelButton;
	Button captureButton;
	private String zxingLink;
	private Handler messageHandler = new CaptureMessageHandler(this);

	private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);

	Camera.PictureCallback pictureCallback = new CapturePictureCallback(this);

	static {
		supportedFormats.add(ResultMetadataType.ISSUE_NUMBER);
		supportedFormats.add(ResultMetadataType.SUGGESTED_PRICE);
		supportedFormats.add(ResultMetadataType.ERROR_CORRECTION_LEVEL);
		supportedFormats.add(ResultMetadataType.POSSIBLE_COUNTRY);
	}

	/**
	 * On an IOException or RuntimeException, the error dialog is shown and the method returns
	 * before any decode handler exists. A handler is created only if none is held.
	 */
	final void initCamera(SurfaceHolder holder) {
		try {
			CameraManager.get().openDriver(holder);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			showCameraError();
			return;
		} catch (RuntimeException re) {
			re.printStackTrace();
			showCameraError();
			return;
		}
		if (this.captureHandler == null) {
			this.captureHandler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
		}
	}

	/**
	 * Only the decoded text is returned, with RESULT_OK. The bitmap argument is not used.
	 */
	private void finishWithResult(Result result, Bitmap bitmap) {
		this.viewfinderView.setVisibility(View.GONE);
		setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText()));
		finish();
	}

	/**
	 * Does nothing when no camera is open. Otherwise it disables the button, stops live decoding,
	 * and passes the callback as the JPEG argument of Camera.takePicture.
	 */
	final void takePicture() {
		CameraManager cameraManager = CameraManager.get();
		Camera camera = cameraManager.getCamera();
		if (camera != null) {
			this.captureButton.setClickable(false);
			this.captureButton.setText("拍摄中...");
			this.captureHandler.stopDecoding();
			camera.takePicture(null, null, this.pictureCallback);
		}
	}

	private void showResultBitmap(Result rawResult, Bitmap barcode) {
		this.viewfinderView.setResultBitmap(barcode);
	}

	/**
	 * Prepares the player once, and only while playBeep is set. On an IOException the player stays
	 * null, so playBeepAndVibrate then only vibrates.
	 */
	final void initBeepSound() {
		if ((this.playBeep) && (this.beepPlayer == null)) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			this.beepPlayer = new MediaPlayer();
			this.beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.beepPlayer.setOnCompletionListener(this.beepCompletionListener);
			AssetFileDescriptor fd = getResources().openRawResourceFd(R.raw.beep);
			try {
				this.beepPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
				this.beepPlayer.setVolume(1.0F, 1.0F);
				this.beepPlayer.prepare();
			} catch (IOException ioe) {
				this.beepPlayer = null;
			}
		}
	}

	/**
	 * Beeps only when playBeep is set and a player was prepared, but vibrates for 200 ms in every
	 * case.
	 */
	private void playBeepAndVibrate() {
		if ((this.playBeep) && (this.beepPlayer != null)) {
			this.beepPlayer.start();
		}
		((Vibrator)getSystemService("vibrator")).vibrate(200L);
	}

	private void showCameraError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage("相机故障,无法扫描");
		builder.setPositiveButton("好的", new FinishListener(this));
		builder.setOnCancelListener(new FinishListener(this));
		builder.show();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.custom_capture);

		// Initialises CameraManager before onResume or surfaceCreated call CameraManager.get() to
		// open the driver.
		CameraManager.init(getApplication());

		this.viewfinderView = ((CustomViewfinderView)findViewById(R.id.viewfinder_view));

		this.cancelButton = ((Button)findViewById(R.id.cancel));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));

		this.captureButton = ((Button)findViewById(R.id.capture));
		this.captureButton.setOnClickListener(new CaptureClickListener(this));

		this.captureHandler = null;
		this.lastResult = null;
		this.hasSurface = false;
		this.inactivityTimer = new InactivityTimer(this);

		this.laserView = ((TextView)findViewById(R.id.buttonLaser));
	}

	@Override
	protected void onDestroy() {
		this.inactivityTimer.shutdown();
		super.onDestroy();
	}

	public void drawViewfinder()
	{
		this.viewfinderView.clearResultBitmap();
	}

	public void handleDecode(Result result, Bitmap barcode)
	{
		this.inactivityTimer.onActivity();
		this.lastResult = result;
		// A result without a barcode image finishes at once, with no beep. With an image, NONE
		// finishes, and ZXING_LINK finishes only when zxingLink is null. NATIVE_APP_INTENT and
		// PRODUCT_SEARCH_LINK keep the activity open and show the image in the viewfinder.
		if (barcode == null)
			finishWithResult(result, null);
		else {
			playBeepAndVibrate();
			switch (this.resultSource) {
			case NATIVE_APP_INTENT:
			case PRODUCT_SEARCH_LINK:
				showResultBitmap(result, barcode);
				break;
			case ZXING_LINK:
				if (this.zxingLink == null) {
					finishWithResult(result, barcode);
				} else {
					showResultBitmap(result, barcode);
				}
				break;
			case NONE:
				finishWithResult(result, barcode);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Result code 0 cancels. Back after a result in NONE or ZXING_LINK mode is consumed to
			// clear the result and restart the preview; otherwise the default handling runs.
			if (this.resultSource == CaptureSource.NATIVE_APP_INTENT) {
				setResult(0);
				finish();
			} else if (((this.resultSource == CaptureSource.NONE) || (this.resultSource == CaptureSource.ZXING_LINK))
			        && (this.lastResult != null)) {
				restartPreview();
				if (this.captureHandler != null) {
					this.captureHandler.sendEmptyMessage(R.id.restart_preview);
				}
			} else {
				result =  super.onKeyDown(keyCode, event);
			}
		} else if ((keyCode == KeyEvent.KEYCODE_FOCUS) || (keyCode == KeyEvent.KEYCODE_CAMERA)) {
			// focus and camera keys are consumed
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.captureHandler != null) {
			this.captureHandler.quitSynchronously();
			// Clearing the field lets initCamera build a fresh handler on the next resume.
			this.captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	public void onResume() {
		super.onResume();
		restartPreview();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		System.out.println("onresume");
		// The camera opens now only if the surface already exists. Otherwise surfaceCreated opens it.
		if (this.hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// In silent or vibrate mode the beep is turned off, and nothing here turns it back on.
		if (((AudioManager)getSystemService("audio")).getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
			playBeep = false;
		this.resultSource = CaptureSource.NONE;
		this.decodeFormats = null;
		this.characterSet = null;
		initBeepSound();
	}

	final void restartPreview() {
		this.viewfinderView.setVisibility(View.VISIBLE);
		// With lastResult cleared, the next back press is no longer consumed to restart the
		// preview.
		this.lastResult = null;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("surfaceCreated");
		// The guard stops the camera from opening twice for one surface. surfaceDestroyed clears
		// the flag, so the next onResume registers for the callback again.
		if (!this.hasSurface) {
			this.hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.hasSurface = false;
	}
}
