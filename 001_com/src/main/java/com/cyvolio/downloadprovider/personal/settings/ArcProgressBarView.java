package com.cyvolio.downloadprovider.personal.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speed check's dial: a 262° arc, open at the bottom, filled up to the angle of the progress.
 */
public class ArcProgressBarView extends View {

    private static final float MAX_ANGLE = 262.0f;
    private static final float START_ANGLE = 90.0f + (360.0f - MAX_ANGLE) / 2.0f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public ArcProgressBarView(Context context) {
        this(context, null);
    }

    public ArcProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(0xFF9E2D94);
    }

    /** The filled angle in degrees, 0 to 262. */
    public void setProgress(float angle) {
        progress = Math.max(0.0f, Math.min(MAX_ANGLE, angle));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4.0f, Math.min(getWidth(), getHeight()) / 12.0f);
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2.0f;
        float top = (getHeight() - size) / 2.0f;
        bounds.set(left, top, left + size, top + size);
        canvas.drawArc(bounds, START_ANGLE, MAX_ANGLE, false, trackPaint);
        canvas.drawArc(bounds, START_ANGLE, progress, false, progressPaint);
    }
}
