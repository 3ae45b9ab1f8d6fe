package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** An index page of the browser: its page loads once the view is set up, and refresh loads it again. */
@RunWith(RobolectricTestRunner.class)
public class BrowserIndexViewTest {

    @Test
    public void pageLoadsShortlyAfterSetupAndRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserIndexView index = new BrowserIndexView(activity, "peer", "http://m.index.example/recommend.html");
        activity.setContentView(index);
        WebView web = index.findViewById(R.id.browser_index_webview);
        ShadowWebView shadow = shadowOf(web);
        assertNull(shadow.getLastLoadedUrl());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("http://m.index.example/recommend.html", shadow.getLastLoadedUrl());
        View loading = index.findViewById(R.id.browser_index_loadingImg);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, loading.getVisibility());

        web.loadUrl("about:blank");
        index.findViewById(R.id.browser_index_refresh_btn).performClick();
        assertEquals("http://m.index.example/recommend.html", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}
