package com.cyvolio.downloadprovider.app.ui.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.protocol.resource.ResourceInfo;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The metro home's resources tile: its sites come from the server on a first visit, then from the store. */
@RunWith(RobolectricTestRunner.class)
public class MetroResourcesTileTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("recommendSites", new JSONArray().put(site("Films", "http://films.example/"))
                .put(site("Games", "http://games.example/")));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    private static JSONObject site(String name, String url) throws Exception {
        return new JSONObject().put("n", name).put("s", url).put("d", name + " site").put("l", "")
                .put("c", 1).put("st", 0).put("t", 0);
    }

    private static void waitForSites(XLMetroViewResoures tile) throws InterruptedException {
        for (int i = 0; i < 200 && tile.itemList.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void firstVisitLoadsTheServersSitesThenTheStoredOnesAndASiteOpens() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        XLMetroViewResoures tile = new XLMetroViewResoures(home, null);
        home.setContentView(tile);
        waitForSites(tile);
        // the tile's sites are drawn at random from the list, so one draw may repeat the other
        assertFalse(tile.itemList.isEmpty());
        assertEquals(2, SiteDatabase.getInstance(home).getAllSites().size());
        assertEquals("NO", home.getSharedPreferences("__IsFirstTime", Context.MODE_PRIVATE).getString("__IsFirstTime", ""));

        server.put("recommendSites", new JSONArray());
        XLMetroViewResoures again = new XLMetroViewResoures(home, null);
        home.setContentView(again);
        waitForSites(again);
        assertFalse(again.itemList.isEmpty());

        again.site0View.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(((ResourceInfo) again.resourceList.get(0)).url, open.getStringExtra("key_url"));
    }
}
