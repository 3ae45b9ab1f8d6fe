package com.cyvolio.downloadprovider.benefit;

import android.os.Message;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task page's calls (XLJSWebViewBridge.callback(what, json)) and the download service's task
 * news: MSG_LOGIN asks for a sign-in whose user goes to the page's "callback" function,
 * MSG_USER_INFO hands the signed-in user to it at once, MSG_CLOSE closes the page; a task's state
 * change tells the page when a game's download is under way.
 */
final class TaskMessageCallback implements JsCallbackHelper.MessageCallback {
    static final int MSG_LOGIN = 1056;
    static final int MSG_USER_INFO = 1058;
    static final int MSG_CLOSE = 1060;

    private final TaskActivity activity;

    TaskMessageCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_LOGIN:
            activity.loginWithCallback((String) msg.obj);
            break;
        case MSG_USER_INFO:
            String callback = callbackName(msg.obj);
            if (callback != null) {
                TaskActivity.sWebView.loadUrl(TaskActivity.buildUserInfoJs(callback));
            }
            break;
        case MSG_CLOSE:
            activity.closeActivity();
            break;
        case DownloadService.MSG_TASK_STATE_CHANGED:
            if (msg.obj instanceof TaskInfo) {
                activity.goGame((TaskInfo) msg.obj);
            }
            break;
        default:
            break;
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
