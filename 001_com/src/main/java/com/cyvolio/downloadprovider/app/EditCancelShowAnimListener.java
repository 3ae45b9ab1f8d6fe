package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** When the resource box's search animation ends, editCancelButton is visible. */
class EditCancelShowAnimListener implements Animation.AnimationListener {
    private final ResourceBoxActivity activity;

    EditCancelShowAnimListener(ResourceBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.editCancelButton.setVisibility(View.VISIBLE);
        activity.editButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
