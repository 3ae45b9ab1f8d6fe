package com.cyvolio.downloadprovider.contentpublish.link.ui;

import android.graphics.Bitmap;

/** The video link's picture: shown, and kept to be uploaded with the post. */
class VideoParseCallback implements LinkImageLoader.Listener {
    private final LinkVideoView view;

    VideoParseCallback(LinkVideoView view) {
        this.view = view;
    }

    @Override
    public void onImageLoaded(byte[] data, Bitmap bitmap) {
        view.imageData = data;
        view.imageView.setImageBitmap(bitmap);
    }
}
