/*
 * Base for pages hosted in a ViewPager that turns page selection into onFragmentShow and
 * onFragmentHide calls. On its first view creation it reads its own index from the "position"
 * argument, finds the pager with id viewPager through the window's root view, and listens for
 * selection changes, forwarding scroll events to the two abstract hooks. onResume and onPause also
 * fire show and hide, but only while this fragment's index is the selected one.
 */
package com.cyvolio.video.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvolio.video.common.fragment.BaseFrament;
import com.cyvolio.video.home.R;

public abstract class BaseHomeFragment extends BaseFrament {

    /**
     * Stays 0 when no arguments were supplied.
     */
    protected int position = 0;
    int selectedPosition = 0;
    private boolean initialized = false;
    boolean selected = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The guard keeps a recreated view from adding a second listener to the pager.
        if (!initialized) {
            initialized = true;

            Bundle arguments = getArguments();
            if (arguments != null) {
                position = arguments.getInt("position");
            }
            selectedPosition = position;
            View rootView = getView().getRootView();
            View findView = rootView.findViewById(R.id.viewPager);
            // Without such a pager no listener is added and selectedPosition stays equal to
            // position, so resume and pause always treat this fragment as selected.
            if (findView == null || !(findView instanceof ViewPager)) {
                return;
            }
            ViewPager viewPager = (ViewPager) findView;
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    onPageScrolled2(position, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    selectedPosition = position;
                    // The listener's parameter shadows the field, hence the qualified access.
                    if (BaseHomeFragment.this.position == selectedPosition) {
                        selected = true;
                        onFragmentShow();
                    } else {
                        selected = false;
                        onFragmentHide();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    onPageScrollStateChanged2(state);
                }
            });
        }
    }

    protected abstract void onPageScrolled2(int position, int positionOffsetPixels);

    protected abstract void onPageScrollStateChanged2(int state);

    protected void onFragmentShow() {
    }

    protected void onFragmentHide() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (position == selectedPosition) {
            selected = true;
            onFragmentShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (position == selectedPosition) {
            selected = false;
            onFragmentHide();
        }
    }
}
