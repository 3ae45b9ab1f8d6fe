package com.cyvolio.downloadprovider.commonview;

import android.content.Context;

/** Shorthands for XLToast of a given kind. */
public class ToastHelper {

    public static void show(Context context, String text) {
        XLToast.show(context, text);
    }

    public static void show(Context context, ToastType type, String text) {
        XLToast.showToast(context, type, text);
    }

    public static void showToast(Context context, String text) {
        XLToast.show(context, text);
    }

    public static void showToast(Context context, ToastType type, String text) {
        XLToast.showToast(context, type, text);
    }

    public static void showNormal(Context context, String text) {
        XLToast.showNormalToast(context, text);
    }

    public static void showAlarm(Context context, String text) {
        XLToast.showAlarmToast(context, text);
    }
}
