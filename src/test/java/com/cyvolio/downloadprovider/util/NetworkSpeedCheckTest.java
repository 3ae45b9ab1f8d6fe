package com.cyvolio.downloadprovider.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The network speed check against the stand-in speed server: its steps, its result, its failure. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedCheckTest {
    private StubServer server;
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private final NetworkSpeedCheck$INetworkSpeedCheckListener listener = new NetworkSpeedCheck$INetworkSpeedCheckListener() {
        public void onCheckStart() { events.add("start"); }
        public void onCurrentSpeed(long speed) { }
        public void onCheckResult(int result, long speed) { events.add("result " + result); }
        public void onGetCheckConfigInfoStart() { events.add("config"); }
        public void onGetCheckConfigInfoEnd() { events.add("config end"); }
        public void onStopDownloadingEngineStart() { events.add("pause"); }
        public void onStopDownloadingEngineEnd() { events.add("pause end"); }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    private void awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) {
                for (String e : events) {
                    if (e.startsWith("result")) {
                        return;
                    }
                }
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void checkFetchesTheTestUrlPausesDownloadsAndTimesTheDownload() throws Exception {
        server.put("speedTestUrls", new JSONArray().put("http://speed.assistant.example/speed_test/file?size=300000"));
        NetworkSpeedCheck check = new NetworkSpeedCheck();
        assertTrue(check.checkNetworkSpeed(5000, 5000, 0, listener));
        assertFalse("a second check waits for the first", check.checkNetworkSpeed(5000, 5000, 0, listener));
        awaitResult();
        assertEquals("[config, config end, pause, pause end, start, result 0]", events.toString());
        assertEquals(300000L, check.downloadedBytes);
        assertFalse(check.checking);
    }

    @Test
    public void noTestUrlEndsTheCheckWithAnError() throws Exception {
        NetworkSpeedCheck check = new NetworkSpeedCheck();
        assertTrue(check.checkNetworkSpeed(5000, 5000, 0, listener));
        awaitResult();
        assertEquals("[config, config end, result 1]", events.toString());
        assertFalse(check.checking);
    }
}
