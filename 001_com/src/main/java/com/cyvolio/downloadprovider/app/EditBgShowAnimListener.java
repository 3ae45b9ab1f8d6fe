package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** When the resource box's search animation ends, completeListBg is visible. */
class EditBgShowAnimListener implements Animation.AnimationListener {
    private final ResourceBoxActivity activity;

    EditBgShowAnimListener(ResourceBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.completeListBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
