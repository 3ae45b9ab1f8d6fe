package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;

import java.util.List;

/** Off the main thread: compresses the picked photos, uploads them, then sends the post with their addresses. */
class PhotoUploadTask implements Runnable {
    private final PhotoPublishActivity activity;

    PhotoUploadTask(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final List<String> files = activity.compressPhotos();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final PublishResultCallback result = new PublishResultCallback(activity);
                activity.photoUploader.uploadPhotos(files, new PhotoPublisher.UploadListener() {
                    @Override
                    public void onUploadSuccess(List<String> thumbUrls, List<String> originUrls) {
                        activity.publishInfo.thumbUrls = thumbUrls;
                        activity.publishInfo.originUrls = originUrls;
                        activity.photoUploader.publish(activity.publishInfo.content, false, activity.publishInfo.tagId,
                                activity.publishInfo.tagName, thumbUrls, originUrls, result);
                    }

                    @Override
                    public void onUploadFail(String reason) {
                        result.onPublishFail(reason);
                    }
                });
            }
        });
    }
}
