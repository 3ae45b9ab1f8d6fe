package com.cyvolio.downloadprovider.download.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/** A download handed over by another app is confirmed, made, and shown in the download center. */
@RunWith(RobolectricTestRunner.class)
public class OuterDownloadTest {
    private HttpServer server;

    @After
    public void stop() {
        DownloadService.shutdown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void confirmedRequestDownloadsAndOpensTheDownloadCenter() throws Exception {
        final byte[] body = new byte[30000];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/outer.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/outer.apk";
        Bundle args = new Bundle();
        args.putString("url", url);
        Intent request = new Intent(RuntimeEnvironment.getApplication(), OuterDownloadInteractionActivity.class)
                .putExtra("from", "partner_app").putExtra("create_arguments", args);

        OuterDownloadInteractionActivity activity = Robolectric.buildActivity(OuterDownloadInteractionActivity.class, request).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.confirm_download_dlg).getVisibility());
        assertEquals(url, ((TextView) activity.findViewById(R.id.dlg_content)).getText().toString());
        activity.findViewById(R.id.dlg_confirm_btn).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        Intent center = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), center.getComponent().getClassName());
        DownloadService service = DownloadService.getInstance();
        int id = service.getTaskId(url);
        assertEquals(id, center.getBundleExtra(MainTabActivity.EXTRA_TAB_EXTRAS).getInt("TaskId"));
        for (int i = 0; i < 200 && service.getTaskInfo(id).mTaskState != TaskInfo.STATE_FINISHED; i++) {
            Thread.sleep(50);
        }
        assertEquals(body.length, service.getTaskInfo(id).mFileSize);
    }
}
