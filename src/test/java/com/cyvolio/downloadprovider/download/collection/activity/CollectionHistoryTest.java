package com.cyvolio.downloadprovider.download.collection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovider.web.website.model.WebsiteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Sites opened in the browser are listed, newest first and each in a row, on the history tab of CollectionHistoryActivity. */
@RunWith(RobolectricTestRunner.class)
public class CollectionHistoryTest {

    @Test
    public void historyTabListsTheOpenedSitesAndTheEmptyCollectionSaysSo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WebLauncher.openUrl(app, "http://films.example/week", BrowserFrom.unknow);
        WebLauncher.openUrl(app, "https://books.example/", BrowserFrom.unknow);
        WebLauncher.openUrl(app, "http://films.example/week", BrowserFrom.unknow);

        CollectionHistoryActivity activity = Robolectric.buildActivity(CollectionHistoryActivity.class).setup().get();
        List<WebsiteInfo> history = null;
        for (int i = 0; i < 100 && history == null; i++) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            history = activity.historyFragment.historyCard.getCardListItems();
        }
        assertEquals(2, history.size());
        assertEquals("http://films.example/week", history.get(0).url);
        assertEquals("https://books.example/", history.get(1).url);
        assertEquals(View.VISIBLE, activity.historyFragment.historyCard.getVisibility());
        // the card's list, inside the page's scroll view, is as tall as its rows: both are laid out
        ShadowLooper.idleMainLooper();
        ListView rows = activity.historyFragment.historyCard.findViewById(com.cyvolio.downloadprovider.R.id.lv_search_website_info_list);
        assertEquals(2, rows.getChildCount());

        // Nothing collected: the collection tab shows its empty view.
        View collectionPage = activity.fragments.get(0).getView();
        View empty = collectionPage.findViewById(com.cyvolio.downloadprovider.R.id.ev_error);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(empty.getVisibility() == View.VISIBLE);
    }
}
