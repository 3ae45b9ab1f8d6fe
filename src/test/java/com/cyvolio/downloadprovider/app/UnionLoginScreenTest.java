package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfoBox;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfoParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

/** The older partner sign-in screen: the partner the intent names opens its login page; its login code goes to the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UnionLoginScreenTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
        // the partner list lives as long as the process: the next test reads its own
        UnionLoginInfoParser.mUnionLoginInfoList.clear();
    }

    private static JSONObject partner(String name) throws Exception {
        return new JSONObject().put("title", name).put("mobile_support", "1")
                .put("url", "http://union.example/" + name + "/oauth?client=dp").put("redirect_key", "redirect_uri")
                .put("redirect_url", "http://i.portal.example/back");
    }

    @Test
    public void theChosenPartnersPageLoadsAndItsLoginCodeGoesToTheSignIn() throws Exception {
        server = StubServer.start(0, null);
        server.put("unionLogins", new JSONArray().put(partner("sina")).put(partner("renren")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        // a fresh process: the partner list is read once, when the sign-in asks for it
        UnionLoginInfoParser.mUnionLoginInfoList.clear();
        AtomicReference<Message> answer = new AtomicReference<>();
        new UnionLoginInfoBox(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer.set(Message.obtain(msg));
            }
        }, null).getUnionLoginInfo();
        for (int i = 0; i < 400 && answer.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, UnionLoginInfoParser.mUnionLoginInfoList.size());

        List<?> listeners = ReflectionHelpers.getField(LoginManager.getInstance(), "loginListeners");
        int before = listeners.size();
        ActivityController<UnionLoginActvity> opened = Robolectric.buildActivity(UnionLoginActvity.class,
                new Intent().putExtra("what", 1)).setup();
        UnionLoginActvity screen = opened.get();
        assertEquals(screen.getString(R.string.union_login_renren), screen.titleView.getText().toString());
        String page = shadowOf(screen.webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://union.example/renren/oauth?client=dp&redirect_uri=http%3A%2F%2Fi.portal.example%2Fback%3Ft%3D5"));

        // the stand-in sign-in takes no partner code: the screen says so and loads the page again
        screen.webView.loadUrl("http://union.example/renren/authorize");
        assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, "http://i.portal.example/back?t=5&token=abc"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginManager.getInstance().isLogged());
        assertEquals(screen.getString(R.string.login_failure), XLToast.getLastText());
        assertEquals(page, shadowOf(screen.webView).getLastLoadedUrl());
        assertFalse(screen.isFinishing());

        // a closed screen no longer hears the sign-in
        opened.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }
}
