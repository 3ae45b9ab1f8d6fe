package com.cyvolio.downloadprovider.reader.task;

import android.os.Handler;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.net.RequestCanceller;
import com.cyvolio.downloadprovider.reader.BookshelfManager;
import com.cyvolio.downloadprovider.reader.source.ChapterRecord;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the book server for the sites a chapter can be read from, on the request queue; the
 * handler gets MSG_SOURCES with the ChapterRecord (null when the server could not answer).
 */
public class ChapterCacheTask {
    public static final int MSG_SOURCES = 5020;

    /** The queued request, by its id on RequestCanceller's queue. */
    public static class Request {
        public int id = -1;
    }

    public final Request request = new Request();
    private final Handler handler;
    private final long chapterId;
    private volatile boolean finished;

    public ChapterCacheTask(Handler handler, long chapterId) {
        this.handler = handler;
        this.chapterId = chapterId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void start(final String bookId, final long chapterId) {
        request.id = RequestCanceller.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ChapterRecord record = null;
                try {
                    JSONObject answer = new JSONObject(PhotoPublisher.request("GET",
                            BookshelfManager.SERVER + "/book/sources?bookid=" + bookId + "&cid=" + chapterId, null));
                    record = new ChapterRecord();
                    record.chapterId = chapterId;
                    record.name = answer.optString("name");
                    JSONArray sources = answer.optJSONArray("sources");
                    for (int i = 0; sources != null && i < sources.length(); i++) {
                        record.sources.add(sources.getString(i));
                    }
                } catch (Exception e) {
                    record = null;
                }
                finished = true;
                handler.obtainMessage(MSG_SOURCES, record).sendToTarget();
            }
        });
    }
}
