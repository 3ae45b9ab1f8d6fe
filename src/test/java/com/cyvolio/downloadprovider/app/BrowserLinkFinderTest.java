package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The browser's link finder: a page served on this machine, once shown, lights the found-links tip
 * with the number of its download links; the tip opens the resource list, where a link's download
 * button (下载) fetches it with the app's cookie and then reads 已下载.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserLinkFinderTest {
    private HttpServer server;
    private String base;
    private final List<String> cookies = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.html", exchange -> {
            byte[] page = ("<html><body><a href=\"film.mp4\">Film</a> <a href='/music/song.mp3'>Song</a>"
                    + "<a href=\"notes.pdf\">Notes</a><a href=\"film.mp4\">again</a><a href=\"other.html\">More</a>"
                    + "<img src=\"logo.png\"></body></html>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.createContext("/film.mp4", exchange -> {
            cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
            exchange.sendResponseHeaders(200, 4096);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[4096]);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        DownloadService.shutdown();
        server.stop(0);
    }

    @Test
    public void aShownPageLightsTheTipAndAFoundLinkDownloadsWithTheCookie() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        BtBrowserActivity browser = Robolectric.buildActivity(BtBrowserActivity.class,
                new Intent().putExtra("url", base + "page.html")).setup().get();
        WebView web = browser.findViewById(R.id.browser_main_webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, base + "page.html");
        TextView tip = browser.findViewById(R.id.browser_sniffer_tips_num);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("3", tip.getText().toString());

        tip.performClick();
        Intent opened = shadowOf(browser).getNextStartedActivity();
        BtResourceDialogActivity list = Robolectric.buildActivity(BtResourceDialogActivity.class, opened).setup().get();
        ViewGroup pager = list.findViewById(R.id.resourcelist_pager);
        ListView all = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView page = (ListView) pager.getChildAt(i);
            all = page.getAdapter().getCount() == 3 ? page : all;
        }
        View film = all.getAdapter().getView(0, null, all);
        assertEquals("film.mp4", ((TextView) film.findViewById(R.id.resourceitem_name)).getText().toString());
        film.findViewById(R.id.resourceitem_download).performClick();

        DownloadService service = DownloadService.getInstance();
        waitFor(() -> service.getTaskId(base + "film.mp4") >= 0
                && service.getTaskInfo(service.getTaskId(base + "film.mp4")).mTaskState == TaskInfo.STATE_FINISHED);
        assertEquals("userid=501", cookies.get(0));
        // the film's row now reads 已下载 in place of 下载
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView download = all.getChildAt(0).findViewById(R.id.resourceitem_download);
        assertEquals(R.drawable.bt_resourcelist_downloaded, shadowOf(download.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLinkThePageHandsInIsTakenOnTheScreensThread() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        BtBrowserActivity browser = Robolectric.buildActivity(BtBrowserActivity.class,
                new Intent().putExtra("url", base + "page.html")).setup().get();
        WebView web = browser.findViewById(R.id.browser_main_webView);
        BtBrowserActivity.JsController bridge = (BtBrowserActivity.JsController) shadowOf(web).getJavascriptInterface("share");
        // the page calls in on the WebView's bridge thread
        Thread page = new Thread(() -> bridge.addTask("film.mp4", base + "film.mp4"));
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(browser.getString(R.string.no_wifi_stop_download), ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }
}
