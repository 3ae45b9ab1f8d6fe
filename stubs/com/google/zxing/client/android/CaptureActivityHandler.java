// Stand-in for the ZXing Android client's capture handler (not served by a registry): while the
// screen scans, it takes one camera preview frame after another, decodes the part under the
// framing rectangle with the served ZXing core on a decode thread, and hands a result to the
// screen (its Callback); a frame without a code is followed by the next one.
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
	/** What the scanning screen does with the handler's results. */
	public interface Callback {
		void handleDecode(Result result, Bitmap barcode);

		void drawViewfinder();
	}

	static final int DECODE = -1001;
	static final int DECODE_SUCCEEDED = -1002;
	static final int DECODE_FAILED = -1003;
	static final int QUIT = -1004;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final Callback callback;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private State state;

	/** decodeFormats: the formats to read (null: all); characterSet: of the text in a code (null: as found). */
	public CaptureActivityHandler(Callback callback, Vector decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.callback = callback;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, new Vector<BarcodeFormat>(decodeFormats));
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == DECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				} else if (msg.what == QUIT) {
					Looper.myLooper().quit();
				}
			}
		};
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	/** For a screen that hears ScanCallback: a code's text goes to its handleDecode. */
	public CaptureActivityHandler(final ScanCallback callback, Vector decodeFormats, String characterSet) {
		this(new Callback() {
			@Override
			public void handleDecode(Result result, Bitmap barcode) {
				callback.handleDecode(result.getText(), barcode);
			}

			@Override
			public void drawViewfinder() {
				callback.drawCodeViewfinder();
			}
		}, decodeFormats, characterSet);
	}

	void decode(byte[] data, int width, int height) {
		Result result = null;
		Bitmap barcode = null;
		if (data != null) {
			PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
			try {
				result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
				barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
						source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			} catch (ReaderException e) {
				result = null;
			} finally {
				reader.reset();
			}
		}
		if (result != null) {
			obtainMessage(DECODE_SUCCEEDED, new Object[] {result, barcode}).sendToTarget();
		} else {
			obtainMessage(DECODE_FAILED).sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE_SUCCEEDED:
			if (state == State.PREVIEW) {
				state = State.SUCCESS;
				Object[] found = (Object[]) message.obj;
				callback.handleDecode((Result) found[0], (Bitmap) found[1]);
			}
			break;
		case DECODE_FAILED:
			if (state == State.PREVIEW) {
				CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			}
			break;
		default:
			// Any other message (the screen's restart_preview) scans again.
			restartPreviewAndDecode();
			break;
		}
	}

	/** Stops reading frames (a picture is being taken); a restart message starts again. */
	public void stopDecoding() {
		state = State.SUCCESS;
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	public void quitSynchronously() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		decodeHandler.sendEmptyMessage(QUIT);
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		if (state == State.DONE) {
			return;
		}
		state = State.PREVIEW;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		callback.drawViewfinder();
	}
}
