package com.cyvolio.downloadprovider.contentpublish.link.publish;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

import java.io.File;
import java.util.List;

/** Once the link's picture is uploaded, the link post goes out with its address; the saved file is removed. */
public class LinkImageUploadCallback implements PhotoPublisher.UploadListener {
    private final LinkPublisher publisher;
    private final List<String> files;
    private final ParseResult result;
    private final PhotoPublisher.PublishListener publishListener;

    public LinkImageUploadCallback(LinkPublisher publisher, List<String> files, byte[] imageData, ParseResult result,
                                   PhotoPublisher.PublishListener publishListener) {
        this.publisher = publisher;
        this.files = files;
        this.result = result;
        this.publishListener = publishListener;
    }

    @Override
    public void onUploadSuccess(List<String> thumbUrls, List<String> originUrls) {
        deleteFiles();
        publisher.publish(result, thumbUrls, originUrls, publishListener);
    }

    @Override
    public void onUploadFail(String reason) {
        deleteFiles();
        publishListener.onPublishFail(reason);
    }

    private void deleteFiles() {
        for (String path : files) {
            if (path != null) {
                new File(path).delete();
            }
        }
    }
}
