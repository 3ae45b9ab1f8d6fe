package com.cyvolio.downloadprovider.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** A link served on this machine downloads through DownloadService; a torrent shows its files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    private HttpServer server;
    private final byte[] body = new byte[300000];

    @Before
    public void serve() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/movie.bin", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        DownloadService.shutdown();
        server.stop(0);
    }

    private TaskInfo waitForEnd(DownloadService service, int taskId) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            TaskInfo task = service.getTaskInfo(taskId);
            if (task.mTaskState == TaskInfo.STATE_FINISHED || task.mTaskState == TaskInfo.STATE_FAILED) {
                return task;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("task did not end");
    }

    @Test
    public void linkDownloadsToFinishedWithItsSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadService service = DownloadService.start(context);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/movie.bin";

        int id = service.createDownloadTask(url, null);
        TaskInfo task = waitForEnd(service, id);

        assertEquals(TaskInfo.STATE_FINISHED, task.mTaskState);
        assertEquals("movie.bin", task.mFileName);
        assertEquals(body.length, task.mFileSize);
        assertEquals(body.length, new File(task.getLocalFileName()).length());
        assertEquals(1, service.getFinishedTasks().size());
        assertEquals(id, service.getTaskId(url));
        // The store keeps the task for the next start of the service.
        DownloadService.shutdown();
        TaskInfo stored = DownloadService.start(context).getTaskInfo(id);
        assertEquals(TaskInfo.STATE_FINISHED, stored.mTaskState);
        assertEquals(body.length, stored.mFileSize);
    }

    @Test
    public void missingFileFailsWithTheServersCode() throws Exception {
        DownloadService service = DownloadService.start(RuntimeEnvironment.getApplication());
        int id = service.createDownloadTask("http://127.0.0.1:" + server.getAddress().getPort() + "/missing", null);
        TaskInfo task = waitForEnd(service, id);
        assertEquals(TaskInfo.STATE_FAILED, task.mTaskState);
        assertEquals(404, task.mTaskFailedCode);
        assertEquals(-1, service.createDownloadTask("ftp://example/file", null));
    }

    @Test
    public void torrentParseReadsFoldersAndRejectsBrokenFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String info = "d5:filesl"
                + "d6:lengthi1000e4:pathl5:disk19:movie.mkvee"
                + "d6:lengthi20e4:pathl8:info.txteee"
                + "4:name6:Series12:piece lengthi16384e6:pieces0:e";
        File torrent = write(context, "series.torrent", "d8:announce12:http://t/ann4:info" + info + "e");
        File broken = write(context, "broken.torrent", "d8:announce12:http://t/ann4:infod5:filesl");
        DownloadService service = DownloadService.start(context);

        TorrentSeedInfo[] files = service.getTorrentSeedInfo(torrent.getPath());

        assertEquals(2, files.length);
        assertEquals("movie.mkv", files[0].mFileName);
        assertEquals("disk1/", files[0].mFilePath);
        assertEquals(1000, files[0].mFileSize);
        assertEquals("", files[1].mFilePath);
        assertEquals(1, files[1].mFileIndex);
        assertEquals(40, TorrentFile.read(torrent.getPath()).infoHash.length());
        assertNull(service.getTorrentSeedInfo(broken.getPath()));
        assertFalse(service.createBtTask(broken.getPath(), null, null));
    }

    private static File write(Context context, String name, String content) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }
}
