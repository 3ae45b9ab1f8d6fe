package com.cyvolio.shortvideolib.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recorder's round progress: an arc that fills as the progress nears its maximum.
 */
public class RoundProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxProgress = 100;
    private float progress;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xff, 0x4b, 0x4b));
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setMaxProgress(float max) {
        maxProgress = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = maxProgress <= 0 ? 0 : 360f * Math.min(progress, maxProgress) / maxProgress;
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
