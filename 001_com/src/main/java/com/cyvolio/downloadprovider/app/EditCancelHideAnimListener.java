package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** When the resource box's search animation ends, editCancelButton is invisible. */
class EditCancelHideAnimListener implements Animation.AnimationListener {
    private final ResourceBoxActivity activity;

    EditCancelHideAnimListener(ResourceBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.editCancelButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
