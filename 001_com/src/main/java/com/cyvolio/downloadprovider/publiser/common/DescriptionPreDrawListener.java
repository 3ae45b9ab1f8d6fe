package com.cyvolio.downloadprovider.publiser.common;

import android.view.ViewTreeObserver;

/** Once laid out, a description longer than two lines is folded and gets the unfold arrow. */
class DescriptionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final PublisherActivity activity;

    DescriptionPreDrawListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.descView.getViewTreeObserver().removeOnPreDrawListener(this);
        boolean long_ = activity.descView.getLineCount() > 2;
        activity.toggleTitle.setVisibility(long_ ? android.view.View.VISIBLE : android.view.View.GONE);
        if (long_) {
            activity.descView.setMaxLine(2);
        }
        return true;
    }
}
