package com.cyvolio.downloadprovider.reader.ui;

import android.view.View;

/** The mask around the bar: a tap closes the source bar. */
final class MaskClickListener implements View.OnClickListener {
    private final XLReaderSourceBar bar;

    MaskClickListener(XLReaderSourceBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.setVisibility(View.GONE);
    }
}
