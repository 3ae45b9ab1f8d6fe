package com.cyvolio.downloadprovider.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The model's site stores keep their rows in ThunderDatabaseProvider's database: a site added
 * through SiteSuggestion is read back and deleted by its id; the home page cache reads back what
 * was stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteCacheStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearStores() {
        // the stores' database stays open across test classes: start from empty stores
        SiteSuggestion.getInstance(context).deleteAllSiteData();
        WebSiteHomePageCacheController.getInstance(context).deleteAllSiteData();
    }

    @Test
    public void siteSuggestionStoresReadsBackAndDeletesASite() {
        SiteSuggestion sites = SiteSuggestion.getInstance(context);
        assertTrue(sites.insertData(new SiteNavigation("Example", "http://127.0.0.1/i.png", "http://127.0.0.1/", 1, 0).toContentValues()));

        List<SiteNavigation> all = sites.getAllSite();
        assertEquals(1, all.size());
        assertEquals("Example", all.get(0).getName());
        assertEquals("http://127.0.0.1/", all.get(0).getUrl());

        assertTrue(sites.deleteSite(all.get(0).getId()));
        assertTrue(sites.getAllShowSite().isEmpty());
    }

    @Test
    public void homePageCacheReadsBackItsItemsAndIsCleared() {
        WebSiteHomePageCacheController cache = WebSiteHomePageCacheController.getInstance(context);
        assertTrue(cache.insertCaches(Arrays.asList(
                new WebSiteHomeCacheItem(0, "http://127.0.0.1/a.png", "Films", 12, 1, 100),
                new WebSiteHomeCacheItem(0, "http://127.0.0.1/b.png", "Games", 3, 2, 200))));

        List<WebSiteHomeCacheItem> items = cache.getAllHomePageItem();
        assertEquals(2, items.size());
        assertEquals("Films", items.get(0).getTitle());
        assertEquals(12, items.get(0).getCount());
        assertEquals("http://127.0.0.1/b.png", items.get(1).getLogoUrl());
        assertEquals(200, items.get(1).getModifyTime());

        cache.deleteAllSiteData();
        assertTrue(cache.getAllHomePageItem().isEmpty());
    }
}
