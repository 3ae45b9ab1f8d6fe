package com.cyvolio.shortvideolib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The name of the app a video came from.
 */
public class FileUtils {

    /**
     * The installed app's label; the stored name when the app is not installed. A stored name may
     * hold one entry per locale ("zh_cn=其他&zh_tw=其他&=others"): the entry of the phone's locale,
     * else the last, unnamed one.
     */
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
        if (appName == null) {
            return "";
        }
        Locale locale = context.getResources().getConfiguration().locale;
        String phone = (locale.getLanguage() + "_" + locale.getCountry()).toLowerCase(Locale.US);
        String name = appName;
        for (String entry : appName.split("&")) {
            int split = entry.indexOf('=');
            if (split >= 0 && entry.substring(0, split).equals(phone)) {
                return entry.substring(split + 1);
            } else if (split == 0) {
                name = entry.substring(1);
            }
        }
        return name;
    }
}
