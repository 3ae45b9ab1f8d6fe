package com.cyvolio.downloadprovider.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;

/**
 * Makes the navigation grids' site icons: a downloaded logo scaled into a rounded square, or, with
 * no logo, the site name's first letter on one.
 */
public class IconLoader {
    private int iconWidth = 72;
    private int iconHeight = 72;
    private int cornerRadius = 14;

    public IconLoader(Activity activity, Handler handler) {
    }

    public void setIconSize(int width, int height, int radius) {
        iconWidth = width;
        iconHeight = height;
        cornerRadius = radius;
    }

    public Bitmap createTextIcon(Context context, String name) {
        Bitmap icon = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x3d, 0x8b, 0xe0));
        canvas.drawRoundRect(new RectF(0, 0, iconWidth, iconHeight), cornerRadius, cornerRadius, paint);
        if (name != null && name.length() > 0) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(iconHeight / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(name.substring(0, 1), iconWidth / 2f, iconHeight * 2 / 3f, paint);
        }
        return icon;
    }

    public Bitmap createIcon(Context context, Bitmap logo, String name) {
        Bitmap icon = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF bounds = new RectF(0, 0, iconWidth, iconHeight);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        canvas.drawBitmap(logo, null, bounds, paint);
        return icon;
    }

    public Bitmap createBitmapIcon(Context context, Bitmap logo, String name) {
        return createIcon(context, logo, name);
    }
}
