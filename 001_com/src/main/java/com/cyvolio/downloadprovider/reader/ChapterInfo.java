package com.cyvolio.downloadprovider.reader;

/**
 * One chapter of a book: its id, place and name; where its text is (a file of its own, or the
 * bytes start..end of a local book's file) and the page of the book it starts on.
 */
public class ChapterInfo {
    public long id;
    public int index;
    public String name;
    public String url;
    public String filePath;
    public int start;
    public int end;
    public long startPage;
}
