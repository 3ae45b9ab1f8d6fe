package com.cyvolio.tdlive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** A small heart of the given colour, drawn for the chat's "[HEART_#RRGGBB]" marks. */
public class HeartIcon {

    public static Bitmap createBitmap(Context context, int color) {
        int size = (int) (14 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        float s = size;
        Path heart = new Path();
        heart.moveTo(s / 2, s * 0.9f);
        heart.cubicTo(-s * 0.2f, s * 0.4f, s * 0.25f, -s * 0.1f, s / 2, s * 0.25f);
        heart.cubicTo(s * 0.75f, -s * 0.1f, s * 1.2f, s * 0.4f, s / 2, s * 0.9f);
        canvas.drawPath(heart, paint);
        return bitmap;
    }
}
