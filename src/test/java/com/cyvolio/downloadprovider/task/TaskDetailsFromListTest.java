package com.cyvolio.downloadprovider.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A task that did not finish opens its details from the task list: its name, state and link. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsFromListTest {
    private HttpServer server;

    @Before
    public void fresh() {
        DownloadService.shutdown();
    }

    @After
    public void stop() {
        DownloadService.shutdown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void failedTaskRowOpensItsDetails() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gone.bin", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.bin";

        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        DownloadService.getInstance().createDownloadTaskByUrl(link, "gone.bin", null, false);
        TaskInfo task = DownloadService.getInstance().getTaskList().get(0);
        for (int i = 0; i < 200 && task.mTaskState != TaskInfo.STATE_FAILED; i++) {
            Thread.sleep(50);
        }
        ListView rows = list.findViewById(R.id.lv_download_list_other);
        int row = -1;
        for (int i = 0; i < 100 && row < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            for (int p = 0; p < rows.getChildCount(); p++) {
                if (texts(rows.getChildAt(p), new ArrayList<>()).contains("gone.bin")) {
                    row = p;
                }
            }
        }
        assertTrue(row >= 0);
        rows.performItemClick(rows.getChildAt(row), row, rows.getItemIdAtPosition(row));

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), opened.getComponent().getClassName());
        TaskDetailActivity details = Robolectric.buildActivity(TaskDetailActivity.class, opened).setup().get();
        String shown = texts(details.getWindow().getDecorView(), new ArrayList<>()).toString();
        assertTrue(shown, shown.contains("gone.bin"));
        assertTrue(shown, shown.contains(details.getString(R.string.task_list_state_failed)));
        assertTrue(shown, shown.contains(link));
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
