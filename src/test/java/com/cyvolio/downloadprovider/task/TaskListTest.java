package com.cyvolio.downloadprovider.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.service.downloads.kernel.DownloadKernel;
import com.cyvolio.downloadprovider.task.create.CreateUrlTask;
import com.cyvolio.downloadprovider.task.view.TaskItemInfo;
import com.cyvolio.downloadprovider.task.view.TaskListAdapter;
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

/** A link typed into the create-task screen downloads and shows in the task list as finished, with its size. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {
    private HttpServer server;

    @Before
    public void fresh() {
        // An earlier test's app may have left the service bound to its own store.
        DownloadService.shutdown();
    }

    @After
    public void stop() {
        DownloadService.shutdown();
        server.stop(0);
    }

    @Test
    public void finishedTaskShowsInTheListWithItsSize() throws Exception {
        final byte[] body = new byte[4321];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/song.mp3", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        CreateUrlTask screen = Robolectric.buildActivity(CreateUrlTask.class).setup().get();
        ((EditText) screen.findViewById(R.id.create_task_input))
                .setText("http://127.0.0.1:" + server.getAddress().getPort() + "/song.mp3");
        screen.findViewById(R.id.create_task_ok).performClick();
        TaskInfo task = DownloadService.getInstance().getTaskList().get(0);
        for (int i = 0; i < 200 && task.mTaskState != TaskInfo.STATE_FINISHED; i++) {
            Thread.sleep(50);
        }

        DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(31).orderBy("create_time", 2);
        Cursor cursor = context.getContentResolver().query(DownloadKernel.getDownloadManager(context).getDownloadUri(),
                query.getProjection(), query.getSelection(), query.getSelectionArgs(), query.getSortOrder());
        TaskListAdapter adapter = new TaskListAdapter(context, null, new ListView(context));
        adapter.setCursor(cursor);

        assertEquals(0, adapter.getRunningList().size());
        assertEquals(1, adapter.getFinishedList().size());
        TaskItemInfo item = adapter.getFinishedList().get(0);
        assertEquals("song.mp3", item.fileName);
        assertEquals(body.length, item.fileSize);
        assertEquals(8, item.taskState);
        TextView info = adapter.getView(1, null, new ListView(context)).findViewById(R.id.task_list_row_info);
        assertTrue(info.getText().toString().endsWith(context.getString(R.string.task_list_state_finished)));
    }
}
