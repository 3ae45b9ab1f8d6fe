package com.cyvolio.downloadprovider.reader.ui;

import com.cyvolio.downloadprovider.reader.ChapterInfo;
import com.cyvolio.downloadprovider.reader.core.XLReaderScanView;

/** Turning pages: past the chapter's last page the next chapter opens, before its first the one before. */
class ScanListener implements XLReaderScanView.OnScanListener {
    private final XLReaderFragment fragment;

    ScanListener(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevPage() {
        if (!fragment.isReady) {
            return;
        }
        if (fragment.readerCore.currentPage > 0) {
            fragment.readerCore.currentPage--;
            fragment.scanView.showPage(fragment.readerCore);
        } else {
            turnChapter(-1, false);
        }
    }

    @Override
    public void onNextPage() {
        if (!fragment.isReady) {
            return;
        }
        if (fragment.readerCore.currentPage < fragment.readerCore.pageList.size() - 1) {
            fragment.readerCore.currentPage++;
            fragment.scanView.showPage(fragment.readerCore);
        } else {
            turnChapter(1, true);
        }
    }

    private void turnChapter(int step, boolean next) {
        if (fragment.bookInfo == null || fragment.bookInfo.catalog == null) {
            return;
        }
        ChapterInfo chapter = fragment.bookInfo.catalog.next(fragment.chapterId, step);
        if (chapter == null) {
            return;
        }
        fragment.isReady = false;
        if (fragment.bookInfo.localFile != null) {
            fragment.loadBookChapter(chapter.id, next);
        } else {
            XLReaderFragment.switchChapter(fragment, chapter, next);
        }
    }

    @Override
    public void onCenterClick() {
        fragment.toggleMenu();
    }
}
