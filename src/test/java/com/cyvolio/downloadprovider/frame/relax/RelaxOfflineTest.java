package com.cyvolio.downloadprovider.frame.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.relax.dao.RelaxDb;
import com.cyvolio.downloadprovider.frame.relax.imageloader.ImageLoadCtrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** The offline download screen fetches the feed's blocks into the relax database and closes when done. */
@RunWith(RobolectricTestRunner.class)
public class RelaxOfflineTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void downloadsTheFeedForOffline() throws Exception {
        server = StubServer.start(0, null);
        server.put("funResources", new JSONArray()
                .put(new JSONObject().put("category", "joke").put("block", 1).put("resourceId", 7).put("resourceCategory", 1).put("content", "a joke"))
                .put(new JSONObject().put("category", "video").put("block", 2).put("resourceId", 9).put("resourceCategory", 2).put("resourceTitle", "a clip")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        RelaxOfflineDownloadActivity activity = Robolectric.buildActivity(RelaxOfflineDownloadActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        assertTrue(activity.isFinishing());
        assertEquals("a joke", RelaxDb.getInstance().queryRelaxData(2).get(0).mContent);
        assertEquals("a clip", RelaxDb.getInstance().queryRelaxData(3).get(0).mTitle);
        assertTrue(RelaxOfflineManager.isCompleted());
    }

    @Test
    public void aRequestRefusedWhileABatchRunsLeavesTheBatchItsProgress() throws Exception {
        server = StubServer.start(0, null);
        String base = "http://" + server.getAddress() + "/none/";
        List<String> running = new ArrayList<String>();
        List<String> refused = new ArrayList<String>();
        ImageLoadCtrl.getInstance().downloadLixianCache(Arrays.asList(base + "a.png", base + "b.png"), false, progress(running));
        ImageLoadCtrl.getInstance().downloadLixianCache(Arrays.asList(base + "c.png"), false, progress(refused));
        long end = System.currentTimeMillis() + 10000;
        while (!running.contains("2/2") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(running.toString(), running.contains("2/2"));
        assertEquals("[canceled]", refused.toString());
    }

    private static ImageLoadCtrl.LixianCachedProgress progress(final List<String> heard) {
        return new ImageLoadCtrl.LixianCachedProgress() {
            @Override
            public void lixianCacheCompleted(int completedNum, int totalNum) {
                heard.add(completedNum + "/" + totalNum);
            }

            @Override
            public void lixianCacheCanceled() {
                heard.add("canceled");
            }
        };
    }
}
