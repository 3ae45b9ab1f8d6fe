package com.cyvolio.downloadprovider.task.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** The create-task screens: a typed link downloads; a torrent's files become a BT task. */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskScreensTest {
    private HttpServer server;

    @After
    public void stop() {
        DownloadService.shutdown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void typedLinkDownloadsTheFile() throws Exception {
        final byte[] body = "hello from this machine".getBytes("UTF-8");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a/readme.txt", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        CreateUrlTask screen = Robolectric.buildActivity(CreateUrlTask.class).setup().get();

        ((EditText) screen.findViewById(R.id.create_task_input))
                .setText("http://127.0.0.1:" + server.getAddress().getPort() + "/a/readme.txt");
        screen.findViewById(R.id.create_task_ok).performClick();

        assertTrue(screen.isFinishing());
        TaskInfo task = DownloadService.getInstance().getTaskList().get(0);
        for (int i = 0; i < 200 && task.mTaskState != TaskInfo.STATE_FINISHED; i++) {
            Thread.sleep(50);
        }
        assertEquals(TaskInfo.STATE_FINISHED, task.mTaskState);
        assertEquals("readme.txt", task.mFileName);
        assertEquals(body.length, task.mFileSize);
        assertEquals(body.length, new File(task.getLocalFileName()).length());
    }

    @Test
    public void torrentFileListMakesBtTaskOfTheChosenFiles() throws Exception {
        File torrent = new File(RuntimeEnvironment.getApplication().getCacheDir(), "two.torrent");
        try (FileOutputStream out = new FileOutputStream(torrent)) {
            out.write(("d4:infod5:filesl"
                    + "d6:lengthi700e4:pathl5:a.mkvee"
                    + "d6:lengthi30e4:pathl5:b.srtee"
                    + "e4:name3:Two12:piece lengthi16384e6:pieces0:ee").getBytes("UTF-8"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BtFileExplorerActivity.class)
                .putExtra(BtFileExplorerActivity.EXTRA_TORRENT_PATH, fileUri(torrent));
        BtFileExplorerActivity screen = Robolectric.buildActivity(BtFileExplorerActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.bt_torrent_files_list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("a.mkv"));

        list.setItemChecked(0, false);
        screen.findViewById(R.id.bt_torrent_files_ok).performClick();

        TaskInfo task = DownloadService.getInstance().getTaskList().get(0);
        assertEquals("Two", task.mFileName);
        assertEquals(30, task.mFileSize);
        assertEquals(1, task.sub_file_num);
    }

    private static String fileUri(File file) {
        return android.net.Uri.fromFile(file).toString();
    }
}
