package com.cyvolio.downloadprovider.common;

import android.os.Build;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

/** Facts about the device: its id, the screen width, whether view animations run. */
public class DeviceUtil {

    public static String getDeviceId() {
        return AndroidConfig.getIMEI();
    }

    public static String getPeerId() {
        return AndroidConfig.getPeerid();
    }

    public static int getScreenWidth() {
        return AndroidConfig.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AndroidConfig.getScreenHeight();
    }

    /** Property animations came with API 11. */
    public static boolean isAnimationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
