package com.cyvolio.downloadprovider.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.create.CreateUrlTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * As a person does it: the task list's "+" opens the new-task choice, "by link" opens the
 * create-by-link screen, a link served on this machine is typed and confirmed, and the main
 * screen's "download" tab then shows the file as finished with its size.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFlowTest {
    private HttpServer server;

    @Before
    public void fresh() {
        // An earlier test's app may have left the service bound to its own store.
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
    public void linkTypedInTheCreateScreenShowsInTheListAsFinishedWithItsSize() throws Exception {
        final byte[] body = new byte[123456];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/movie.mp4", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        DownloadListFragment fragment = (DownloadListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.download_list_seperate_container);
        fragment.mLyNormalTitle.addBtn.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        clickText(choice.getWindow().getDecorView(), list.getString(R.string.create_url_task_title));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateUrlTask.class.getName(), opened.getComponent().getClassName());

        CreateUrlTask create = Robolectric.buildActivity(CreateUrlTask.class, opened).setup().get();
        ((EditText) create.findViewById(R.id.create_task_input))
                .setText("http://127.0.0.1:" + server.getAddress().getPort() + "/movie.mp4");
        create.findViewById(R.id.create_task_ok).performClick();
        TaskInfo task = DownloadService.getInstance().getTaskList().get(0);
        for (int i = 0; i < 200 && task.mTaskState != TaskInfo.STATE_FINISHED; i++) {
            Thread.sleep(50);
        }

        Intent downloadTab = new Intent(list, MainTabActivity.class).putExtra(MainTabActivity.EXTRA_TAB, MainTabActivity.TAB_DOWNLOAD);
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class, downloadTab).setup().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("movie.mp4"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            shown = texts(again.getWindow().getDecorView(), new ArrayList<>());
        }
        assertTrue(shown.toString(), shown.contains("movie.mp4"));
        String size = Formatter.formatFileSize(again, body.length);
        String finished = again.getString(R.string.task_list_state_finished);
        String info = null;
        for (String text : shown) {
            if (text.startsWith(size) && text.endsWith(finished)) {
                info = text;
            }
        }
        assertNotNull(shown.toString(), info);
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
