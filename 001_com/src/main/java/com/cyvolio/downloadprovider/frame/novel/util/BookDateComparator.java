package com.cyvolio.downloadprovider.frame.novel.util;

import com.cyvolio.downloadprovider.reader.Book;

import java.util.Comparator;

/** Orders books by update time, the newest first; books without a time go last. */
final class BookDateComparator implements Comparator<Book> {
    private final NovelUtil util;

    BookDateComparator(NovelUtil util) {
        this.util = util;
    }

    @Override
    public int compare(Book a, Book b) {
        String ta = a.mUpdateTime == null ? "" : a.mUpdateTime;
        String tb = b.mUpdateTime == null ? "" : b.mUpdateTime;
        return tb.compareTo(ta);
    }
}
