package com.cyvolio.downloadprovider.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;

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
 * The older search box: focused, it lists the last words searched; a word typed brings the search
 * server's suggestions, and a tapped one opens its result page and goes into the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchEditViewTest {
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
        SearchHistoryManager.getInstance().addRecord("三体", 1L, 3);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SearchEditView box = new SearchEditView(activity, null);
        activity.setContentView(box);
        box.editText.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, box.relativeList.getVisibility());
        assertEquals(1, box.relativeAdapter.getCount());

        box.editText.setText("星际");
        await(() -> !box.keyList.isEmpty());
        assertEquals("星际穿越", box.keyList.get(0).getName());
        box.relativeList.performItemClick(box.relativeAdapter.getView(0, null, box.relativeList), 0, 0);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        String page = PhotoPublisher.request("GET", browser.getStringExtra("url"), null);
        assertTrue(page, page.contains("星际穿越 1080p"));
        assertEquals("星际穿越", SearchHistoryManager.getInstance().queryRecords(1).get(0).keyword);
    }

    @Test
    public void aWordEndingInNetIsSearchedNotOpened() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchEditView box = new SearchEditView(activity, null);
        activity.setContentView(box);
        box.editText.setText("internet");
        box.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("internet", browser.getStringExtra("search_keyword"));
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
