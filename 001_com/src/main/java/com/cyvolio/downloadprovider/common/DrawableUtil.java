package com.cyvolio.downloadprovider.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.util.Config;

/** Drawables and bitmaps: conversion, resizing, the member level marks, the status bar height. */
public class DrawableUtil {

    private static final String TAG = "DrawableUtil";

    public static void log(String msg) {
        if (Config.CONFIG_UTIL_PRINT_LOG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The drawable at the given size; a size of 0 keeps the drawable's own. */
    public static Drawable resize(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    public static Bitmap loadBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The bitmap scaled to the launcher-icon size of the screen. */
    public static Bitmap toIconBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Context c = BrothersApplication.getInstance();
        int size = c == null ? 72 : (int) (48 * c.getResources().getDisplayMetrics().density + 0.5f);
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    public static String getFileExtension(String name) {
        return XLFileTypeUtil.extractFileExt(name);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    public static int getStatusBarHeight(Activity activity) {
        return getStatusBarHeight((Context) activity);
    }

    private static int drawable(String name) {
        Context c = BrothersApplication.getInstance();
        return c == null ? 0 : c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    public static int getNormalVipIcon(int level) {
        return drawable("ic_normal_vip_level");
    }

    public static int getSuperVipIcon(int level) {
        return drawable("ic_super_vip_level");
    }

    public static int getPlatinumVipIcon(int level) {
        return drawable("ic_basevip_defaultlevel");
    }
}
