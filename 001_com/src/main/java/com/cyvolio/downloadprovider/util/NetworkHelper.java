package com.cyvolio.downloadprovider.util;

import android.content.Context;

import com.cyvolio.downloadprovider.androidutil.NetHelper;

/** Whether the network is up. */
public class NetworkHelper {

    public static boolean isNetworkAvailable(Context context) {
        return NetHelper.isNetworkAvailable(context);
    }
}
