package com.cyvolio.downloadprovider.app;

import android.view.View;

/** A tab of the page index: its page shows. */
class TabClickListener implements View.OnClickListener {
    private final PageIndexActivity activity;
    private final int page;

    TabClickListener(PageIndexActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        activity.scrollLayout.snapToPage(page);
    }
}
