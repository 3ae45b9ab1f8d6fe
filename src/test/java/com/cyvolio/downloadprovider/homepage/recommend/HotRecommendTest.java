package com.cyvolio.downloadprovider.homepage.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;

import server.StubServer;

/** The hot list screen loads the hot list page, which lists the server's hot resources; one the page hands over opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class HotRecommendTest {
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
    public void loadsTheHotListAndOpensAResource() throws Exception {
        HotRecommendActivity activity = Robolectric.buildActivity(HotRecommendActivity.class).setup().get();
        ThunderWebView page = activity.findViewById(R.id.thunder_web_view);
        WebView web = page.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://m.portal.example/v2/channel/hotresource_list.html", url);
        String html = PhotoPublisher.request("GET", url, null);
        assertTrue(html, html.contains("流浪地球2") && html.contains("漫长的季节"));

        Object bridge = shadowOf(web).getJavascriptInterface(ThunderWebView.JS_BRIDGE_NAME);
        Method callback = bridge.getClass().getMethod("callback", int.class, String.class);
        callback.setAccessible(true);
        callback.invoke(bridge, 1, "{\"url\": \"http://res.example/wandering-earth-2.mp4\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://res.example/wandering-earth-2.mp4", browser.getStringExtra("url"));
    }
}
