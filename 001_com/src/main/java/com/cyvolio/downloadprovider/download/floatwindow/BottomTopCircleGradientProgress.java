/*
 * Renders a fill level as a clipped drawable. setProgress and setSelected store state and
 * invalidate the view. Each onDraw then builds a fresh view-sized bitmap, draws the clip drawable
 * into it at a level scaled from progress, and paints that bitmap onto the view canvas. The
 * selected flag picks which of two drawable resources is clipped.
 */
package com.cyvolio.downloadprovider.download.floatwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * Custom view that draws a bottom-to-top clipped progress bar, gradient when selected
 * and single-colored otherwise.
 */
public class BottomTopCircleGradientProgress extends View {
    private float progress = 0.0f;
    private Paint paint;
    /**
     * Starts true, so the gradient drawable is used until setSelected(false) is called.
     */
    private boolean selected = true;

    public BottomTopCircleGradientProgress(Context context) {
        super(context);
    }

    public BottomTopCircleGradientProgress(Context context,
             @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomTopCircleGradientProgress(Context context,
             @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Expected as a fraction; getRetangleBitmap scales it by 10000 into a ClipDrawable level, so
     * 0.25 becomes level 2500 out of the 10000 maximum.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        // Only switches drawables; it does not call super, so the view's own selected state is
        // left unchanged.
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap retangle_bitmap = getRetangleBitmap();
        setLayerType(LAYER_TYPE_HARDWARE, null);
        canvas.drawBitmap(retangle_bitmap, 0.0f, 0.0f, this.paint);
    }

    private Bitmap getRetangleBitmap() {
        int width = getWidth();
        int height = getHeight();
        // Allocated on every draw and sized to the view; Bitmap.createBitmap throws if width or
        // height is zero, so drawing must happen after layout has given the view a size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ClipDrawable clipDrawable;
        if (this.selected) {
            clipDrawable = (ClipDrawable) getContext().getResources().getDrawable(R.drawable.bottom_top_clip_gradient_color);
        } else {
            clipDrawable = (ClipDrawable) getContext().getResources().getDrawable(R.drawable.bottom_top_clip_single_color);
        }
        clipDrawable.setBounds(new Rect(0, 0, width, height));
        clipDrawable.setLevel((int) (this.progress * 10000.0f));
        Canvas canvas = new Canvas(bitmap);
        clipDrawable.draw(canvas);
        return bitmap;
    }
}
