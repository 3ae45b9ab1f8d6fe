package com.cyvolio.downloadprovider.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.WordColours;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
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

/**
 * A long press on a finished task's row shows the task's long-press dialog (its words readable on
 * its panel); its "delete", confirmed, removes the task and its file.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskLongPressTest {
    private HttpServer server;

    @After
    public void stop() {
        DownloadService.shutdown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void longPressDeleteRemovesTheTaskAndItsFile() throws Exception {
        DownloadService.shutdown();
        DownloadService.start(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/song.mp3", exchange -> {
            exchange.sendResponseHeaders(200, 4096);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[4096]);
            }
        });
        server.start();
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        DownloadService service = DownloadService.getInstance();
        service.createDownloadTaskByUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/song.mp3", "song.mp3", null, false);
        TaskInfo task = service.getTaskList().get(0);
        // Waits for what each step needs (the download, the row), not for a fixed time: a loaded
        // machine may take long.
        long end = System.currentTimeMillis() + 60000;
        while (task.mTaskState != TaskInfo.STATE_FINISHED && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        File file = new File(task.mFilePath, task.mFileName);
        assertTrue(file.exists());

        ListView rows = list.findViewById(R.id.lv_download_list_other);
        View row = null;
        end = System.currentTimeMillis() + 60000;
        while (row == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            for (int p = 0; p < rows.getChildCount(); p++) {
                if (texts(rows.getChildAt(p), new ArrayList<>()).contains("song.mp3")) {
                    row = rows.getChildAt(p);
                    rows.getOnItemLongClickListener().onItemLongClick(rows, row, p, rows.getItemIdAtPosition(p));
                }
            }
        }
        assertTrue("no row of song.mp3", row != null);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof TaskLongClickDialog);
        List<String> shown = texts(menu.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("song.mp3"));
        TextView delete = menu.findViewById(R.id.dlg_delete);
        assertTrue(WordColours.contrastBehind(delete, delete.getCurrentTextColor()) >= 4.5);
        // The rows the menu adds in code (download again) read as the layout's rows, under no title strip.
        TextView again = (TextView) ((ViewGroup) delete.getParent()).getChildAt(((ViewGroup) delete.getParent()).indexOfChild(delete) - 1);
        assertEquals(menu.getContext().getString(R.string.task_op_redownload) + delete.getCurrentTextColor(), again.getText().toString() + again.getCurrentTextColor());
        assertEquals(null, menu.findViewById(android.R.id.title));

        menu.findViewById(R.id.dlg_delete).performClick();
        assertFalse(menu.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), "\u786e\u5b9a");
        end = System.currentTimeMillis() + 60000;
        while ((service.getTaskInfo(task.mTaskId) != null || file.exists()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(null, service.getTaskInfo(task.mTaskId));
        assertFalse(file.exists());
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
