package com.cyvolio.downloadprovider.reader.ui;

import android.view.View;

import com.cyvolio.downloadprovider.reader.ChapterInfo;
import com.cyvolio.downloadprovider.reader.core.ReaderCore;

/** A chapter is laid out: its page shows, the loading view goes and the title names the chapter. */
class ChapterOpenCallback implements ReaderCore.Callback {
    private final XLReaderFragment fragment;

    ChapterOpenCallback(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPagesReady(ReaderCore core) {
        if (fragment.isDestroyed || fragment.scanView == null) {
            return;
        }
        fragment.isReady = true;
        fragment.loadingView.setVisibility(View.GONE);
        fragment.scanView.showPage(core);
        ChapterInfo chapter = XLReaderFragment.getChapterInfo(fragment, fragment.chapterId);
        if (chapter != null) {
            XLReaderFragment.updateChapterSource(fragment, chapter.name, true);
        }
    }
}
