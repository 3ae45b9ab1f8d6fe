package com.cyvolio.downloadprovider.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.common.XLFileProviderTest;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

/**
 * The bound KankanService hands its calls to the download engine: a link it is given downloads
 * into its download path, its completion listener hears of it, and a delete removes the task. A
 * finished package's notification opens the file in its download folder.
 */
@RunWith(RobolectricTestRunner.class)
public class KankanServiceTest {
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        DownloadService.shutdown();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/k.bin", exchange -> {
            exchange.sendResponseHeaders(200, 3000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[3000]);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        DownloadService.shutdown();
        server.stop(0);
    }

    @Test
    public void boundServiceDownloadsALink() throws Exception {
        ServiceController<KankanService> controller = Robolectric.buildService(KankanService.class).create();
        KankanService service = ((KankanService.KankanBinder) controller.get().onBind(new Intent("bind"))).getService();
        TaskInfo[] finished = new TaskInfo[1];
        service.setOnTaskCompletedListener(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                finished[0] = (TaskInfo) msg.obj;
            }
        });

        assertTrue(service.createDownloadTask("http://127.0.0.1:" + server.getAddress().getPort() + "/k.bin", "k.bin"));
        for (int i = 0; i < 200 && finished[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        File file = new File(service.getDownloadPath(), "k.bin");
        assertEquals(3000, file.length());
        assertEquals(TaskInfo.STATE_FINISHED, service.getTaskState(finished[0].mTaskId));
        assertTrue(service.isTaskFilesExist(finished[0].mTaskId));

        assertTrue(service.deleteDownloadTask(finished[0].mTaskId));
        assertTrue(!service.isTaskFilesExist(finished[0].mTaskId));
        controller.destroy();
    }

    @Test
    public void aPhoneWithoutMobileDataHearsTheNetworkGo() {
        ServiceController<KankanService> controller = Robolectric.buildService(KankanService.class).create();
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    @Test
    public void aFinishedPackageOpensFromItsDownloadFolder() throws Exception {
        XLFileProviderTest.serveThisTestsFolders();
        Context ctx = RuntimeEnvironment.getApplication();
        TaskInfo task = new TaskInfo();
        task.mParam = new DownloadInfo();
        task.mTaskState = TaskInfo.STATE_FINISHED;
        task.mFilePath = DownloadConfig.getDownloadPath(ctx);
        task.mFileName = "a.apk";
        new DownloadNotification(ctx, new RealSystemFacade(ctx)).updateNotification(task);
        Notification shown = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // the installer reads the package through the app's provider, as Android 7 and later ask
        Uri data = shadowOf(shown.contentIntent).getSavedIntent().getData();
        assertEquals("content://com.cyvolio.downloadprovider.fileprovider/external/LXDOWNLOAD/a.apk", data.toString());
        assertEquals("content", shown.sound.getScheme());
    }
}
