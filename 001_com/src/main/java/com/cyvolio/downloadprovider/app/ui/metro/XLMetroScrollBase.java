/*
 * Lays out its children one under another, each measured to the given width and to width times
 * aspectRatio in height, and scrolls the whole stack vertically. Subclasses build their views and
 * both scrollers in init, which the constructor calls. computeScroll then drives scrollTo from
 * whichever scroller scrollerIndex selects.
 */
package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public abstract class XLMetroScrollBase extends ViewGroup {
    public static final String TAG = XLMetroScrollBase.class.getSimpleName();

    protected View frontView;
    protected View backView;
    protected Scroller scrollerFirst;
    protected Scroller scrollerSecond;
    protected int scrollerIndex;

    
    // child height = width * aspectRatio
    protected float aspectRatio = 1.0f;
    protected Context context;

    public XLMetroScrollBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLMetroScrollBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // init runs inside the constructor, after context is set but before any subclass field
        // initializers. Values it stores in subclass fields that have initializers are therefore
        // overwritten.
        init();
    }

    protected abstract void init();

    /**
     * 持有Scroller,当前哪个正在启动,0表示USING_FIRST,1表示USING_SECOND
     *
     * @param i
     */
    protected void setCurrentScroller(int i) {
        scrollerIndex = i;
    }

    protected void stopScrolling(boolean arg) {
    }

    protected boolean autoScroll(Object arg) {
        return false;
    }

    protected void showNextImage(Object arg) {
    }

    @Override
    public void computeScroll() {
        Scroller scroller = null;
        // Index 0 selects the first scroller; any other value selects the second.
        if (scrollerIndex == 0){
            scroller = scrollerFirst;
        }else {
            scroller = scrollerSecond;
        }
        // While the animation runs, it moves to the scroller's current Y and requests another
        // frame, so computeScroll is called again.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Stacks visible children from y = 0 at their measured sizes, so two 540-tall
                // children take 0 to 540 and 540 to 1080. GONE children take no space.
                child.layout(0, height, childWidth, height + childHeight);
                height += childHeight;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wmode = MeasureSpec.getMode(widthMeasureSpec);
        int wsize = MeasureSpec.getSize(widthMeasureSpec);
        int hmode = MeasureSpec.getMode(heightMeasureSpec);
        int hsize = MeasureSpec.getSize(heightMeasureSpec);
        if (wmode == MeasureSpec.EXACTLY || wmode == MeasureSpec.AT_MOST) {
            int height = 0;
            // The tile takes the full given height unless that height is unspecified.
            height = hmode == MeasureSpec.UNSPECIFIED ? getSuggestedMinimumHeight() : hsize;
            setMeasuredDimension(wsize, height);
            // child height = width * aspectRatio
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (aspectRatio * wsize), MeasureSpec.EXACTLY);
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                view.measure(widthMeasureSpec, childHeightMeasureSpec);
            }
        } else {
            // An UNSPECIFIED width gives no size to derive child heights from, so measuring fails
            // here.
            throw new IllegalArgumentException("wmode:" + wmode + " wsize:" + wsize + " hmode:" + hmode + " hsize:"
                    + hsize + " /" + TAG + " need exact size! Adjust your layout or override this method.");
        }
    }
}
