package com.cyvolio.downloadprovider.reader.ui;

import android.view.View;

/** The bar's title (the bar found in an activity): a tap closes the source bar. */
final class ActivityTitleClickListener implements View.OnClickListener {
    private final XLReaderSourceBar bar;

    ActivityTitleClickListener(XLReaderSourceBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setVisibility(View.GONE);
    }
}
