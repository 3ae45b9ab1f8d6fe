package com.cyvolio.downloadprovider.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.DownloadTaskVodHelper;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.DownloadListActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/**
 * A video that is still downloading is asked about at the vod server; when the server holds it,
 * the row's long-press menu offers "play", which plays the server's stream in the app's player.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadingVideoPlayTest {
    private StubServer vodServer;
    private HttpServer files;
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        DownloadService.shutdown();
        // Earlier tests' tasks may still be queued at the vod helper under the task id this
        // test's task gets from a new engine; it is asked about only when its id is not queued.
        java.lang.reflect.Field helper = DownloadTaskVodHelper.class.getDeclaredField("sInstance");
        helper.setAccessible(true);
        helper.set(null, null);
        vodServer = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, vodServer.getAddress());
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/slow.mp4", exchange -> {
            exchange.sendResponseHeaders(200, 200000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[1000]);
                out.flush();
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException | java.io.IOException e) {
                // the download is let go
            }
        });
        files.start();
    }

    @After
    public void tearDown() {
        release.countDown();
        DownloadService.shutdown();
        files.stop(0);
        vodServer.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void heldVideoPlaysFromTheLongPressMenuWhileDownloading() throws Exception {
        String link = "http://127.0.0.1:" + files.getAddress().getPort() + "/slow.mp4";
        String stream = "http://vod.stream.example/slow/480.flv";
        vodServer.put("vodFiles", new JSONArray().put(new JSONObject().put("src_url", link).put("file_size", 200000)
                .put("streams", new JSONArray().put(new JSONObject().put("format", "flv").put("quality", 1).put("vod_url", stream)))));
        DownloadService.start(RuntimeEnvironment.getApplication());
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        DownloadService.getInstance().createDownloadTaskByUrl(link, "slow.mp4", null, false);
        TaskInfo task = DownloadService.getInstance().getTaskList().get(0);
        for (int i = 0; i < 200 && task.mCanVodFlag != 257; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(257, task.mCanVodFlag);
        assertEquals(TaskInfo.STATE_RUNNING, task.mTaskState);

        ListView rows = list.findViewById(R.id.lv_download_list_other);
        boolean pressed = false;
        for (int i = 0; i < 100 && !pressed; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int p = 0; p < rows.getChildCount() && !pressed; p++) {
                if (texts(rows.getChildAt(p), new ArrayList<>()).contains("slow.mp4")) {
                    rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(p), p, rows.getItemIdAtPosition(p));
                    pressed = true;
                }
            }
        }
        Dialog menu = ShadowDialog.getLatestDialog();
        View play = menu.findViewById(R.id.dlg_vod);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), opened.getComponent().getClassName());
        VodPlayerActivity player = Robolectric.buildActivity(VodPlayerActivity.class, opened).setup().get();
        for (int i = 0; i < 200 && player.getPlayingUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(stream, player.getPlayingUrl());
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
