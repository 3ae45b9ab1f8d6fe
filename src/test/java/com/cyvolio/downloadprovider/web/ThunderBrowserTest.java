package com.cyvolio.downloadprovider.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.RelativeRecSqlHelper;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

/**
 * The browser opens a page served on this machine (after asking the transcoding server, which has
 * no other form of it) and shows the page's title. The WebView's engine is not there under
 * Robolectric: the test fetches what the view was asked to load and hands its title to the view's
 * clients, as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class ThunderBrowserTest {
    private StubServer server;
    private HttpServer pages;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/news.html", ex -> {
            byte[] body = "<html><head><title>Local news</title></head><body>hi</body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        pages.start();
    }

    @After
    public void tearDown() {
        pages.stop(0);
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void opensALocalPageAndShowsItsTitle() throws Exception {
        String url = "http://127.0.0.1:" + pages.getAddress().getPort() + "/news.html";
        Intent intent = new Intent().putExtra("url", url);
        ThunderBrowserActivity activity = Robolectric.buildActivity(ThunderBrowserActivity.class, intent)
                .setup().get();
        WebView view = activity.webView.webView;
        ShadowWebView shadow = shadowOf(view);
        await(() -> url.equals(shadow.getLastLoadedUrl()));
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals("the transcoding server was asked", 1, count(server, "transcode.example"));

        String html;
        try (InputStream in = new URL(shadow.getLastLoadedUrl()).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(html);
        m.find();
        shadow.getWebViewClient().onPageStarted(view, url, null);
        shadow.getWebChromeClient().onReceivedTitle(view, m.group(1));
        shadow.getWebViewClient().onPageFinished(view, url);

        assertEquals("Local news", activity.getTitle().toString());
        assertEquals("Local news", activity.urlEditText.getHint().toString());
    }

    @Test
    public void loadsThePhoneSizedFormWhenTheServerHasOne() {
        Intent intent = new Intent().putExtra("url", "http://news.example/today.html");
        ThunderBrowserActivity activity = Robolectric.buildActivity(ThunderBrowserActivity.class, intent)
                .setup().get();
        ShadowWebView shadow = shadowOf(activity.webView.webView);
        await(() -> shadow.getLastLoadedUrl() != null);
        assertEquals("http://m.news.example/today.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void handsADownloadLinkToTheDownloadService() {
        DownloadService.shutdown();
        DownloadService.start(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:" + pages.getAddress().getPort() + "/files/tool.apk";
        Intent intent = new Intent().putExtra("url", url);
        Robolectric.buildActivity(ThunderBrowserActivity.class, intent).setup();
        await(() -> DownloadService.getInstance() != null && DownloadService.getInstance().getTaskId(url) >= 0);
        TaskInfo task = DownloadService.getInstance().getTaskInfo(DownloadService.getInstance().getTaskId(url));
        assertEquals(url, task.mUrl);
        DownloadService.shutdown();
    }

    @Test
    public void collectButtonAddsThePageToTheCollectedSitesAndTakesItOut() {
        String url = "http://news.example/today.html";
        ThunderBrowserActivity activity = Robolectric.buildActivity(ThunderBrowserActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView view = activity.webView.webView;
        view.loadUrl(url);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        activity.collectButton.performClick();
        assertEquals(url, RelativeRecSqlHelper.getInstance().queryCollectedWebsiteByWebsiteUrl(url).mWebsiteUrl);
        assertEquals(Boolean.TRUE, activity.collectButton.getTag());
        // it shows the word of its state (已收藏), wider than tall, not a small square of one colour
        assertTrue(activity.collectButton.getDrawable().getIntrinsicWidth() > activity.collectButton.getDrawable().getIntrinsicHeight());
        activity.collectButton.performClick();
        assertEquals(null, RelativeRecSqlHelper.getInstance().queryCollectedWebsiteByWebsiteUrl(url));
        assertEquals(Boolean.FALSE, activity.collectButton.getTag());
    }

    @Test
    public void aVisitedPageIsSuggestedWhileTypingAnAddress() {
        ThunderBrowserActivity activity = Robolectric.buildActivity(ThunderBrowserActivity.class,
                new Intent().putExtra("first_entry", 1)).setup().get();
        WebView view = activity.webView.webView;
        view.loadUrl("http://news.example/sports.html");
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Sports");

        ThunderBrowserActivity.enterSearchMode(activity, "");
        activity.urlEditText.setText("sports");
        assertEquals(1, activity.addressBar.getAdapter().getCount());
        assertEquals("http://news.example/sports.html", activity.addressBar.getAdapter().getItem(0));
    }

    private static int count(StubServer server, String host) throws Exception {
        int n = 0;
        for (int i = 0; i < server.list("requests").length(); i++) {
            if (host.equals(server.list("requests").getJSONObject(i).optString("host"))) {
                n++;
            }
        }
        return n;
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
