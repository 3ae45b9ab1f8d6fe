package com.cyvolio.downloadprovider.common;

import android.content.Context;

import com.cyvolio.downloadprovider.androidutil.NetHelper;

/** The network state. */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetHelper.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetHelper.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetHelper.isWifi(context);
    }

    public static boolean isMobileConnected(Context context) {
        return NetHelper.isMobile(context);
    }
}
