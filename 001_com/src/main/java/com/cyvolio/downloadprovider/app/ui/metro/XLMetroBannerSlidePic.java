/*
 * Shows a picture tile that scrolls vertically over two stacked image views, with the front view
 * above the back view. autoScroll pans slowly until a picture's bottom meets the tile's bottom.
 * showNextImage loads the new picture into the back view and slides one tile height down with the
 * eased scroller. Each start first calls setCurrentScroller, so the base class's computeScroll
 * follows the scroller that was started.
 */
package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import com.cyvolio.downloadprovider.R;

/**
 * shows the slide
 * a vertical flipping animation
 *
 */
public class XLMetroBannerSlidePic extends XLMetroScrollBase {

    public static final String TAG2 = XLMetroBannerSlidePic.class.getSimpleName();

    public XLMetroBannerSlidePic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLMetroBannerSlidePic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        // Front is added first, so getChildAt(0) elsewhere is the front view, and the base layout
        // puts it on top.
        frontView = (ImageView) LayoutInflater.from(context).inflate(R.layout.metro_slide_pic_item, null);
        backView = (ImageView) LayoutInflater.from(context).inflate(R.layout.metro_slide_pic_item, null);
        addView(frontView);
        addView(backView);
        resetAspectRatio();
    }

    private void resetAspectRatio() {
        // Children are measured at width times this ratio; for example, 960 wide gives 540 tall.
        aspectRatio = 0.5625f;
    }

    private void initExtras() {

    }

    /**
     * 是否已经滚过第一张图
     *
     * @return
     */
    private boolean isScrolledPastFirst() {
        return getScrollY() >= frontView.getHeight();
    }

    @Override
    protected void init() {
        initViews();
        initExtras();

        scrollerFirst = new Scroller(context, new LinearInterpolator());
        scrollerSecond = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    public void setImage(Bitmap bitmap) {
        ((ImageView) frontView).setImageBitmap(bitmap);
    }

    @Override
    protected void stopScrolling(boolean arg) {
        // stop the animation if it is currently running
        if (!scrollerFirst.isFinished()) {
            scrollerFirst.abortAnimation();
        }

        if (!scrollerSecond.isFinished()) {
            scrollerSecond.abortAnimation();
        }
    }

    @Override
    protected boolean autoScroll(Object arg) {
        boolean started = false;
        int scrollY = getScrollY();
        int target = getChildAt(0).getHeight();// ImageView的高度
        int myHeight = getHeight();

        int dist = 0;
        // Pans to where the current picture's bottom meets the tile's bottom: the back view's
        // bottom (at 2 * target) once past the first view, otherwise the front's. For example,
        // target 540, height 300 and scrollY 0 give dist 240.
        if (scrollY >= target) {
            dist = target * 2 - myHeight - scrollY;
        } else {
            dist = target - myHeight - scrollY;
        }

        // Zero or a negative value means that bottom is already showing, so nothing starts and
        // false is returned.
        if (dist > 0) {
            setCurrentScroller(0);// USING_FIRST
            scrollerFirst.startScroll(0, scrollY, 0, dist, 3000);
            invalidate();
            started = true;
        }

        return started;
    }

    public void snapToBottom() {
        int scrollY = getScrollY();
        int target = getChildAt(0).getHeight();// ImageView的高度
        int myHeight = getHeight();
        // Only when the front's lower edge is already on screen does it jump so the back view's
        // top sits at the tile's top; for example, target 540, height 300 and scrollY 300 become
        // 540.
        if (scrollY > target - myHeight) {
            scrollTo(0, target);
        }
    }

    @Override
    protected void showNextImage(Object arg) {
        int myHeight = getHeight();
        int target = getChildAt(0).getHeight();// ImageView的高度

        // Do a flip if already scrolled past the first slide
        if (isScrolledPastFirst()) {
            // The back picture moves to the front and the scroll goes to the front's bottom, so
            // the same picture stays on screen while the back view is reused for the new one.
            Drawable drawable = ((ImageView) backView).getDrawable();
            ((ImageView) frontView).setImageDrawable(drawable);
            scrollTo(0, target - myHeight);
        }

        if (arg instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) arg;
            ((ImageView) backView).setImageBitmap(bitmap);
        } else {
            ((ImageView) backView).setImageResource(R.drawable.default_metro);
        }

        int scrollY = getScrollY();

        {// start the second scroller
            setCurrentScroller(1);// USING_SECOND
            // Slides one tile height down; starting from 240 with height 300, it ends at 540, the
            // back view's top, so the next call takes the flip branch.
            scrollerSecond.startScroll(0, scrollY, 0, myHeight, 1000);
        }

        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
