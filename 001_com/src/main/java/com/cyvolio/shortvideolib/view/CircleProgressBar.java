/*
 * Draws a circular progress ring: first a full background circle, then an arc swept clockwise from
 * the top in proportion to a percent progress value. Size, thickness and colors come from
 * dimension and color resources rather than the measured view size. setProgress stores the value
 * and invalidates, so onDraw repaints with it.
 */
package com.cyvolio.shortvideolib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.shortvideolib.R;

/**
 * 进度条
 */
public class CircleProgressBar extends View {

    private Paint paint;

    private RectF bounds;//圆圈显示的宽度和高度

    private float viewHeight;
    private float viewWidth;
    private float progressWidth;
    private float progressThickness;
    private int progressColor;
    private int thicknessColor;

    private int progress;
    private int strokeWidth;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs,  int defStyle) {
        super(context, attrs, defStyle);

        // These resource values, not getWidth or getHeight, fix where the ring sits.
        viewWidth = context.getResources().getDimension(R.dimen.circleprogressbar_width);
        viewHeight = context.getResources().getDimension(R.dimen.circleprogressbar_height);
        progressWidth = context.getResources().getDimension(R.dimen.circleprogressbar_progresswidth);
        progressThickness = context.getResources().getDimension(R.dimen.circleprogressbar_progressthickness);
        progressColor = context.getResources().getColor(R.color.circleprogressbar_progressColor);
        thicknessColor = context.getResources().getColor(R.color.circleprogressbar_progressThicknessColor);


        initDrawing();
    }

    private void initDrawing() {
        progress = 0;
        // The cast truncates toward zero, so a thickness of 4.7 px strokes at 4 px.
        strokeWidth = (int) progressThickness;//圆圈宽度
        // Centres a progressWidth square in the resource box; for a 100 by 100 box and
        // progressWidth 80, bounds run from 10 to 90 on both axes.
        float left = (viewWidth - progressWidth) / 2;
        float right = progressWidth + left;
        float top = (viewHeight - progressWidth)/ 2;
        float bottom = progressWidth + top;
        bounds = new RectF(left, top, right, bottom);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);//画笔宽度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero color resource is swapped for a fixed fallback color before the background circle
        // is drawn.
        if (thicknessColor == 0/*Color.TRANSPARENT*/) {
            paint.setColor(0x00FFFF00);
        } else {
            paint.setColor(thicknessColor);
        }
        // Start angle 270 is the top of the circle in Android's clockwise angle system, so both
        // arcs begin at twelve o'clock.
        canvas.drawArc(bounds, 270, 360, false, paint);//背影
        if (progress > 0) {
            paint.setAlpha(0);
            if (progressColor == 0/*Color.TRANSPARENT*/) {
                paint.setColor(0x00FF0000);//设置进度的颜色
            } else {
                paint.setColor(progressColor);
            }

            // Integer math: progress 25 sweeps 90 degrees, and progress 33 gives 11880 / 100 = 118
            // degrees.
            canvas.drawArc(bounds, 270, 360 * progress / 100, false, paint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
