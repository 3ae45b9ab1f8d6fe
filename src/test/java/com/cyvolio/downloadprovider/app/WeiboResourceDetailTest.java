package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The weibo resource pages: the followed list opens, "add" opens the list to follow, back returns, then closes. */
@RunWith(RobolectricTestRunner.class)
public class WeiboResourceDetailTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void pagesStackUpAndBackUnwindsThem() {
        Bundle bundle = new Bundle();
        bundle.putString("titleToLoad", "我的关注");
        bundle.putString("urlToLoad", "http://m.weibo.example/follow.html");
        bundle.putInt("theSpecialPageToCustom", 1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WeiboResourceDetail.start(from, bundle);
        WeiboResourceDetail screen = Robolectric.buildActivity(WeiboResourceDetail.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        TextView title = screen.findViewById(R.id.titlebar_title);
        assertEquals("http://m.weibo.example/follow.html", shadow.getLastLoadedUrl());
        assertEquals("我的关注", title.getText().toString());
        View add = screen.findViewById(R.id.titlebar_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        // 添加 stands on a plain shape, not on a word picture
        assertTrue(add.getBackground().getCurrent() instanceof GradientDrawable);

        add.performClick();
        assertEquals("添加", title.getText().toString());
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().endsWith("type=to_follow"));
        assertEquals(View.GONE, add.getVisibility());

        // a page that can't be loaded shows the error view; refresh loads it again
        shadow.getWebViewClient().onReceivedError(web, -2, "host lookup", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.browser_web_errorView).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        web.loadUrl("about:blank");
        screen.findViewById(R.id.browser_error_refresh_btn).performClick();
        assertTrue(shadow.getLastLoadedUrl().endsWith("type=to_follow"));

        screen.findViewById(R.id.titlebar_back).performClick();
        assertEquals("我的关注", title.getText().toString());
        assertEquals("http://m.weibo.example/follow.html", shadow.getLastLoadedUrl());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.titlebar_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
