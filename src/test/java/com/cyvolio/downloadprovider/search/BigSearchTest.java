package com.cyvolio.downloadprovider.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.StartApp;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.launch.LaunchActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.thirdpart.IntentHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.Callable;

import server.StubServer;

/** The big search screen, opened by the launcher's search shortcut: suggestions for a typed word, and a chosen one searched. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.TabWidgetTabs.class, StartApp.TabWidgetTabs.Spec.class})
public class BigSearchTest {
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
        DownloadService.shutdown();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void shortcutOpensSearchWhoseSuggestionSearches() throws Exception {
        Intent shortcut = new Intent(Intent.ACTION_MAIN).putExtra(IntentHandler.EXTRA_BUSINESS, "shortcut_search");
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, shortcut).setup().get();
        Intent opened = null;
        for (Intent i; (i = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            if (BigSearchIndexActivity.class.getName().equals(i.getComponent().getClassName())) {
                opened = i;
            }
        }
        assertNotNull("the shortcut opens the big search screen", opened);
        ActivityController<BigSearchIndexActivity> controller = Robolectric.buildActivity(BigSearchIndexActivity.class, opened).setup();
        final BigSearchIndexActivity activity = controller.get();
        assertTrue(activity.contentLayout.isShown());

        activity.titleBar.searchEdit.setText("星际");
        waitFor(() -> activity.keywordAdapter.getCount() > 0);
        assertEquals(View.VISIBLE, activity.resultList.getVisibility());
        assertEquals("星际穿越", activity.keywordAdapter.getItem(0).getName());
        assertEquals(2, activity.keywordAdapter.getItem(0).getType());

        activity.resultList.performItemClick(activity.resultList.getAdapter().getView(0, null, activity.resultList), 0, 0);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.web.ThunderBrowserActivity", browser.getComponent().getClassName());
        String page = PhotoPublisher.request("GET", browser.getStringExtra("url"), null);
        assertTrue(page, page.contains("星际穿越 1080p"));
        assertFalse(page.contains("千与千寻"));
        assertEquals("星际穿越", SearchHistoryManager.getInstance().queryRecords(5).get(0).keyword);
        assertFalse(activity.contentLayout.isShown());
    }

    @Test
    public void aPlainSuggestionAfterAVideoOneKeepsNoType() throws Exception {
        final BigSearchIndexActivity activity = Robolectric.buildActivity(BigSearchIndexActivity.class).setup().get();
        activity.titleBar.searchEdit.setText("星际");
        waitFor(() -> activity.keywordAdapter.getCount() > 0);
        BigSearchIndexActivity.handleSuggestResult(activity, activity.requestSeq, new org.json.JSONObject(
                "{ret: 0, key: '星际', words: [{name: '星际穿越', type: 'video'}, {name: '星际 攻略', type: ''}], thirds: []}"));
        assertEquals(2, activity.keywordAdapter.getItem(0).getType());
        assertEquals(-1, activity.keywordAdapter.getItem(1).getType());
    }

    private static SearchTabFragment tab(BigSearchIndexActivity activity, int index) {
        int seen = 0;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchTabFragment && seen++ == index) {
                return (SearchTabFragment) f;
            }
        }
        return null;
    }

    @Test
    public void tabsShowHotWordsAndTheWordsSearched() throws Exception {
        SearchHistoryManager.getInstance().addRecord("三体", 1L, 2);
        final BigSearchIndexActivity activity = Robolectric.buildActivity(BigSearchIndexActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1600);
        waitFor(() -> tab(activity, 0) != null && tab(activity, 0).flowLayout.getChildCount() > 0);
        SearchTabFragment hot = tab(activity, 0);
        assertTrue(hot.flowLayout.getChildCount() > 0);
        assertTrue(hot.hotWordList.size() >= hot.flowLayout.getChildCount());

        SearchTabFragment history = tab(activity, 1);
        waitFor(() -> history.historyAdapter != null);
        assertEquals("三体", history.historyAdapter.getItem(0).keyword);
        assertEquals(View.VISIBLE, history.historyGrid.getVisibility());

        // the two headers stand side by side; the second one turns the pages to the history
        TabWidget headers = ((TabHost) activity.findViewById(R.id.big_search_tab_tabhost)).getTabWidget();
        assertEquals(2, headers.getTabCount());
        assertTrue(headers.getChildTabViewAt(1).getLeft() >= headers.getChildTabViewAt(0).getRight());
        headers.getChildTabViewAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.big_search_tab_pager)).getCurrentItem());
    }
}
