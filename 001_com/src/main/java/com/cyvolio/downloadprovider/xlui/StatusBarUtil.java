package com.cyvolio.downloadprovider.xlui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.cyvolio.downloadprovider.util.StatusBarHelper;

/** The status bar's height and color. */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper.getStatusBarHeight(context);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Draws the screen under the status bar again (after its layout changed). */
    public static void refreshStatusBar(Activity activity) {
        StatusBarHelper.setStatusBarTransparent(activity);
    }
}
