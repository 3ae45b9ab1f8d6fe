package com.cyvolio.tdlive.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Drawables, colours and backgrounds for the live views, from resources. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static Drawable getDrawable(Resources resources, int resId) {
        try {
            return resources.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return getDrawable(context.getResources(), resId);
    }

    public static Drawable getDrawable(View view, int resId) {
        return getDrawable(view.getResources(), resId);
    }

    public static Drawable getPlaceholderDrawable(Context context, int resId) {
        return resId == 0 ? null : getDrawable(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    public static int getColor(View view, int resId) {
        return view.getResources().getColor(resId);
    }

    public static void setDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setBackgroundBitmap(View view, Bitmap bitmap) {
        if (view != null) {
            view.setBackground(bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    public static float getLineSpacingMultiplier(TextView textView) {
        return textView.getLineSpacingMultiplier();
    }

    public static float getLineSpacingOffset(TextView textView) {
        return textView.getLineSpacingExtra();
    }
}
