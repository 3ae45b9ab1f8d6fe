package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The page screen: the page opens under its title; back leaves a page it led to, then closes. */
@RunWith(RobolectricTestRunner.class)
public class PageDetailTest {

    @Test
    public void aPageOpensAndBackWalksItsHistory() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PageDetailActivity.class)
                .putExtra("titlename", "Topic").putExtra("url", "http://m.topics.example/topic/1.html");
        PageDetailActivity screen = Robolectric.buildActivity(PageDetailActivity.class, open).setup().get();
        WebView web = screen.findViewById(R.id.page_detail_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://m.topics.example/topic/1.html", shadow.getLastLoadedUrl());
        assertEquals("Topic", ((TextView) screen.findViewById(R.id.page_datail_txt_title)).getText().toString());

        // one 刷新 shows, the title bar's; the error page's waits hidden
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.page_detail_refresh_btn).isShown());
        assertTrue(screen.findViewById(R.id.page_detail_refresh_btn).getWidth() > 0);
        assertFalse(screen.findViewById(R.id.page_detail_btn_refresh).isShown());

        screen.findViewById(R.id.page_detail_refresh_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadow.getReloadInvocations());

        // the page led to another one: its title is kept, and back goes back to the first page
        shadow.setCanGoBack(true);
        shadow.getWebChromeClient().onReceivedTitle(web, "Chapter 2");
        screen.findViewById(R.id.page_detail_btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(screen.isFinishing());

        shadow.setCanGoBack(false);
        shadow.getWebChromeClient().onReceivedTitle(web, "Topic page");
        screen.findViewById(R.id.page_detail_btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
