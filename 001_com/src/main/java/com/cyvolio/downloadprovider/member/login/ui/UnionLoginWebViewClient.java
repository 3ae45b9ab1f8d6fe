package com.cyvolio.downloadprovider.member.login.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * The partner's login page: while a page loads the loading animation runs; a page that fails
 * shows the retry layout. When the partner sends the user back to the redirect address with a
 * login token, the token is handed to LoginManager (type 5, the union sign-in): on success the
 * screen closes signed in, else it says the sign-in failed and shows the login page again.
 */
final class UnionLoginWebViewClient extends WebViewClient {
    static final int LOGIN_TYPE_UNION = 5;

    private final UnionLoginActivity activity;

    UnionLoginWebViewClient(UnionLoginActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String redirect = activity.loginInfo == null ? null : activity.loginInfo.mRedirect_url;
        if (TextUtils.isEmpty(redirect) || url == null || !url.startsWith(redirect)) {
            return false;
        }
        String token = Uri.parse(url).getQueryParameter("token");
        UnionLoginActivity.showProgressDialog(activity);
        LoginManager.getInstance().login(LOGIN_TYPE_UNION, token == null ? "" : token, new LoginManager.LoginCallback() {
            @Override
            public void onLoginResult(int errorCode, String message) {
                activity.dismissProgressDialog();
                if (errorCode == 0) {
                    activity.setResult(android.app.Activity.RESULT_OK);
                    activity.finish();
                } else {
                    XLToast.showToast(activity, activity.getString(R.string.login_failure));
                    activity.loadLoginPage();
                }
            }
        });
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.startLoadingAnim();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        UnionLoginActivity.stopLoadingAnim(activity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        UnionLoginActivity.stopLoadingAnim(activity);
        UnionLoginActivity.showLoadingLayout(activity);
    }
}
