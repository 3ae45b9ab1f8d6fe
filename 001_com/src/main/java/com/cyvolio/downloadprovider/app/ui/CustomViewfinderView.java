package com.cyvolio.downloadprovider.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * The app scanner's finder: the framing rectangle the picture of an app is taken in; while a
 * picture is taken it shows the picture in the rectangle, and while it is recognised the
 * rectangle is drawn in the recognising colour.
 */
public class CustomViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean capturing;
    private boolean recognizing;
    private Bitmap captureBitmap;

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCapture(boolean capture) {
        capturing = capture;
        if (!capture) {
            captureBitmap = null;
        }
    }

    public void setCaptureBitmap(Bitmap bitmap) {
        captureBitmap = bitmap;
        invalidate();
    }

    public void drawViewfinder() {
        recognizing = false;
        invalidate();
    }

    public void drawRecognizing() {
        recognizing = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get() == null ? null : CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        if (capturing && captureBitmap != null) {
            canvas.drawBitmap(captureBitmap, null, frame, null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(recognizing ? Color.YELLOW : Color.WHITE);
        canvas.drawRect(frame, paint);
    }
}
