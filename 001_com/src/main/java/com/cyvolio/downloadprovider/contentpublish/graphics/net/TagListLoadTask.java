package com.cyvolio.downloadprovider.contentpublish.graphics.net;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.contentpublish.graphics.bean.PublishTag;

import java.util.List;

/** Loads the publish server's tags off the main thread and hands them to the callback on it. */
public class TagListLoadTask implements Runnable {

    public interface Callback {
        void onTagListLoaded(List<PublishTag> tags);
    }

    private final PhotoPublisher publisher;
    private final Callback callback;

    public TagListLoadTask(PhotoPublisher publisher, Callback callback) {
        this.publisher = publisher;
        this.callback = callback;
    }

    @Override
    public void run() {
        final List<PublishTag> tags = publisher.loadTagList();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTagListLoaded(tags);
            }
        });
    }
}
