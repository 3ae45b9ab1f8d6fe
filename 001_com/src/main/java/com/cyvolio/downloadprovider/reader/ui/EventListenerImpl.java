package com.cyvolio.downloadprovider.reader.ui;

import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.download.book.task.DownloadTask;
import com.cyvolio.downloadprovider.reader.BookshelfManager;
import com.cyvolio.downloadprovider.reader.ChapterInfo;
import com.cyvolio.downloadprovider.reader.source.ChapterRecord;
import com.cyvolio.downloadprovider.reader.task.ChapterCacheTask;
import com.cyvolio.downloadprovider.util.EventListener;

/**
 * The reader's messages: 5001 toggles the menus, 5003 opens a local book's chapter, 5004 fetches
 * and opens a chapter of the book server, 5011 starts caching the whole book (5012 its progress),
 * ChapterCacheTask.MSG_SOURCES a chapter's sources for the chapter menu.
 */
class EventListenerImpl implements EventListener {
    private final XLReaderFragment fragment;

    EventListenerImpl(XLReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.isDestroyed) {
            return;
        }
        switch (msg.what) {
            case 5001:
                boolean shown = fragment.titleLayout.getVisibility() == View.VISIBLE;
                fragment.titleLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
                if (shown) {
                    XLReaderFragment.hideTypefacePanel(fragment);
                }
                break;
            case 5003: {
                ChapterInfo chapter = XLReaderFragment.getChapterInfo(fragment, fragment.chapterId);
                if (chapter != null) {
                    XLReaderFragment.openChapterFile(fragment, chapter.filePath, 0, chapter.start, chapter.end);
                }
                break;
            }
            case 5004: {
                ChapterInfo chapter = XLReaderFragment.getChapterInfo(fragment, fragment.chapterId);
                if (chapter != null) {
                    BookshelfManager.getInstance().loadChapter(fragment.bookId, chapter, fragment.chapterListener);
                }
                break;
            }
            case 5011:
                XLReaderFragment.updateCacheProgress(fragment, 0);
                fragment.downloadTask = new DownloadTask(fragment.bookId, fragment.bookInfo.catalog.chapters, fragment.handler, 5012);
                fragment.downloadTask.start();
                break;
            case 5012:
                if (fragment.downloadTask != null && !fragment.downloadTask.cancelled) {
                    XLReaderFragment.updateCacheProgress(fragment, msg.arg1);
                }
                break;
            case ChapterCacheTask.MSG_SOURCES:
                ChapterRecord record = (ChapterRecord) msg.obj;
                if (record != null) {
                    fragment.chapterMenu.records.put(record.chapterId, record);
                    if (record.chapterId == fragment.chapterId) {
                        fragment.chapterMenu.showChapter(record.chapterId, null, record);
                    }
                }
                break;
            default:
                break;
        }
    }
}
