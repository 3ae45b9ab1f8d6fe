package com.cyvolio.downloadprovider.reader.ui;

import android.view.View;

/** The bar's title (the bar found in a view): a tap closes the source bar. */
final class ViewTitleClickListener implements View.OnClickListener {
    private final XLReaderSourceBar bar;

    ViewTitleClickListener(XLReaderSourceBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setVisibility(View.GONE);
    }
}
