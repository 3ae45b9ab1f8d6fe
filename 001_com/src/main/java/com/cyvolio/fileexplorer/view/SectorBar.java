/*
 * Custom view that draws a circle in backgroundColor and, over it, a sector in percentColor whose
 * sweep is percent of a full turn, running clockwise. XML attributes set the colours, the starting
 * percent, the stroke width and whether the shapes are filled or outlined.
 */
package com.cyvolio.fileexplorer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.fileexplorer.R;

public class SectorBar extends View {
    private int backgroundColor;
    private int drawStyle;
    private Paint paint;
    private int percentColor;
    private float percent;
    private int strokeWidth;

    public SectorBar(Context context) {
        this(context, null);
    }

    public SectorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SectorBar);
        this.backgroundColor = a.getColor(R.styleable.SectorBar_backgroundColor, 0xFF000000);
        this.percentColor = a.getColor(R.styleable.SectorBar_percentColor, -1);
        this.percent = a.getFloat(R.styleable.SectorBar_percent, 0.0f);
        this.strokeWidth = a.getInt(R.styleable.SectorBar_strokeWidth, 0);
        // drawStyle 1, the default, fills both shapes; any other value draws them as outlines with
        // strokeWidth.
        this.drawStyle = a.getInt(R.styleable.SectorBar_drawStyle, 1);
        a.recycle();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        if (this.drawStyle == 1) {
            this.paint.setStyle(Paint.Style.FILL);
            return;
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
    }

    /**
     * Clamps into 0..1, so -0.2 is stored as 0 and 1.5 is stored as 1.
     */
    public void setPercent(float percent) {
        if (percent < 0.0f) {
            this.percent = 0.0f;
        } else if (percent > 1.0f) {
            this.percent = 1.0f;
        } else {
            this.percent = percent;
        }
    }

    public float getPercent() {
        return this.percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Background circle, then the percentage sector starting at the top
        this.paint.setColor(this.backgroundColor);
        // The circle is centred, and its radius is half the shorter side minus strokeWidth: a
        // 200x100 view with strokeWidth 4 gives centre (100, 50) and radius 46.
        canvas.drawCircle((float) (width >> 1), (float) (height >> 1), (float) ((Math.min(width, height) >> 1) - this.strokeWidth), this.paint);
        this.paint.setColor(this.percentColor);
        // Android angles run clockwise from three o'clock, so 270 is twelve o'clock, and percent
        // 0.25 sweeps 90 degrees. The arc's oval is the whole view inset by strokeWidth. useCenter
        // is true only when filling, which draws a pie wedge rather than an open arc.
        canvas.drawArc(new RectF((float) this.strokeWidth, (float) this.strokeWidth, (float) (width - this.strokeWidth), (float) (height - this.strokeWidth)), 270.0f, this.percent * 360.0f, this.drawStyle == 1, this.paint);
    }
}
