package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.util.GDTLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports what became of an app ad's click or download to the SDK's server: a result code, or the
 * action's values with whether it succeeded, or a trace.
 */
public final class ActionReporter {
    static final int MSG_ACTION = 2001;
    static final int MSG_TRACE = 2002;

    private final ApkInfo apk;
    private boolean result;

    public ActionReporter(ApkInfo apk) {
        this.apk = apk;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /** A click's result code: 0 download started, 1 app opened, 2 already downloading, else the error flags. */
    public void report(int code, JSONObject extra) {
        try {
            send(MSG_ACTION, new JSONObject().put("code", code), extra);
        } catch (JSONException e) {
            GDTLogger.e("Exception while report action", e);
        }
    }

    public void report(JSONObject params, JSONObject extra) {
        try {
            send(MSG_ACTION, new JSONObject(params.toString()).put("succ", result), extra);
        } catch (JSONException e) {
            GDTLogger.e("Exception while report action", e);
        }
    }

    public void trace(JSONObject json) {
        send(MSG_TRACE, json, null);
    }

    private void send(int msg, JSONObject data, JSONObject extra) {
        try {
            if (apk != null) {
                data.put("pkg", apk.getPackageName());
            }
            data.putOpt("ext", extra);
        } catch (JSONException e) {
            GDTLogger.e("Exception while report action", e);
        }
        AdUtil.sendMsg(msg, data);
    }
}
