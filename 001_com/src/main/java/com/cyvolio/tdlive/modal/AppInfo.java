package com.cyvolio.tdlive.modal;

import android.content.Context;

import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.util.ContextChecker;

/** What the live SDK knows of the app it runs in: ids, version, channel and switches. */
public class AppInfo {

    public static final String APP_ID = "live_android";

    public static String getUserId(Context context) {
        return UserManager.getInstance().getUserId();
    }

    public static String getAppId(Context context) {
        return APP_ID;
    }

    public static String getAppVersion(Context context) {
        return ContextChecker.getVersionName(context);
    }

    public static String getAppChannel(Context context) {
        return "default";
    }

    /** What a payment says it came from. */
    public static String getPaySource(Context context) {
        return context.getPackageName();
    }

    public static String getPayParam(Context context) {
        return getPaySource(context);
    }

    /** The float window (the room playing on after leaving it) is off in this app. */
    public static boolean isFloatWindowEnabled(Context context) {
        return false;
    }

    public static boolean isTuhaoRankEnabled(Context context) {
        return true;
    }

    /** Rooms in the preview list play only on Wi-Fi. */
    public static boolean canPreviewPlay(Context context) {
        return "wifi".equals(ContextChecker.getNetworkType(context));
    }
}
