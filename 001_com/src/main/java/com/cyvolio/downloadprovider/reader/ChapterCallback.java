package com.cyvolio.downloadprovider.reader;

/** Hears a book's catalog, loaded from the book server or a local file (null when it could not be loaded). */
public interface ChapterCallback {
    void onCatalogLoaded(String bookId, ChapterHelper catalog);
}
