package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.cyvolio.downloadprovider.common.DrawableUtil;

/** The status bar: its height, and letting a screen draw under it. */
public class StatusBarHelper {

    public static int getStatusBarHeight(Context context) {
        return DrawableUtil.getStatusBarHeight(context);
    }

    /** The screen draws under a transparent status bar. */
    public static void setStatusBarTransparent(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window w = activity.getWindow();
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.setStatusBarColor(Color.TRANSPARENT);
    }
}
