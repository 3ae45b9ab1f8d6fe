package com.cyvolio.downloadprovider.download.downloadcooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.cyvolio.common.XLFileProviderTest;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.cooperation.CooperationRepository;
import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;
import com.cyvolio.downloadprovider.cooperation.data.CooperationPrompt;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * A cooperation offer: the cooperation config comes from the server; the offer's dialog, confirmed,
 * downloads the cooperating app (the server counts the download) and the screen closes; a
 * cooperating app asked for in the background off Wi-Fi waits, and downloads when Wi-Fi comes.
 */
@RunWith(RobolectricTestRunner.class)
public class CooperationTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        XLFileProviderTest.serveThisTestsFolders();
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        DownloadService.shutdown();
        DownloadService.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        DownloadService.shutdown();
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void confirmedOfferDownloadsTheCooperatingApp() throws Exception {
        final String apkUrl = "http://" + server.getAddress() + "/speed.assistant.example/speed_test/file?size=4096";
        server.put("cooperationConfig", new JSONObject().put("dialogs", new JSONObject()).put("apps", new JSONObject()
                .put("17", new JSONObject().put("appId", "c7").put("appName", "Cleaner").put("displayName", "Phone Cleaner")
                        .put("packageName", "org.example.cleaner").put("downloadUrl", apkUrl).put("appKey", "k7"))));
        final CooperationRepository repository = CooperationRepository.getInstance();
        repository.load();
        waitFor(() -> repository.getInfo(17) != null);

        Application app = RuntimeEnvironment.getApplication();
        CooperationPrompt prompt = new CooperationPrompt();
        prompt.title = "Free up space";
        prompt.content = "Phone Cleaner frees the space the download needs.";
        prompt.leftButtonText = "Later";
        prompt.rightButtonText = "Get it";
        CooperationActivity.launch(app, prompt, "SCENE_OOM", "download_list");
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<CooperationActivity> controller = Robolectric.buildActivity(CooperationActivity.class, started).setup();

        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.performConfirm();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> DownloadTaskManager.getTaskIdByUrl(apkUrl) != -1);
        final TaskInfo task = DownloadTaskManager.getTaskInfo(DownloadTaskManager.getTaskIdByUrl(apkUrl));
        waitFor(() -> task.mTaskState == TaskInfo.STATE_FINISHED);
        assertEquals(4096, new File(task.mFilePath, task.mFileName).length());
        final JSONArray counted = server.list("cooperationDownloads");
        waitFor(() -> counted.length() == 1);
        assertEquals("k7", counted.getJSONObject(0).getString("appkey"));
        assertEquals("c7", counted.getJSONObject(0).getString("cooperationId"));
        assertTrue(controller.get().isFinishing());

        // offered again, the downloaded app goes to the installer, read through the app's provider
        controller.get().openOrDownload(app, repository.getInfo(17));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("content", installer.getData().getScheme());
        assertEquals(4096, app.getContentResolver().openFileDescriptor(installer.getData(), "r").getStatSize());
    }

    @Test
    public void aCooperationWaitingForWifiDownloadsWhenWifiComes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        CooperationInfo info = new CooperationInfo();
        info.apkName = "org.example.waiting";
        info.downloadUrl = "http://speed.assistant.example/speed_test/file?size=2048";
        DownloadCooperationControl.getInstance().downloadApkInBackground(info);
        File apk = new File(Environment.getExternalStorageDirectory(), "org.example.waiting.apk");
        Thread.sleep(300);
        assertFalse(apk.exists());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> apk.length() == 2048);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadCooperationControl.openDownloadedApk(app, "org.example.waiting");
        assertEquals("content", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }
}
