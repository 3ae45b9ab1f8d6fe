package com.cyvolio.downloadprovider.reader.ui;

import com.cyvolio.downloadprovider.reader.core.ReaderCore;

/** After a text size change the page is shown again in the new size. */
class DecreaseCallback implements ReaderCore.Callback {
    private final XLReaderFragment fragment;

    DecreaseCallback(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPagesReady(ReaderCore core) {
        fragment.scanView.showPage(core);
    }
}
