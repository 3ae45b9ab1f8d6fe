package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;

import com.cyvolio.downloadprovider.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scanner (NewCaptureActivity) opens the camera once its surface is there and reads the QR
 * code of a preview frame with ZXing; with a code read it closes and hands the code's text back.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

    /** A preview frame (NV21, width x height) showing the code of text in its middle. */
    static byte[] frameWithCode(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) / 3;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 235);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 16;
                }
            }
        }
        return frame;
    }

    @Test
    public void aPreviewFrameWithACodeIsRead() throws Exception {
        // Silent: the scanner plays no beep (Robolectric has no media to play).
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        NewCaptureActivity scanner = Robolectric.buildActivity(NewCaptureActivity.class).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        scanner.surfaceCreated(preview.getHolder());
        Camera camera = CameraManager.get().getCamera();
        assertTrue(shadowOf(camera).isPreviewing());

        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameWithCode("http://127.0.0.1:18095/file.zip", size.width, size.height));
        for (int i = 0; i < 100 && scanner.lastResult == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://127.0.0.1:18095/file.zip", scanner.lastResult.getText());
        assertTrue(scanner.isFinishing());
        assertEquals("http://127.0.0.1:18095/file.zip", shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
