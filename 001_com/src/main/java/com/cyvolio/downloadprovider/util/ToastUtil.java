package com.cyvolio.downloadprovider.util;

import android.content.Context;

import com.cyvolio.downloadprovider.commonview.XLToast;

/** The toasts of the older screens, shown through XLToast. */
public class ToastUtil {

    public static void show(Context context, String text) {
        XLToast.show(context, text);
    }

    public static void show(Context context, ToastType type, String text) {
        XLToast.show(context, type == null ? null
                : com.cyvolio.downloadprovider.commonview.XLToastType.valueOf(type.name()), text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, ToastType type, String text) {
        show(context, type, text);
    }
}
