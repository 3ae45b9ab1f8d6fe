package com.cyvolio.downloadprovider.reader.ui;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.reader.BookshelfManager;
import com.cyvolio.downloadprovider.reader.ChapterCallback;
import com.cyvolio.downloadprovider.reader.ChapterHelper;
import com.cyvolio.downloadprovider.reader.ChapterInfo;
import com.cyvolio.downloadprovider.reader.ReadProgress;

/**
 * The book server's catalog came: the chapter asked for (else the one the reader was left at,
 * else the first) is loaded.
 */
class BookChapterCallback implements ChapterCallback {
    final XLReaderFragment fragment;

    BookChapterCallback(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCatalogLoaded(String bookId, ChapterHelper catalog) {
        if (fragment.isDestroyed || !bookId.equals(fragment.bookId)) {
            return;
        }
        if (catalog == null || catalog.chapters.isEmpty()) {
            fragment.loadingView.setVisibility(View.GONE);
            XLToast.show(fragment.getActivity(), fragment.getResouceString(R.string.xl_reader_book_not_exist));
            return;
        }
        fragment.bookInfo.catalog = catalog;
        XLReaderFragment.switchChapter(fragment, startChapter(catalog), false);
    }

    ChapterInfo startChapter(ChapterHelper catalog) {
        ChapterInfo chapter = ChapterHelper.findChapter(fragment.chapterId, catalog.chapters);
        if (chapter == null) {
            ReadProgress progress = BookshelfManager.getInstance().getReadProgress(fragment.bookId);
            chapter = progress == null ? null : ChapterHelper.findChapter(progress.chapterId, catalog.chapters);
        }
        return chapter != null ? chapter : catalog.chapters.get(0);
    }
}
