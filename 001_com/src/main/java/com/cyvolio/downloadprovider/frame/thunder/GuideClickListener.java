package com.cyvolio.downloadprovider.frame.thunder;

import android.view.View;

/** A tap on the movie screen's guide closes it. */
class GuideClickListener implements View.OnClickListener {
    private final MovieActivity activity;

    GuideClickListener(MovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View guide) {
        guide.setVisibility(View.GONE);
    }
}
