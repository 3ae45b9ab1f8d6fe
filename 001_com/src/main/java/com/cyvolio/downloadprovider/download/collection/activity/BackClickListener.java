package com.cyvolio.downloadprovider.download.collection.activity;

import android.view.View;

/** The back button closes the screen. */
final class BackClickListener implements View.OnClickListener {
    final CollectionHistoryActivity activity;

    BackClickListener(CollectionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
