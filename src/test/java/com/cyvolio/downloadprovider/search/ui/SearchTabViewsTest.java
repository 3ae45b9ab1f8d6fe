package com.cyvolio.downloadprovider.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.browser.SiteHistory;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.model.ThunderDatabaseProvider;
import com.cyvolio.downloadprovider.search.SearchHistoryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The older search tab views, hosted as their tab page would (it loads their data once they have
 * set up their views): the hot tab shows the server's hot words and the words searched, a tap on
 * either searches; the history tab lists the sites visited, a tap opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTabViewsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void theHotTabShowsHotWordsAndTheWordsSearchedAndATapSearches() throws Exception {
        SearchHistoryManager.getInstance().addRecord("三体", 1L, 3);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SearchTabHotView view = new SearchTabHotView(activity);
        view.setFinishInitTabViewListener(type -> view.initData());
        activity.setContentView(view);

        await(() -> view.flowLayout.getChildCount() > 0);
        assertTrue(view.flowLayout.getChildCount() > 0);
        assertEquals(1, view.historyGrid.getAdapter().getCount());
        view.historyGrid.getAdapter().getView(0, null, view.historyGrid).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        String page = PhotoPublisher.request("GET", search.getStringExtra("url"), null);
        assertTrue(page, page.contains("三体（全集）"));

        view.flowLayout.getChildAt(0).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").contains("result_v2.html"));
    }

    @Test
    public void theHistoryTabListsTheSitesVisitedAndATapOpensOne() {
        ThunderDatabaseProvider.getInstance(Robolectric.buildActivity(Activity.class).get())
                .insertSiteHistory(new SiteHistory("News", "http://news.example/today.html").getContentValues());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SearchTabHistoryView view = new SearchTabHistoryView(activity);
        view.setFinishInitTabViewListener(type -> view.initData());
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, view.emptyView.getVisibility());
        assertEquals(1, view.historyAdapter.getCount());
        view.historyAdapter.getView(0, null, view.historyListView).performClick();
        assertEquals("http://news.example/today.html", shadowOf(activity).getNextStartedActivity().getStringExtra("key_url"));
    }

    /** Runs the main thread until done (10 s at most). */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
