package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.model.protocol.recognition.AppInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.StorageUtil;
import com.google.zxing.client.android.camera.CameraManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;

import server.StubServer;

/**
 * The app scanner (CameraActivity in app mode): the picture of an app is taken from the preview,
 * sent to the recognition server (stand-in: it knows pictures by their MD5); a picture it does not
 * know opens the help on taking pictures, a known one the apps found.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCaptureTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty("dp.server", server.getAddress());
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getAbsolutePath(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        AdhocManager.getInstance().release();
        DownloadService.shutdown();
        server.stop();
        System.clearProperty("dp.server");
    }

    /** The scanner in app mode takes the picture of a frame; the screen it opens for the answer. */
    private static Intent capture(byte[] frame) throws Exception {
        CameraActivity scanner = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("scan_type", 2)).setup().get();
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.bt_ca_preview)).getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        scanner.findViewById(R.id.bt_ca_app_capture).performClick();
        Camera camera = CameraManager.get().getCamera();
        shadowOf(camera).invokePreviewCallback(frame);
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(scanner).getNextStartedActivity();
        }
        assertNotNull("nothing opened", next);
        scanner.finish();
        return next;
    }

    @Test
    public void anUnknownPictureOpensTheHelpAndAKnownOneTheAppsFound() throws Exception {
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.release();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            frame[i] = (byte) (i % size.width);
        }
        Intent help = capture(frame);
        assertEquals(AppCaptureHelpActivity.class.getName(), help.getComponent().getClassName());

        // the server gets to know the picture it was sent
        File picture = new File(StorageUtil.getCacheDir(), "tdappcapture.jpg.tdstorage");
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(picture.toPath()))) {
            md5.append(String.format("%02x", b));
        }
        JSONObject app = new JSONObject().put("name", "Notes").put("size", 2048000).put("category", "tools")
                .put("icon_url", "").put("descraption", "notes").put("rank", 4.5).put("source_index", 0)
                .put("relation_type", 1).put("download_url", "http://127.0.0.1:9/notes.apk").put("store_url", "")
                .put("down_times", 12000);
        server.put("recognizedApps", new JSONObject().put(md5.toString(), new JSONArray().put(app)));

        Intent found = capture(frame);
        assertEquals(NewSearchResultActivity.class.getName(), found.getComponent().getClassName());
        ArrayList<AppInfo> apps = found.getParcelableArrayListExtra("list");
        assertEquals(1, apps.size());
        assertEquals("Notes", apps.get(0).name);
        assertEquals("http://127.0.0.1:9/notes.apk", apps.get(0).downloadUrl);
        NewSearchResultActivity screen = Robolectric.buildActivity(NewSearchResultActivity.class, found).setup().get();
        assertEquals(1, ((ListView) screen.findViewById(R.id.applist)).getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachAppFoundShowsItsSizeAndDownloadsWithinItsRow() {
        AppInfo app = new AppInfo();
        app.name = "Notes";
        app.fileSize = 2048000;
        app.mDownloadCount = 12000;
        ArrayList<AppInfo> apps = new ArrayList<>();
        apps.add(app);
        NewSearchResultActivity screen = Robolectric.buildActivity(NewSearchResultActivity.class,
                new Intent().putParcelableArrayListExtra("list", apps)).setup().get();
        ViewGroup row = (ViewGroup) ((ListView) screen.findViewById(R.id.applist)).getChildAt(0);
        TextView text = (TextView) row.getChildAt(0);
        assertEquals("Notes\n1.95MB  1万次下载", text.getText().toString());
        assertTrue(text.getTop() >= 0 && text.getTop() + text.getLayout().getHeight() <= row.getHeight());
    }
}
