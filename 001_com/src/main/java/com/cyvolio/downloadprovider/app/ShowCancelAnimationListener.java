package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** When the cancel button has come in, it stays shown and the edit button steps aside. */
class ShowCancelAnimationListener implements Animation.AnimationListener {
    private final ResourceBoxMySitesView view;

    ShowCancelAnimationListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.cancelButton.setVisibility(View.VISIBLE);
        view.editButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
