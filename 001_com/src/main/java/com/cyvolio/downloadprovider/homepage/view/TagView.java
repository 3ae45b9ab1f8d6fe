/*
 * Text view used as one tag in TagGroup. horizontalOffset carries the gap TagGroup leaves after it
 * on its line, and each constructor builds a fill paint and a 1-pixel stroke paint in one colour.
 */
package com.cyvolio.downloadprovider.homepage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TagView extends TextView {
    /**
     * Written by TagGroup.justifyLine during measure and read by its onLayout; stays 0 until a
     * line holding this tag is justified.
     */
    public int horizontalOffset = 0;

    private static final int strokeColor = 0xfff0f1f1;
    private static final int fillColor = 0xfff0f1f1;
    private Paint fillPaint;
    private Paint strokePaint;

    public TagView(Context context) {
        super(context);
        initPaints();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Called from every constructor so both paints exist however the view is created, including
     * inflation from XML.
     */
    private void initPaints() {
        fillPaint = createFillPaint();
        strokePaint = createStrokePaint();
    }

    private Paint createFillPaint() {
        Paint paint = new Paint();
        paint.setColor(fillColor);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        return paint;
    }

    private Paint createStrokePaint() {
        Paint paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
