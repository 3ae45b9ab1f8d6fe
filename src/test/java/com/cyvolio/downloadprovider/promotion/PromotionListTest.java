package com.cyvolio.downloadprovider.promotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.util.ImageButtonDialogActivity;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The promotion list is asked from the server (PromotionHelper.refresh), kept, and its popup opens
 * the promotion page in PromotionListActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionListTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void promotionListFromTheServerOpensItsPage() throws Exception {
        server = StubServer.start(0, null);
        server.put("promotions", new JSONArray().put(new JSONObject().put("text", "Seven days free")
                .put("url", "http://m.portal.example/v2/promo/free.html").put("page", "free").put("type", 1)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());

        PromotionHelper.refresh();
        await(() -> PromotionUtil.isPromotionListRequestSuccessed());
        assertEquals("Seven days free", PromotionUtil.getPromotionListText());

        Application app = RuntimeEnvironment.getApplication();
        PromotionUtil.showPromotionListDialog();
        Intent popupIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageButtonDialogActivity.class.getName(), popupIntent.getComponent().getClassName());
        ImageButtonDialogActivity popup = Robolectric.buildActivity(ImageButtonDialogActivity.class, popupIntent).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Seven days free", ((TextView) content.getChildAt(0)).getText().toString());
        content.getChildAt(1).performClick();

        Intent pageIntent = shadowOf(popup).getNextStartedActivity();
        PromotionListActivity page = Robolectric.buildActivity(PromotionListActivity.class, pageIntent).setup().get();
        WebView webView = ((ThunderWebView) page.findViewById(R.id.promotion_browser_webview)).webView;
        assertEquals("http://m.portal.example/v2/promo/free.html", shadowOf(webView).getLastLoadedUrl());
    }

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
