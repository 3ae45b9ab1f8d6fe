package com.cyvolio.downloadprovider.contentpublish.link.ui;

import android.graphics.Bitmap;

/** The article link's picture: shown, and kept to be uploaded with the post. */
class ArticalParseCallback implements LinkImageLoader.Listener {
    private final LinkArticalView view;

    ArticalParseCallback(LinkArticalView view) {
        this.view = view;
    }

    @Override
    public void onImageLoaded(byte[] data, Bitmap bitmap) {
        view.imageData = data;
        view.imageView.setImageBitmap(bitmap);
    }
}
