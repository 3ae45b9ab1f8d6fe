package com.qq.e.comm.plugin.download;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.util.GDTLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** The values a download action's report carries: the app, the click, and the device's state now. */
public final class ActionParamBuilder {
    private ActionParamBuilder() {
    }

    public static JSONObject buildParams(Context context, ApkInfo apk) {
        JSONObject params = new JSONObject();
        try {
            params.put("pkg", apk.getPackageName()).put("appid", apk.getAppId()).put("clickid", apk.getClickId())
                    .put("name", apk.getName())
                    .put("installed", AdUtil.isPackageInstalled(context, apk.getPackageName()))
                    .put("conn", GDTADManager.getInstance().getDeviceStatus().getNetworkType().getConnValue());
        } catch (JSONException e) {
            GDTLogger.e("Exception while build action params", e);
        }
        return params;
    }
}
