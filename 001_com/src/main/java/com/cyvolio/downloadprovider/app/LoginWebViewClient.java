package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfo;
import com.cyvolio.downloadprovider.member.login.net.UnionLoginInfoParser;

/**
 * UnionLoginActvity's page: loading shows the animation, an error the retry layout. The partner
 * sends the user back to a partner's redirect address with the login code (token): an account
 * already signed in says so; otherwise the code signs in (LoginManager, type 5), whose end goes
 * to the screen's message handler.
 */
final class LoginWebViewClient extends WebViewClient {
    static final int LOGIN_TYPE_UNION = 5;

    private final UnionLoginActvity activity;

    LoginWebViewClient(UnionLoginActvity activity) {
        this.activity = activity;
    }

    private static boolean isRedirect(String url) {
        for (UnionLoginInfo info : UnionLoginInfoParser.mUnionLoginInfoList) {
            if (!TextUtils.isEmpty(info.mRedirect_url) && url.startsWith(info.mRedirect_url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !isRedirect(url)) {
            return false;
        }
        if (LoginManager.getInstance().isLogged()) {
            activity.showAlreadyLoggedInDialog();
            return true;
        }
        String token = Uri.parse(url).getQueryParameter("token");
        activity.showLoading();
        LoginManager.getInstance().login(LOGIN_TYPE_UNION, token == null ? "" : token, new LoginManager.LoginCallback() {
            @Override
            public void onLoginResult(int errorCode, String message) {
                activity.messageHandler.obtainMessage(0, errorCode, 0).sendToTarget();
            }
        });
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.hideLoading();
        activity.setViewState(1);
    }
}
