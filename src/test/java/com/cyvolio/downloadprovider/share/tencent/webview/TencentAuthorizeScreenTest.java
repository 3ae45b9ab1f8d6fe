package com.cyvolio.downloadprovider.share.tencent.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.share.tencent.oauth.OAuthInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The Tencent Weibo sign-in page: it asks for a token, and the redirect ends it with the answer. */
@RunWith(RobolectricTestRunner.class)
public class TencentAuthorizeScreenTest {

    private static OAuthV2AuthorizeWebView open() {
        OAuthInfo info = new OAuthInfo();
        info.authorizeUrl = "http://localhost/cgi-bin/oauth2/authorize";
        info.clientId = "801";
        info.redirectUri = "http://localhost/back";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OAuthV2AuthorizeWebView.class);
        intent.putExtra("oauth", info);
        return Robolectric.buildActivity(OAuthV2AuthorizeWebView.class, intent).setup().get();
    }

    private static WebView webView(Activity screen) {
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void redirectWithTokenClosesWithTheSignInAndWithoutOneCancels() {
        OAuthV2AuthorizeWebView screen = open();
        WebView page = webView(screen);
        assertEquals("http://localhost/cgi-bin/oauth2/authorize?client_id=801&response_type=token"
                + "&redirect_uri=http%3A%2F%2Flocalhost%2Fback", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://localhost/back#access_token=T0K&expires_in=604800&openid=OID");
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        OAuthInfo answer = (OAuthInfo) shadow.getResultIntent().getSerializableExtra("oauth");
        assertEquals("T0K", answer.accessToken);
        assertEquals(604800L, answer.expiresIn);
        assertEquals("OID", answer.openId);

        OAuthV2AuthorizeWebView refused = open();
        WebView refusedPage = webView(refused);
        shadowOf(refusedPage).getWebViewClient().shouldOverrideUrlLoading(refusedPage,
                "http://localhost/back#error=access_denied");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }
}
