package com.cyvolio.tdlive.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** dp to px and the screen's size, from the context's display metrics. */
public class DisplayUtils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dp2px(android.view.View view, float dp) {
        return dp2px(view.getContext(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp2px(context, dp) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
