package com.cyvolio.downloadprovider.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.cyvolio.downloadprovider.common.DrawableUtil;

/** Bitmaps from drawables, and scaled. */
public class BitmapUtil {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return DrawableUtil.drawableToBitmap(drawable);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
