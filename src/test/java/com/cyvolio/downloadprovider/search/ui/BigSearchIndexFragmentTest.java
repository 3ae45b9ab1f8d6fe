package com.cyvolio.downloadprovider.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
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
 * The older big search page, hosted as a fragment activity would: a word typed in its box brings
 * the search server's suggestions; a tapped one opens its result page.
 */
@RunWith(RobolectricTestRunner.class)
public class BigSearchIndexFragmentTest {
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
    public void aTypedWordsSuggestionOpensItsResultPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final BigSearchIndexFragment page = new BigSearchIndexFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.searchInput.performClick();
        page.searchInput.setText("星际");
        await(() -> page.resultAdapter.getCount() > 0);
        assertEquals("星际穿越", page.resultAdapter.getItem(0).getName());
        page.suggestList.performItemClick(page.resultAdapter.getView(0, null, page.suggestList), 0, 0);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        String result = PhotoPublisher.request("GET", browser.getStringExtra("url"), null);
        assertTrue(result, result.contains("星际穿越 1080p"));
        assertEquals("星际穿越", SearchHistoryManager.getInstance().queryRecords(1).get(0).keyword);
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
