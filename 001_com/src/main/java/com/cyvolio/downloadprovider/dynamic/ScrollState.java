package com.cyvolio.downloadprovider.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvolio.downloadprovider.search.ui.widget.HomeTitleBar;

/**
 * The dynamic tab's header (title and tab row): a swipe up moves it out of sight, a swipe down
 * brings it back; in full screen it stays put and its placeholder is hidden. The pages below
 * follow the header's offset.
 */
class ScrollState {
    private static final long DURATION = 200;

    Context context;
    View headerView;
    View placeholderView;
    private ViewPager viewPager;

    boolean isEnabled = false;
    boolean isFullScreen = false;
    boolean isAnimating = false;
    boolean isMovedUp = false;
    float lastX;
    float lastY;

    void init(Context context, View headerView, View placeholderView, ViewPager viewPager, HomeTitleBar titleBar) {
        this.context = context;
        this.headerView = headerView;
        this.placeholderView = placeholderView;
        this.viewPager = viewPager;
        isEnabled = context != null && headerView != null && placeholderView != null && viewPager != null;
    }

    /** Moves the header out of sight, at once or animated. */
    void hideHeader(boolean immediately) {
        if (!isEnabled) {
            return;
        }
        moveHeader(-headerView.getHeight(), immediately);
    }

    void showHeader() {
        if (!isEnabled) {
            return;
        }
        isMovedUp = false;
        moveHeader(0, false);
    }

    void exitFullScreen() {
        isFullScreen = false;
        if (isEnabled) {
            placeholderView.setVisibility(View.VISIBLE);
            showHeader();
        }
    }

    /** The pages sit below the header: offset is the header's translation (0 or less). */
    void updateOffset(int offset) {
        if (viewPager != null) {
            viewPager.setTranslationY(offset);
        }
    }

    private void moveHeader(final int to, boolean immediately) {
        headerView.animate().cancel();
        if (immediately) {
            headerView.setTranslationY(to);
            updateOffset(to);
            return;
        }
        isAnimating = true;
        headerView.animate().translationY(to).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                updateOffset(to);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }
        }).start();
    }
}
