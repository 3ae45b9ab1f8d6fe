package com.cyvolio.downloadprovider.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.protocol.search.KeywordItem;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StubServer;

/**
 * The search screen shows the hot words the stand-in search server holds, and suggestions for a
 * typed word; with the server down it shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchIndexTest {
    private static final String[] WORDS = {"星际穿越", "三体", "盗梦空间", "星际迷航", "千与千寻", "哈利波特", "harbor lights", "海上钢琴师"};
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        JSONArray held = new JSONArray();
        for (int i = 0; i < WORDS.length; i++) {
            held.put(new JSONObject().put("word", WORDS[i]).put("hot", 90 - i).put("url_v2", "").put("word_type", 2));
        }
        server.put("hotWords", held);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void bubbles(View v, List<String> out) {
        if (v instanceof TextView && v.getTag() instanceof KeywordItem) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                bubbles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsHotWordsAndSuggestions() throws Exception {
        final SearchIndexActivity activity = Robolectric.buildActivity(SearchIndexActivity.class).setup().get();
        waitFor(() -> !activity.hotKeywords.isEmpty());
        List<String> shown = new ArrayList<String>();
        bubbles(activity.hotKeyView, shown);
        Collections.sort(shown);
        List<String> held = new ArrayList<String>(java.util.Arrays.asList(WORDS));
        Collections.sort(held);
        assertEquals(held, shown);
        assertEquals(View.INVISIBLE, activity.emptyView.getVisibility());

        // Typing in the box asks for suggestions: the held words holding it, hottest first.
        activity.searchEditText.performClick();
        activity.searchEditText.setText("星际");
        waitFor(() -> !activity.suggestables.isEmpty());
        assertEquals(2, activity.listView.getAdapter().getCount());
        assertEquals("星际穿越", activity.suggestables.get(0).keyword);
        assertEquals("星际迷航", activity.suggestables.get(1).keyword);
        assertEquals(View.VISIBLE, activity.associationLayout.getVisibility());
    }

    @Test
    public void searchOpensTheResultPageWithTheMatchingResources() throws Exception {
        final SearchIndexActivity activity = Robolectric.buildActivity(SearchIndexActivity.class).setup().get();
        activity.searchEditText.setText("星际");
        activity.searchButton.performClick();
        android.content.Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.web.ThunderBrowserActivity", browser.getComponent().getClassName());
        String page = com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher.request("GET", browser.getStringExtra("url"), null);
        org.junit.Assert.assertTrue(page, page.contains("星际穿越 1080p") && page.contains("星际迷航：超越星辰"));
        org.junit.Assert.assertFalse(page.contains("千与千寻"));
        assertEquals("星际", SearchHistoryManager.getInstance().getHistory().get(0).keyword);
    }

    @Test
    public void serverDownShowsEmptyView() throws Exception {
        server.stop();
        final SearchIndexActivity activity = Robolectric.buildActivity(SearchIndexActivity.class).setup().get();
        waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(0, activity.hotKeywords.size());
    }
}
