package com.cyvolio.shortvideolib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The name of the app a video came from.
 */
public class FileUtils {

    /** The installed app's label; the stored name when the app is not installed. */
    public static String getAppName(Context context, String packageName, String appName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                return String.valueOf(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return appName == null ? "" : appName;
    }
}
