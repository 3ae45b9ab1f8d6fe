package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

/** The screen's size, and the soft keyboard of a view on it. */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return AndroidConfig.getScreenWidth();
    }

    public static int getScreenHeight() {
        return AndroidConfig.getScreenHeight();
    }

    /** "widthxheight@density", for the log. */
    public static String getScreenInfo() {
        return AndroidConfig.getScreenWidth() + "x" + AndroidConfig.getScreenHeight();
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodUtil.hideSoftInput(context, view);
    }
}
