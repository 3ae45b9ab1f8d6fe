package com.cyvolio.downloadprovider.reader;

/** The book being read: what the opener handed in, its catalog once loaded, and its file when it is a local book. */
public class BookInfo {
    public String cover;
    public String bookId;
    public String title;
    public String latestChapter;
    public String updateTime;
    public String bookType;
    public String author;
    public ChapterHelper catalog;
    public String localFile;

    public BookInfo(String cover, String bookId, String title, String latestChapter, String updateTime, String bookType) {
        this.cover = cover;
        this.bookId = bookId;
        this.title = title;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.bookType = bookType;
    }
}
