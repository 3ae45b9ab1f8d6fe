package com.cyvolio.downloadprovider.reader;

import java.io.Serializable;

/**
 * A book of the shelf, of a novel list or in the reader: cover, id, title, last chapter, update
 * time and type; in the reader also its catalog once loaded, and its file when it is a local book.
 */
public class BookInfo implements Serializable {
    public String picture;
    public String id;
    public String name;
    public String author;
    public String latestChapter;
    public String updateTime;
    public String bookType;
    public transient ChapterHelper catalog;
    public String localFile;

    public BookInfo() {
    }

    public BookInfo(String picture, String id, String name, String latestChapter, String updateTime, String bookType) {
        this.picture = picture;
        this.id = id;
        this.name = name;
        this.latestChapter = latestChapter;
        this.updateTime = updateTime;
        this.bookType = bookType;
    }
}
