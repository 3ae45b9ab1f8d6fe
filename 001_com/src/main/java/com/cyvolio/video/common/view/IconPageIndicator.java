/*
 * Horizontal scroll view that shows one icon per adapter page inside an IconContainer and widens
 * the icon of the selected page into a bar. setViewPager binds a ViewPager whose adapter must be
 * an IconPageAdapter, registers this view as the pager's page-change listener and calls populate
 * to rebuild the icons. onPageSelected maps the pager position onto the icon count and calls
 * setCurrentItem, which fixes the widths and queues a scroll that centres the selected icon. It
 * then runs a 400 ms animation that widens the new icon while narrowing one neighbour. currentPage
 * and previousPage are shared by these methods and the animation, and every pager callback is also
 * forwarded to an optional listener.
 */
package com.cyvolio.video.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvolio.video.common.util.DisplayUtil;
import com.cyvolio.video.home.R;

/**
 * PageIndicator用于在ViewPager一旁显示可视的页码指示符<br>
 * 指示符为一个带动画的滑块<br>
 *
 */
public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {
    /**
     * The animator counts from 0 up to this value; with itemWidth*peek/20, the selected icon grows
     * from half an item width to a full one.
     */
    private static final int MIN_RELATIVE_POS = 10; // 动画取值的上限

    private ViewPager.OnPageChangeListener pageChangeListener;
    final IconContainer container;
    private ViewPager viewPager;
    int currentPage;
    int previousPage;
    /**
     * The pending centring scroll is kept so it can be posted again on attach and cancelled on
     * detach; it sets itself to null once it has run.
     */
    Runnable scrollRunnable;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);

        container = new IconContainer(context, R.attr.common_vpiIconPageIndicatorStyle);
        addView(container, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs again a centring scroll that was queued while the view was detached.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions may exceed the icon count; with 3 icons, position 7 maps to icon 1. The
        // count must be positive here.
        position = position % ((IconPageAdapter) viewPager.getAdapter()).getCount();
        // Returning early also skips the forwarded callback, so the outer listener only sees
        // selections that change the icon.
        if (position == currentPage) {
            return;
        }
        // setCurrentItem stores the old page in previousPage and snaps the widths to 20 dp and 4
        // dp; the animation below then overrides them frame by frame.
        setCurrentItem(position);

        final ValueAnimator animator = ValueAnimator.ofInt(0, MIN_RELATIVE_POS);
        animator.setDuration(400);
        animator.setInterpolator(new IndicatorInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                int peek = (Integer) animation.getAnimatedValue();
                // Guards against populate having rebuilt fewer icons while the animation is
                // running.
                if (container.getChildCount() <= currentPage) {
                    return;
                }
                View selectedView = container.getChildAt(currentPage);
                if (selectedView == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = selectedView.getLayoutParams();

                int itemWidth = DisplayUtil.dp2px(getContext(), 20.0F);
                // Moving right, except when the previous page was the last icon. The left-hand
                // neighbour (currentPage - 1) shrinks, and it need not be previousPage.
                if (previousPage < currentPage && previousPage + 1 != container.getChildCount()) { // 向右滑动
                    // In dp, the selected icon goes from 10 at peek 0 to 20 at peek 10, and the
                    // neighbour from 4 + 10 = 14 down to 4; the pixel math uses integer division.
                    layoutParams.width = itemWidth * peek / 20 + itemWidth / 2;
                    View neighbour = container.getChildAt(currentPage - 1);
                    ViewGroup.LayoutParams neighbourLayoutParams = neighbour.getLayoutParams();
                    neighbourLayoutParams.width = DisplayUtil.dp2px(getContext(), 4.0F) + itemWidth / 2 - itemWidth * peek / 20;
                    selectedView.setLayoutParams(layoutParams);
                    neighbour.setLayoutParams(neighbourLayoutParams);
                } else if (previousPage > currentPage && previousPage != 0) { // 向左滑动
                    layoutParams.width = itemWidth * peek / 20 + itemWidth / 2;
                    View neighbour = container.getChildAt(currentPage + 1);
                    ViewGroup.LayoutParams neighbourLayoutParams = neighbour.getLayoutParams();
                    neighbourLayoutParams.width = DisplayUtil.dp2px(getContext(), 4.0F) + itemWidth / 2 - itemWidth * peek / 20;
                    selectedView.setLayoutParams(layoutParams);
                    neighbour.setLayoutParams(neighbourLayoutParams);
                }
            }
        });
        animator.start();

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing; a different pager first has the old pager's
        // listener removed.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) {
            // An adapter is required because populate reads the count and icon resource from it
            // straight away.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);

        populate();
    }

    /**
     * ViewPager数据可能会变更，变更后通过此函数重建
     */
    public final void populate() {
        // Rebuilds every icon from scratch; call this after the adapter's data changes.
        container.removeAllViews();
        IconPageAdapter adapter = (IconPageAdapter) viewPager.getAdapter();
        final int count = adapter.getCount();
        // Clamps a page that is now out of range, e.g. currentPage 5 with 3 icons becomes 2. A
        // count of 0 leaves it unchanged.
        if (currentPage >= count && count > 0) {
            previousPage = currentPage;
            currentPage = count - 1;
        }

        int i = 0;
        while (i < count) {
            ImageView iconView = new ImageView(getContext(), null, R.attr.common_vpiIconPageIndicatorStyle);
            iconView.setImageResource(adapter.getIconResId());
            // Only the current page's icon starts wide (20 dp); the others are 4 dp dots.
            int width = i == currentPage ? DisplayUtil.dp2px(getContext(), 20.0F) : DisplayUtil.dp2px(getContext(), 4.0F);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.START;
            i++;
            // i has already been incremented, so every icon but the last gets the 5 dp gap.
            if (i != count) {
                lp.rightMargin = DisplayUtil.dp2px(getContext(), 5.0F);
            }
            container.addView(iconView, lp);
        }
        // Re-applies the widths and queues the centring scroll; this also sets previousPage equal
        // to currentPage.
        setCurrentItem(currentPage);
        requestLayout();
    }

    /**
     * 主动切换指示符对应的当前页面
     *
     * @param item 当前页码
     */
    public void setCurrentItem(int item) {
        // A pager must be bound before the current item can be set.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        previousPage = currentPage;
        currentPage = item;
        int count = container.getChildCount();
        int i = 0;
        while (i < count) {
            View child = container.getChildAt(i);
            boolean isSelected = i == item;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Only icons with LinearLayout params are resized and given margins; every child still
            // gets its selected state.
            if (lp != null && lp instanceof LinearLayout.LayoutParams) {
                if (isSelected) {
                    lp.width = DisplayUtil.dp2px(getContext(), 20.0F);
                } else {
                    lp.width = DisplayUtil.dp2px(getContext(), 4.0F);
                }
                if (i + 1 != count) {
                    ((LinearLayout.LayoutParams) lp).rightMargin = DisplayUtil.dp2px(getContext(), 5.0F);
                } else {
                    ((LinearLayout.LayoutParams) lp).rightMargin = 0;
                }
                child.setLayoutParams(lp);
            }
            child.setSelected(isSelected);
            if (isSelected) {
                final View targetView = container.getChildAt(item);
                // Cancels any earlier pending scroll, so only the newest selection is scrolled to.
                if (scrollRunnable != null) {
                    removeCallbacks(scrollRunnable);
                }
                scrollRunnable = new Runnable() {
                    public final void run() {
                        // Centres the icon in the visible width; for example, an icon at left 300
                        // and 20 wide in a 200-wide view gives 300 - 90 = 210.
                        int scroll = targetView.getLeft() - (getWidth() - targetView.getWidth()) / 2;
                        smoothScrollTo(scroll, 0);
                        scrollRunnable = null;
                    }
                };
                post(scrollRunnable);
            }
            i++;
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }
}
