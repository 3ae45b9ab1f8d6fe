/*
 * Plays a diagonal wipe over an image. starAction clips drawing to a path that grows from the
 * top-left corner on each tick, revealing the image when started from the left and erasing it when
 * started from the right. A posted runnable adds 60 px to offsetX until it reaches the width, then
 * to offsetY until it reaches the height, repainting each time. At the end the view stays visible
 * or becomes GONE, and the listener's onEnd runs. staticShow stops clipping and shows the full
 * image.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ClickActionImageView extends ImageView {
    ActionStateListener callback;
    /**
     * fromLeft picks reveal or erase; the offsets track the wipe's progress in pixels, first
     * across the width and then down the height.
     */
    boolean fromLeft = true;
    int offsetX = 0;
    int offsetY = 0;
    /**
     * True while no wipe is running, so onDraw paints the whole image without clipping.
     */
    private boolean staticShown = true;

    public interface ActionStateListener {
        void onStart(boolean isLeft);

        void onEnd(boolean isLeft);
    }

    public ClickActionImageView(Context context) {
        super(context);
    }

    public ClickActionImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickActionImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (staticShown) {
            super.onDraw(canvas);
        } else {
            if (canMoveHorizontally() || canMoveVertically()) {
                Path path = new Path();
                if (fromLeft) {
                    path.lineTo(0, 0);
                    if (canMoveHorizontally()) {
                        path.lineTo((offsetX > getMeasuredWidth() ? getMeasuredWidth() : offsetX), 0);
                        path.lineTo(0, (offsetX > getMeasuredHeight() ? getMeasuredHeight() : offsetX));
                    } else if (canMoveVertically()) {
                        path.lineTo(getMeasuredWidth(), 0);
                        path.lineTo(getMeasuredWidth(), (offsetY > getMeasuredHeight() ? getMeasuredHeight() : offsetY));
                        path.lineTo((offsetY > getMeasuredWidth() ? getMeasuredWidth() : offsetY), getMeasuredHeight());
                        path.lineTo(0, getMeasuredHeight());
                    }
                    path.lineTo(0, 0);
                } else {
                    path.moveTo(getMeasuredWidth(), getMeasuredHeight());
                    if (canMoveHorizontally()) {
                        path.lineTo(0, getMeasuredHeight());
                        path.lineTo(0, offsetX);
                        path.lineTo(offsetX, 0);
                        path.lineTo(getMeasuredWidth(), 0);
                    } else if (canMoveVertically()) {
                        path.lineTo(offsetY, getMeasuredHeight());
                        path.lineTo(getMeasuredWidth(), offsetY);
                    }
                    path.lineTo(getMeasuredWidth(), getMeasuredHeight());
                }
                canvas.clipPath(path);
                super.onDraw(canvas);
            } else {
                super.onDraw(canvas);
            }
        }
    }

    public void setCallBack(ActionStateListener callback) {
        this.callback = callback;
    }

    /**
     * Resets the offsets to zero and cancels any running wipe before calling onStart; the first
     * tick follows 20 ms later.
     */
    public void starAction(boolean isLeft) {
        staticShown = false;
        this.fromLeft = isLeft;
        reset();
        removeCallbacks(animRunnable);
        if (callback != null)
            callback.onStart(fromLeft);
        postDelayed(animRunnable, 20L);
    }

    public void staticShow() {
        staticShown = true;
        reset();
    }

    private void reset() {
        offsetX = 0;
        offsetY = 0;
        invalidate();
        setVisibility(VISIBLE);
    }

    final boolean canMoveHorizontally() {
        return offsetX < getMeasuredWidth();
    }

    final boolean canMoveVertically() {
        return offsetY < getMeasuredHeight();
    }

    /**
     * For a 200 x 200 view, offsetX goes 60, 120, 180, 240 and then offsetY does the same, so the
     * wipe ends on the eighth tick, about 20 + 7 * 50 = 370 ms after it starts.
     */
    Runnable animRunnable = new Runnable() {

        @Override
        public void run() {
            if (canMoveHorizontally())
                offsetX += 60;
            else
                offsetY += 60;
            invalidate();
            if (canMoveVertically()) {
                removeCallbacks(ClickActionImageView.this.animRunnable);
                postDelayed(ClickActionImageView.this.animRunnable, 50);
            } else {
                removeCallbacks(ClickActionImageView.this.animRunnable);
                // A reveal leaves the image shown; an erase removes the view from layout.
                setVisibility(fromLeft ? View.VISIBLE : View.GONE);

                if (callback != null)
                    callback.onEnd(fromLeft);
            }
        }
    };
}
