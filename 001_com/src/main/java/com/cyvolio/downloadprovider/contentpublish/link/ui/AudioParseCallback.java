package com.cyvolio.downloadprovider.contentpublish.link.ui;

import android.graphics.Bitmap;

/** The audio link's picture: shown, and kept to be uploaded with the post. */
class AudioParseCallback implements LinkImageLoader.Listener {
    private final LinkAudioView view;

    AudioParseCallback(LinkAudioView view) {
        this.view = view;
    }

    @Override
    public void onImageLoaded(byte[] data, Bitmap bitmap) {
        view.imageData = data;
        view.imageView.setImageBitmap(bitmap);
    }
}
