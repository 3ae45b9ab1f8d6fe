package com.cyvolio.downloadprovider.info;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

/** The app's identity as the promotion pages are told it: AndroidConfig's values under these names. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getPeerId() {
        return AndroidConfig.getPeerid();
    }

    public static String getImei() {
        return AndroidConfig.getIMEI();
    }

    public static String getProductId() {
        return AndroidConfig.getProductId();
    }

    public static String getPartnerId() {
        return AndroidConfig.getPartnerId();
    }

    public static int getVersionCode() {
        return AndroidConfig.getVersionCode();
    }
}
