package com.cyvolio.downloadprovider.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StubServer;

/** The benefit center opens on its activities tab: the activity list page, which the server fills with the held promotions. */
@RunWith(RobolectricTestRunner.class)
public class BenefitCenterTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void opensTheActivityListWithTheHeldPromotions() throws Exception {
        server = StubServer.start(0, null);
        server.put("promotions", new JSONArray().put(new JSONObject().put("text", "Invite a friend")
                .put("url", "http://m.portal.example/v2/promo/invite.html")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());

        BenefitCenterActivity activity = Robolectric.buildActivity(BenefitCenterActivity.class).setup().get();
        WebView webView = ((ThunderWebView) activity.findViewById(R.id.benefit_promotion_browser_webview)).webView;
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(BenefitCenterActivity.ACTIVITY_LIST_URL + "?isOpenPromotionList=1", url);
        assertTrue(activity.findViewById(R.id.benefit_center_tab_benefit).isSelected());

        try (InputStream in = new URL(BpUrlLoader.toServerUrl(url)).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("Invite a friend") && page.contains("promo/invite.html"));
        }
    }
}
