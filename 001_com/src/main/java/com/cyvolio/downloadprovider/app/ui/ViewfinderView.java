package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * The code scanner's finder: the screen outside the framing rectangle is dimmed and the
 * rectangle outlined. While a result shows, drawing stops (setDrawing(false)).
 */
public class ViewfinderView extends View {
    private static boolean drawing = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDrawing(Boolean draw) {
        drawing = draw.booleanValue();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get() == null ? null : CameraManager.get().getFramingRect();
        if (!drawing || frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);
    }
}
