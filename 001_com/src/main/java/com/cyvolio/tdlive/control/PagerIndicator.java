package com.cyvolio.tdlive.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Dots for the pages of a pager, the current one lit. */
public class PagerIndicator extends View {

    private int count;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 3 * getResources().getDisplayMetrics().density;
        float step = r * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
        }
    }
}
