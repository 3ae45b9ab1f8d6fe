package com.cyvolio.downloadprovider.reader.ui;

import com.cyvolio.downloadprovider.reader.ChapterHelper;

/** A local book's chapters are found: its file is kept and the chapter to read is opened from it. */
class BookLoadCallback extends BookChapterCallback {

    BookLoadCallback(XLReaderFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCatalogLoaded(String bookId, ChapterHelper catalog) {
        if (catalog != null && !catalog.chapters.isEmpty() && !fragment.isDestroyed) {
            fragment.bookInfo.catalog = catalog;
            fragment.bookInfo.localFile = catalog.content;
            fragment.loadBookChapter(startChapter(catalog).id, false);
            return;
        }
        super.onCatalogLoaded(bookId, catalog);
    }
}
