package com.cyvolio.downloadprovider.reader;

/** Where a book was left: its chapter (id and index) and the page. */
public class ReadProgress {
    public String bookId;
    public long chapterId;
    public int chapterIndex;
    public long pageIndex;
}
