package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

/** The title bar's back button: closes the liked list. */
final class BackClickListener implements View.OnClickListener {
    private final LikeContentActivty activity;

    BackClickListener(LikeContentActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
