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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.AdhocDoneListActivity;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import server.StubServer;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

/**
 * The code scanner (CameraActivity): a preview frame showing the QR code of a file's link is read
 * (served ZXing core), the result offers the download, and the download makes the link a task of
 * the download service and opens the home page with the task lists; a link of the share pages is
 * first asked about at the URL server (stand-in), and the file it names is what is downloaded; a
 * nearby group's code is joined, and its receive list waits for the files the code counts.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScanTest {

    private ActivityController<CameraActivity> screen;

    @After
    public void tearDown() {
        // the scanner leaves: its pause closes the camera and lets the shared camera manager go
        if (screen != null) {
            screen.pause().stop().destroy();
        }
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

    /** The scanner, its camera previewing, shown a frame with the code of text. */
    private CameraActivity show(String text) throws Exception {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        screen = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity scanner = screen.get();
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.bt_ca_preview)).getHolder());
        Camera camera = CameraManager.get().getCamera();
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameWithCode(text, size.width, size.height));
        return scanner;
    }

    /** The scanner shown the code of text, its result panel showing. */
    private CameraActivity scan(String text) throws Exception {
        CameraActivity scanner = show(text);
        View result = scanner.findViewById(R.id.result_layout);
        for (int i = 0; i < 100 && result.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, result.getVisibility());
        return scanner;
    }

    @Test
    public void aScannedLinkOfAFileIsDownloaded() throws Exception {
        String link = "http://127.0.0.1:9/holiday.mkv";
        CameraActivity scanner = scan(link);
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

    /** A nearby group's code ends in its file count: once joined, the receive list waits for that many files. */
    @Test
    public void aNearbyCodeOpensTheReceiveListWaitingForItsFileCount() throws Exception {
        CameraActivity scanner = show("http://m.vendor.example/cs.html?t=Phone-A;pw;0;false;0;2");
        for (int i = 0; i < 100 && scanner.joinProgressDialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(scanner.joinProgressDialog);
        scanner.onJoinGroupSuccess(new StationGroupInfo());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AdhocDoneListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("recvSize", -1));
    }

    /** A link of the share pages is asked about at the URL server; its answer is what is downloaded. */
    @Test
    public void aShareLinkIsAskedAboutAndItsFileIsDownloaded() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("dp.server", server.getAddress());
        try {
            String share = "http://m.vendor.example/s/holiday";
            server.put("urlInfos", new JSONObject().put(share, new JSONObject()
                    .put("url", "http://127.0.0.1:9/holiday-hd.mkv").put("file_name", "holiday-hd.mkv")
                    .put("file_size", 734003200L)));
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            CameraActivity scanner = scan(share);
            TextView name = (TextView) scanner.findViewById(R.id.xunlei_filename);
            for (int i = 0; i < 200 && name.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("holiday-hd.mkv", name.getText().toString());
            scanner.findViewById(R.id.operate_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DownloadService service = DownloadService.getInstance();
            assertNotNull(service.getTaskInfo(service.getTaskId("http://127.0.0.1:9/holiday-hd.mkv")));
            assertEquals(-1, service.getTaskId(share));
        } finally {
            server.stop();
            System.clearProperty("dp.server");
        }
    }
}
