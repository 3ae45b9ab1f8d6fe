package com.cyvolio.downloadprovider.promotion;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The promotion page's calls (XLJSWebViewBridge.callback(what, json)): MSG_LOGIN asks for a
 * sign-in (its json may name a "callback" function, run on the page when the user comes back),
 * MSG_LOTTERY tells the page its lottery button was pressed.
 */
final class JsMessageCallback implements HandlerUtil.MessageCallback {
    static final int MSG_LOGIN = 1;
    static final int MSG_LOTTERY = 2;

    private final PromotionListActivity activity;

    JsMessageCallback(PromotionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_LOGIN) {
            activity.pendingJsFunction = callbackName(msg.obj);
            LoginManager.getInstance().startLogin(activity, null, 0);
        } else if (msg.what == MSG_LOTTERY) {
            activity.notifyLotteryClick();
        }
    }

    private static String callbackName(Object json) {
        if (json instanceof String) {
            try {
                String name = new JSONObject((String) json).optString("callback");
                return name.isEmpty() ? null : name;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
