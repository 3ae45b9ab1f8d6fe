package com.cyvolio.downloadprovider.homepage.view;

import android.animation.Animator;

/** Once the header has closed, the layout is closed. */
final class CloseAnimatorListener extends PullAnimatorListener {
    CloseAnimatorListener(PullLayout layout) {
        super(layout);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.status = PullLayout.Status.Close;
    }
}
