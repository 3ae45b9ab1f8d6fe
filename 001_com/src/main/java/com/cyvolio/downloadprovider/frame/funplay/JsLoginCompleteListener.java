package com.cyvolio.downloadprovider.frame.funplay;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** The sign-in the page asked for: once signed in, the user goes to the page's callback function. */
final class JsLoginCompleteListener implements LoginManager.LoginCallback {
    private final FunPlayFragment fragment;
    private final String callback;

    JsLoginCompleteListener(FunPlayFragment fragment, String callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onLoginResult(int errorCode, String message) {
        if (errorCode == 0 && fragment.isAdded()) {
            FunPlayFragment.webView.loadUrl(FunPlayFragment.buildUserInfoScript(callback));
        }
    }
}
