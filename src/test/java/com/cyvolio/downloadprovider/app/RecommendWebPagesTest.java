package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The hot-resource and recommended-topic pages: a page loads, a failed one shows the error view and refresh loads it again. */
@RunWith(RobolectricTestRunner.class)
public class RecommendWebPagesTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void hotResourcesPageLoadsAndRefreshesAfterAnError() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendWebActivity.startWithUrl(from, "http://m.appstore.example/hot.html", "热门游戏");
        Intent open = shadowOf(from).getNextStartedActivity();
        RecommendWebActivity page = Robolectric.buildActivity(RecommendWebActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://m.appstore.example/hot.html", shadow.getLastLoadedUrl());
        assertEquals("热门游戏", page.titleBar.titleView.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.website_firstin_loading).getVisibility());
        // no task yet: no badge, and the download list button is off
        assertEquals(View.INVISIBLE, page.findViewById(R.id.recommend_web_package_number).getVisibility());
        assertFalse(page.findViewById(R.id.recommend_web_downloadlist_button).isEnabled());

        shadow.getWebViewClient().onReceivedError(web, -2, "host lookup", "http://m.appstore.example/hot.html");
        assertEquals(View.VISIBLE, page.findViewById(R.id.browser_web_errorView).getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        page.findViewById(R.id.browser_error_refresh_btn).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.website_firstin_loading).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.browser_web_errorView).getVisibility());
        shadow.getWebViewClient().onPageFinished(web, "http://m.appstore.example/hot.html");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.browser_web_errorView).getVisibility());
    }

    @Test
    public void topicsPageLoadsTheCarouselListAndBackGoesHome() {
        ResourceRecommendWebActivity.setCarouselUrl();
        ResourceRecommendWebActivity page = Robolectric.buildActivity(ResourceRecommendWebActivity.class).setup().get();
        WebView web = page.findViewById(R.id.webview);
        String pid = page.getString(R.string.pid);
        assertEquals("http://m.topics.example/topic/list.html?type=citie_list&frompid=" + pid + "&fr=carousel",
                shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.website_firstin_loading).getVisibility());

        page.onBackPressed();
        assertEquals(MainTabActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
