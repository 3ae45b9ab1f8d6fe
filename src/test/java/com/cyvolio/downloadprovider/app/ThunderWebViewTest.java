package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older web view: a start page loads (its phone form), a failed page shows the retry view, a file the page offers becomes a task. */
@RunWith(RobolectricTestRunner.class)
public class ThunderWebViewTest {

    @After
    public void tearDown() {
        DownloadService.shutdown();
    }

    @Test
    public void aPageLoadsAFailureOffersRetryAndAnOfferedFileBecomesATask() throws Exception {
        ResourceMarketActivity screen = Robolectric.buildActivity(ResourceMarketActivity.class).setup().get();
        ThunderWebView view = new ThunderWebView(screen, null);
        screen.setContentView(view);
        WebView webView = view.webView;

        view.loadPage("http://m.portal.example/", "");
        assertEquals("http://m.portal.example/phone/", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", "http://m.portal.example/phone/");
        View errorView = view.findViewById(R.id.browser_web_errorView);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        view.findViewById(R.id.browser_error_refresh_btn).performClick();
        assertEquals(View.INVISIBLE, errorView.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        shadowOf(webView).getDownloadListener().onDownloadStart("http://127.0.0.1:9/guide.pdf", "agent", null, "application/pdf", 2048);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadService service = DownloadService.getInstance();
        assertNotNull(service.getTaskInfo(service.getTaskId("http://127.0.0.1:9/guide.pdf")));
    }
}
