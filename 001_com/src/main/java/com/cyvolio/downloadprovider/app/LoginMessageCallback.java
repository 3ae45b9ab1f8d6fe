package com.cyvolio.downloadprovider.app;

import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.util.JsCallback;

/**
 * The end of a partner sign-in on UnionLoginActvity (message 0, arg1 the error, 0 for none): a
 * failure says so and loads the partner's page again; a success is told by the sign-in listeners.
 */
final class LoginMessageCallback implements JsCallback {
    private final UnionLoginActvity activity;

    LoginMessageCallback(UnionLoginActvity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || !activity.active) {
            return;
        }
        activity.hideLoading();
        if (msg.arg1 != 0) {
            XLToast.showToast(activity, activity.getString(R.string.login_failure));
            activity.reloadPage();
        }
    }
}
