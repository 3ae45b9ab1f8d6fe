package com.cyvolio.downloadprovider.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvolio.downloadprovider.frame.thunder.DataCommon;
import com.cyvolio.downloadprovider.frame.thunder.PluginData;
import com.cyvolio.downloadprovider.model.RelativeRecSqlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The home tab's recommended sites are kept, highest priority first; adding a site through
 * WebsiteHelper collects it and marks its recommendation collected, deleting it clears both.
 */
@RunWith(RobolectricTestRunner.class)
public class WebsiteCollectStatusTest {

    private static PluginData recommendedSite(String id, String url, long priority) {
        PluginData p = new PluginData();
        p.mPlgType = 4;
        p.mPriority = priority;
        p.mData = new DataCommon(id, "Sites", id, "http://127.0.0.1/" + id + ".png", url, 0, 100L, "");
        return p;
    }

    @Test
    public void collectingAndDeletingASiteUpdatesItsRecommendation() {
        RelativeRecSqlHelper store = RelativeRecSqlHelper.getInstance();
        store.insertOrUpdateNetPluginData(recommendedSite("games", "http://games.example/", 5));
        store.insertOrUpdateNetPluginData(recommendedSite("news", "http://news.example/", 9));

        WebsiteHelper.addWebsite("{\"name\":\"News\",\"icon\":\"\",\"url\":\"http://news.example/\"}");

        List<PluginData> sites = store.queryNetPluginData(4);
        assertEquals(2, sites.size());
        DataCommon news = (DataCommon) sites.get(0).mData;
        assertEquals("news", news.mId);
        assertEquals(1, news.mStatus);
        assertEquals(0, ((DataCommon) sites.get(1).mData).mStatus);
        assertEquals("News", store.queryCollectedWebsiteByWebsiteUrl("http://news.example/").mWebsiteName);

        WebsiteHelper.deleteWebsite("http://news.example/");
        assertEquals(0, ((DataCommon) store.queryNetPluginData(4).get(0).mData).mStatus);
        assertNull(store.queryCollectedWebsiteByWebsiteUrl("http://news.example/"));
    }
}
