package com.cyvolio.downloadprovider.search;

import android.view.View;

/** The cancel word beside the box: leaves the big search screen as back does. */
class CancelClickListener implements View.OnClickListener {
    private final BigSearchIndexActivity activity;

    CancelClickListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
