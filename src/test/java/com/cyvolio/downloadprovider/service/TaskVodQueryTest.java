package com.cyvolio.downloadprovider.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/**
 * Running video tasks are asked about in one batch: the vod server's answer marks the video it
 * holds as playable while it downloads (257) and the other as not (260).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskVodQueryTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        DownloadTaskVodHelper.getInstance().unregisterCanVodListener();
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void batchAnswerMarksTheHeldVideoPlayable() throws Exception {
        TaskInfo held = task(41, "river.mp4", "http://media.example/films/river.mp4");
        TaskInfo unknown = task(42, "lost.mkv", "http://media.example/films/lost.mkv");
        Map<Integer, Integer> status = new HashMap<>();
        DownloadTaskVodHelper.getInstance().registerCanVodListener(results -> {
            for (DownloadTaskVodHelper$CanVodResult r : results) {
                status.put(r.mTaskId, r.mStatus);
            }
        });
        List<TaskInfo> tasks = Arrays.asList(held, unknown);
        DownloadTaskVodHelper.getInstance().addCanVodTasks(tasks);
        assertEquals(258, held.mCanVodFlag);

        for (int i = 0; i < 200 && status.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(257), status.get(41));
        assertEquals(Integer.valueOf(260), status.get(42));
    }

    private static TaskInfo task(int id, String name, String url) {
        TaskInfo task = new TaskInfo();
        task.mTaskId = id;
        task.mFileName = name;
        task.mUrl = url;
        task.mTaskState = TaskInfo.STATE_RUNNING;
        task.mCanVodFlag = 256;
        return task;
    }
}
