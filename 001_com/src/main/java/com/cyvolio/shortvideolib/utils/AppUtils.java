package com.cyvolio.shortvideolib.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Screen measures and the host app's launch intent.
 */
public class AppUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The intent that opens the host app from its launcher entry. */
    public static Intent getMainLaunchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
