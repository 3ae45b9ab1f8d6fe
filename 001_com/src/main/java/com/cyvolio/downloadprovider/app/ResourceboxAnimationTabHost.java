/*
 * A TabHost that counts the tabs added to it and can animate tab content when the current tab
 * changes. With animation enabled, moving to a higher index plays the slide_left out animation on
 * the old view and slide_left in on the new one. A lower index plays the slide_right pair, and
 * reselecting the same index plays nothing. Animation starts disabled.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.cyvolio.downloadprovider.R;

public class ResourceboxAnimationTabHost extends TabHost {
    private Animation slideLeftOut;
    private Animation slideLeftIn;
    private Animation slideRightIn;
    private Animation slideRightOut;
    private boolean animationEnabled;
    /**
     * Incremented in addTab before the superclass adds the tab.
     */
    private int tabCount;

    public ResourceboxAnimationTabHost(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.resource_slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(context, R.anim.resource_slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(context, R.anim.resource_slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(context, R.anim.resource_slide_right_out);
        animationEnabled = false;
    }

    @Override
    public void addTab(TabSpec tabSpec) {
        tabCount++;
        super.addTab(tabSpec);
    }

    @Override
    public void setCurrentTab(int index) {
        // Read before super.setCurrentTab so that the old index and the old view can be compared
        // and animated.
        int currentIndex = getCurrentTab();
        if (getCurrentView() != null && animationEnabled) {
            if (index > currentIndex) {
                getCurrentView().startAnimation(slideLeftOut);
            } else if (index < currentIndex) {
                getCurrentView().startAnimation(slideRightOut);
            }
        }
        super.setCurrentTab(index);
        // After the switch, getCurrentView returns the new tab's view, which gets the matching in
        // animation. For example, going from tab 0 to tab 2 plays left out on the old view and
        // left in on the new one.
        if (animationEnabled) {
            if (index > currentIndex) {
                getCurrentView().startAnimation(slideLeftIn);
            } else if (index < currentIndex) {
                getCurrentView().startAnimation(slideRightIn);
            }
        }
    }
}
