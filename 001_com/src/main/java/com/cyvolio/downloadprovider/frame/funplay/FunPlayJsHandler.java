package com.cyvolio.downloadprovider.frame.funplay;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fun-play page's calls (XLJSWebViewBridge.callback(what, json)): MSG_LOGIN asks for a sign-in
 * whose user goes to the page's "callback" function, MSG_USER_INFO hands the signed-in user to it at once.
 */
final class FunPlayJsHandler implements HandlerUtil.MessageListener {
    static final int MSG_LOGIN = 1057;
    static final int MSG_USER_INFO = 1059;

    private final FunPlayFragment fragment;

    FunPlayJsHandler(FunPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_LOGIN) {
            FunPlayFragment.loginForJs(fragment, (String) msg.obj);
        } else if (msg.what == MSG_USER_INFO && msg.obj instanceof String) {
            try {
                String callback = new JSONObject((String) msg.obj).optString("callback");
                if (!callback.isEmpty()) {
                    FunPlayFragment.webView.loadUrl(FunPlayFragment.buildUserInfoScript(callback));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
