package com.cyvolio.downloadprovider.reader;

/** Hears that a chapter's text is on disk (path), or that it could not be fetched (null). */
public interface ChapterListener {
    void onChapterReady(ChapterInfo chapter, String path);
}
