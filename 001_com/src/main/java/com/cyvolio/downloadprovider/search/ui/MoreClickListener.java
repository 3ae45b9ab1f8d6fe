package com.cyvolio.downloadprovider.search.ui;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.search.HotDownloadUrlsActivity;

/** The card's title row opens the hot sites screen. */
class MoreClickListener implements View.OnClickListener {
    final HotDownloadUrlView view;

    MoreClickListener(HotDownloadUrlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.context.startActivity(new Intent(view.context, HotDownloadUrlsActivity.class));
    }
}
