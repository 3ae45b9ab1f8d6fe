// Stand-in for the GDT ad SDK's manager (an ad service is not rebuilt): the SDK starts it with the
// app's context and app id; it hands the plug-in the device's state, the settings and the base
// info of its reports.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.managers.setting.SM;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.DeviceStatus;

import org.json.JSONException;
import org.json.JSONObject;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private Context appContext;
    private APPStatus appStatus;
    private DeviceStatus deviceStatus;
    private final SM sm = new SM();

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** The SDK's start: the app's context and the app id the ads are asked for. */
    public synchronized void start(Context context, String appId) {
        appContext = context.getApplicationContext();
        appStatus = new APPStatus(appId, appContext.getPackageName());
        deviceStatus = new DeviceStatus(appContext);
    }

    public Context getAppContext() {
        return appContext;
    }

    public APPStatus getAppStatus() {
        return appStatus;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public SM getSM() {
        return sm;
    }

    /** Null: the host names no activity of its own for the plug-in's pages. */
    public String getADActivityClazz() {
        return null;
    }

    /** Null: the host names no download service of its own. */
    public String getDownLoadClazz() {
        return null;
    }

    /** The app and the device that every report to the SDK's server carries; null before the start. */
    public JSONObject buildS2SSBaseInfo() throws JSONException {
        if (appStatus == null) {
            return null;
        }
        JSONObject app = new JSONObject().put("appid", appStatus.getAPPID()).put("pkg", appStatus.getPackageName());
        JSONObject device = new JSONObject().put("did", deviceStatus.getDid())
                .put("conn", deviceStatus.getNetworkType().getConnValue()).put("apil", deviceStatus.getVersion());
        return new JSONObject().put("app", app).put("c", device);
    }
}
