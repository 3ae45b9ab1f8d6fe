package com.cyvolio.downloadprovider.androidutil;

import android.content.Context;
import android.content.res.Resources;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** dip and pixel conversion, with the screen's density. */
public class DipPixelUtil {

    private static float density(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * density(context) + 0.5f);
    }

    public static int dip2px(float dip) {
        return dip2px(BrothersApplication.getInstance(), dip);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / density(context) + 0.5f);
    }

    public static int px2dip(float px) {
        return px2dip(BrothersApplication.getInstance(), px);
    }

    public static int sp2pix(float sp) {
        return sp2px(BrothersApplication.getInstance(), sp);
    }

    public static int sp2px(Context context, float sp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (sp * res.getDisplayMetrics().scaledDensity + 0.5f);
    }
}
