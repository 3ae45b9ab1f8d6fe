package com.cyvolio.downloadprovider.member.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfo;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfoBox;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

/**
 * Union sign-in: the partner list comes from the server, the sign-in screen opens the chosen
 * partner's login page, and the token the partner hands back goes to the sign-in stand-in, which
 * signs nobody in: the user stays signed out and is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionLoginTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    @Test
    public void partnerLoginPageOpensAndItsTokenLeavesTheUserSignedOut() throws Exception {
        server = StubServer.start(0, null);
        server.put("unionLogins", new JSONArray().put(new JSONObject().put("title", "Weibo").put("mobile_support", "1")
                .put("url", "http://union.example/weibo/oauth?client=dp").put("redirect_key", "redirect_uri")
                .put("redirect_url", "http://i.portal.example/back")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());

        AtomicReference<Message> answer = new AtomicReference<>();
        new UnionLoginInfoBox(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer.set(Message.obtain(msg));
            }
        }, null).getUnionLoginInfo();
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(UnionLoginInfoBox.MSG_UNION_GET_LIST, answer.get().what);
        @SuppressWarnings("unchecked")
        UnionLoginInfo weibo = ((List<UnionLoginInfo>) answer.get().obj).get(0);
        assertEquals("Weibo", weibo.mTitle);

        Intent intent = new Intent().putExtra("unioninfo_data", weibo);
        UnionLoginActivity screen = Robolectric.buildActivity(UnionLoginActivity.class, intent).setup().get();
        assertEquals("Weibo登录", screen.titleView.getText().toString());
        assertFalse(screen.findViewById(R.id.retry_button).isShown());
        String loaded = shadowOf(screen.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://union.example/weibo/oauth?client=dp&redirect_uri=http%3A%2F%2Fi.portal.example%2Fback%3Ft%3D5"));

        WebView webView = screen.webView;
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://i.portal.example/back?t=5&token=abc"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginManager.getInstance().isLogged());
        assertEquals(screen.getString(R.string.login_failure), XLToast.getLastText());
        assertFalse(screen.isFinishing());

        // opened without a partner, the screen has no page to show and closes
        assertTrue(Robolectric.buildActivity(UnionLoginActivity.class, new Intent()).setup().get().isFinishing());
    }
}
