package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

/** Facts about the app and the device for the requests, and the soft keyboard. */
public class AppInfoProvider {

    public static String getVersionName() {
        return AndroidConfig.getVersionName();
    }

    public static String getClientVersion() {
        return AndroidConfig.getVersionName();
    }

    /** The Android API level. */
    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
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

    public static String getPeerId(Context context) {
        return AndroidConfig.getPeerid(context);
    }

    public static String getImei(Context context) {
        return AndroidConfig.getIMEI(context);
    }

    public static String getProductId(Context context) {
        return AndroidConfig.getProductId(context);
    }

    public static String getClientVersion(Context context) {
        return AndroidConfig.getVersion(context);
    }

    public static String getChannelId(Context context) {
        return AndroidConfig.getPartnerId(context);
    }

    public static String getChannelId() {
        return AndroidConfig.getPartnerId();
    }

    public static int getScreenWidth() {
        return AndroidConfig.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AndroidConfig.getScreenHeight();
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
