package com.cyvolio.downloadprovider.reader.ui;

import com.cyvolio.downloadprovider.reader.core.ReaderCore;

/** The next chapter, laid out off the main thread, is shown from its first page. */
class PreloadCallback implements ReaderCore.Callback {
    private final ChapterOpenCallback open;

    PreloadCallback(XLReaderFragment fragment) {
        this.open = new ChapterOpenCallback(fragment);
    }

    @Override
    public void onPagesReady(ReaderCore core) {
        core.currentPage = 0;
        open.onPagesReady(core);
    }
}
