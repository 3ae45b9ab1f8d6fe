package com.cyvolio.downloadprovider.frame.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.frame.relax.dao.RelaxDb;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
