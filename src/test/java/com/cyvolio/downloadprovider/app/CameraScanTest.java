package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code scanner (CameraActivity): a preview frame showing the QR code of a file's link is read
 * (served ZXing core), the result offers the download, and the download makes the link a task of
 * the download service and opens the home page with the task lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScanTest {

    @After
    public void tearDown() {
        AdhocManager.getInstance().release();
        DownloadService.shutdown();
    }

    /** A preview frame (NV21) with the code of text filling the part under the screen's framing rectangle. */
    static byte[] frameWithCode(String text, int width, int height) throws Exception {
        Rect rect = CameraManager.get().getFramingRect();
        Point screen = CameraManager.get().getScreenResolution();
        int left = rect.left * width / screen.x;
        int top = rect.top * height / screen.y;
        int side = Math.min(rect.width() * width / screen.x, rect.height() * height / screen.y) * 9 / 10;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 235);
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
    public void aScannedLinkOfAFileIsDownloaded() throws Exception {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CameraActivity scanner = Robolectric.buildActivity(CameraActivity.class).setup().get();
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.bt_ca_preview)).getHolder());
        Camera camera = CameraManager.get().getCamera();
        assertTrue(shadowOf(camera).isPreviewing());

        String link = "http://127.0.0.1:9/holiday.mkv";
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameWithCode(link, size.width, size.height));
        View result = scanner.findViewById(R.id.result_layout);
        for (int i = 0; i < 100 && result.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, result.getVisibility());
        Button download = (Button) scanner.findViewById(R.id.operate_btn);
        assertEquals("\u786e\u8ba4\u4e0b\u8f7d", download.getText().toString());

        download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadService service = DownloadService.getInstance();
        int taskId = service.getTaskId(link);
        TaskInfo task = service.getTaskInfo(taskId);
        assertNotNull(task);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(scanner.isFinishing());
    }
}
