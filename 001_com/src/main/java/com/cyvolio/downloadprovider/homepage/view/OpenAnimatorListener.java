package com.cyvolio.downloadprovider.homepage.view;

import android.animation.Animator;

/** Once the header has opened, the layout is open. */
final class OpenAnimatorListener extends PullAnimatorListener {
    OpenAnimatorListener(PullLayout layout) {
        super(layout);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.status = PullLayout.Status.Open;
    }
}
