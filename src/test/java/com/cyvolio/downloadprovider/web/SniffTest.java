package com.cyvolio.downloadprovider.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.url.DownData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The sniffer: a pushed list of a page's links shows in the browser's sniffer drawer and a tapped
 * link becomes a task; the search result screen shows the result page and sniffs the video links
 * out of its HTML for its resource list.
 */
@RunWith(RobolectricTestRunner.class)
public class SniffTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        DownloadService.shutdown();
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void thePushedLinksOfAPageAreListedAndATappedOneBecomesATask() {
        DownloadService.start(RuntimeEnvironment.getApplication());
        ArrayList<DownData> links = new ArrayList<DownData>();
        links.add(new DownData("interstellar.mp4", "http://res.example/interstellar.mp4", "http://res.example/page.html"));
        links.add(new DownData("santi.txt", "http://res.example/santi.txt", "http://res.example/page.html"));
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("list", links);
        extras.putString("url", "http://res.example/page.html");
        extras.putString("category", "pushed");
        Intent intent = new Intent(Intent.ACTION_VIEW).setType("application/sniffer").putExtras(extras);
        ThunderBrowserActivity activity = Robolectric.buildActivity(ThunderBrowserActivity.class, intent).setup().get();

        SnifferListController sniffer = activity.snifferPanel.controller;
        assertEquals(View.VISIBLE, sniffer.listView.getVisibility());
        assertEquals(2, sniffer.listView.getAdapter().getCount());
        assertEquals("已探测出2个可下载资源", ((TextView) activity.findViewById(com.cyvolio.downloadprovider.R.id.browser_sniff_scan_text)).getText().toString());

        View row = sniffer.listView.getAdapter().getView(0, null, sniffer.listView);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DownloadService.getInstance().getTaskId("http://res.example/interstellar.mp4") >= 0);
        // a link whose task exists is marked when the list is loaded again
        sniffer.loadData(null, new ArrayList<DownData>(java.util.Arrays.asList(
                new DownData("interstellar.mp4", "http://res.example/interstellar.mp4", null))));
        assertTrue(((DownData) sniffer.listView.getAdapter().getItem(0)).mark);
    }

    @Test
    public void theResultScreenShowsTheResultPageAndListsTheVideoLinksSniffedFromIt() {
        String page = "http://m.mobilehelper.example/v2/search/result_v2.html?key=%E6%98%9F%E9%99%85";
        Intent intent = new Intent().putExtra("title", "星际").putExtra("baiduUrl", page)
                .putExtra("listUrl", "http://m.mobilehelper.example/v2/search/list.html");
        DisplayBrowserSearchResultActivity activity = Robolectric.buildActivity(DisplayBrowserSearchResultActivity.class, intent)
                .setup().get();
        assertEquals(page, shadowOf((android.webkit.WebView) activity.findViewById(
                com.cyvolio.downloadprovider.R.id.display_browser_search_result)).getLastLoadedUrl());

        await(() -> activity.loaded);
        assertEquals(page, activity.pageUrl);
        assertEquals("javascript:onSniffResult([{\"name\":\"interstellar.mp4\",\"url\":\"http:\\/\\/res.example\\/interstellar.mp4\"},"
                        + "{\"name\":\"startrek.mp4\",\"url\":\"http:\\/\\/res.example\\/startrek.mp4\"}])",
                shadowOf(activity.resourceListView.webView).getLastLoadedUrl());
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
