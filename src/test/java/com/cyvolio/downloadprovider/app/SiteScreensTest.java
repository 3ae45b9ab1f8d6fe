package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import server.StubServer;

/** The site screens: the add-site lists load from the site server, and a chosen site is stored. */
@RunWith(RobolectricTestRunner.class)
public class SiteScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        server.put("recommendSites", new JSONArray()
                .put(site("Films", "http://films.example/", 30))
                .put(site("Games", "http://games.example/", 70)));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    private static JSONObject site(String name, String url, int downloads) throws Exception {
        return new JSONObject().put("n", name).put("s", url).put("d", name + " site").put("l", "")
                .put("c", downloads).put("st", 0).put("t", 0);
    }

    private static void waitFor(ListView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (list.getAdapter().getCount() != count && System.currentTimeMillis() < end);
    }

    @Test
    public void addSitesScreenListsTheServersSitesAndStoresAChosenOne() throws Exception {
        AddWebSitesActivity page = Robolectric.buildActivity(AddWebSitesActivity.class,
                new Intent().putExtra("peerid", "pc-1").putExtra("phonePeerId", "phone-1")).setup().get();
        ListView imports = (ListView) page.findViewById(R.id.import_listview);
        waitFor(imports, 2);
        // merged and sorted by downloads: the busier site first
        CheckedTextView first = (CheckedTextView) imports.getAdapter().getView(0, null, imports);
        assertEquals("Games", first.getText().toString());
        assertTrue(!first.isChecked());

        imports.performItemClick(first, 0, 0);
        for (int i = 0; i < 50 && SiteManager.getInstance(page).getSites().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List stored = SiteManager.getInstance(page).getSites();
        assertEquals(1, stored.size());
        assertEquals("http://games.example/", ((SiteItem) stored.get(0)).getUrl());
        assertTrue(((CheckedTextView) imports.getAdapter().getView(0, null, imports)).isChecked());
    }
}
