package com.cyvolio.downloadprovider.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.common.XLFileProviderTest;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.openwith.OpenWithActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a task row of the list: a task that did not finish opens its details; a finished file
 * that neither the photo browser nor the app's player takes
 * opens the open-with screen with the apps that take it, and the chosen app gets the file.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRowTapTest {
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        DownloadService.shutdown();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gone.bin", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.createContext("/clip.mkv", exchange -> {
            exchange.sendResponseHeaders(200, 2048);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[2048]);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        DownloadService.shutdown();
        server.stop(0);
    }

    @Test
    public void failedTaskRowOpensItsDetails() throws Exception {
        // a link with no name of its own: the list shows the link
        DownloadListActivity list = listWithTask(base + "gone.bin", null, TaskInfo.STATE_FAILED);
        tapRow(list, base + "gone.bin");

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        TaskDetailActivity details = Robolectric.buildActivity(TaskDetailActivity.class, opened).setup().get();
        String shown = texts(details.getWindow().getDecorView(), new ArrayList<>()).toString();
        assertTrue(shown, shown.contains("名称：" + base + "gone.bin"));
        assertTrue(shown, shown.contains(details.getString(R.string.task_list_state_failed)));
        assertTrue(shown, shown.contains(base + "gone.bin"));
    }

    @Test
    public void finishedFileOpensWithTheAppChosenInTheOpenWithScreen() throws Exception {
        XLFileProviderTest.serveThisTestsFolders();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mkv", "video/x-matroska");
        for (String player : new String[] {"PlayerOne", "PlayerTwo"}) {
            ComponentName name = new ComponentName("org.example." + player.toLowerCase(), "org.example." + player);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(name).nonLocalizedLabel = player;
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("video/x-matroska");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
        }
        DownloadListActivity list = listWithTask(base + "clip.mkv", "clip.mkv", TaskInfo.STATE_FINISHED);
        tapRow(list, "clip.mkv");

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenWithActivity.class.getName(), opened.getComponent().getClassName());
        OpenWithActivity screen = Robolectric.buildActivity(OpenWithActivity.class, opened).setup().get();
        ListView apps = screen.findViewById(R.id.open_list);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = texts(apps, new ArrayList<>());
        assertTrue(names.toString(), names.contains("PlayerOne") && names.contains("PlayerTwo"));

        int two = names.indexOf("PlayerTwo");
        apps.performItemClick(apps.getChildAt(two), two, two);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals("org.example.PlayerTwo", view.getComponent().getClassName());
        assertTrue(view.getData().toString(), view.getData().getPath().endsWith("clip.mkv"));
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void btTaskRowOpensItsFileList() throws Exception {
        java.io.File torrent = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "two.torrent");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(torrent)) {
            out.write(("d4:infod5:filesl"
                    + "d6:lengthi700e4:pathl5:a.mkvee"
                    + "d6:lengthi30e4:pathl5:b.srtee"
                    + "e4:name3:Two12:piece lengthi16384e6:pieces0:ee").getBytes("UTF-8"));
        }
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        DownloadService.getInstance().createBtTask(torrent.getPath(), "Two", new int[] {0, 1});
        tapRow(list, "Two");

        Intent opened = shadowOf(list).getNextStartedActivity();
        TaskDetailActivity details = Robolectric.buildActivity(TaskDetailActivity.class, opened).setup().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && shown.stream().noneMatch(t -> t.startsWith("b.srt")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            shown = texts(details.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("a.mkv")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("b.srt")));
    }

    private static DownloadListActivity listWithTask(String link, String name, int state) throws Exception {
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        DownloadService.getInstance().createDownloadTaskByUrl(link, name, null, false);
        TaskInfo task = DownloadService.getInstance().getTaskList().get(0);
        for (int i = 0; i < 200 && task.mTaskState != state; i++) {
            Thread.sleep(50);
        }
        return list;
    }

    private static void tapRow(DownloadListActivity list, String name) throws Exception {
        ListView rows = list.findViewById(R.id.lv_download_list_other);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            for (int p = 0; p < rows.getChildCount(); p++) {
                if (texts(rows.getChildAt(p), new ArrayList<>()).contains(name)) {
                    rows.performItemClick(rows.getChildAt(p), p, rows.getItemIdAtPosition(p));
                    return;
                }
            }
        }
        throw new AssertionError(name + " is not in the list");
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
