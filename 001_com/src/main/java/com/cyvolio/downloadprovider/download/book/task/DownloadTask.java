package com.cyvolio.downloadprovider.download.book.task;

import android.os.Handler;

import com.cyvolio.downloadprovider.reader.BookshelfManager;
import com.cyvolio.downloadprovider.reader.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches a whole book: fetches every chapter not on disk yet, one after the other, telling the
 * handler the percent done (message what, arg1) after each; stops once cancelled.
 */
public class DownloadTask extends Thread {
    public volatile boolean cancelled;
    private final String bookId;
    private final List<ChapterInfo> chapters;
    private final Handler handler;
    private final int what;

    public DownloadTask(String bookId, List<ChapterInfo> chapters, Handler handler, int what) {
        super("book-cache");
        this.bookId = bookId;
        this.chapters = new ArrayList<>(chapters);
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void run() {
        for (int i = 0; i < chapters.size() && !cancelled; i++) {
            BookshelfManager.getInstance().downloadChapter(bookId, chapters.get(i));
            handler.obtainMessage(what, (i + 1) * 100 / chapters.size(), 0).sendToTarget();
        }
    }
}
