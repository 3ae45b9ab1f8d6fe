package com.cyvolio.fileexplorer.util;

import android.content.Context;
import android.provider.Settings;

/** The device's identity that the explorer's requests carry. */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
