package com.cyvolio.downloadprovider.openwith;

import android.os.Message;

import com.cyvolio.downloadprovider.util.DataCallback;

/**
 * Puts a picture read by the PhotoAdapter into its page, when the page still shows that path;
 * the page's picture size comes from the bitmap.
 */
final class PhotoListenerImpl implements DataCallback {
    PhotoListenerImpl(PhotoBrowserActivity activity) {
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof PhotoAdapter.LoadedPhoto)) {
            return;
        }
        PhotoAdapter.LoadedPhoto photo = (PhotoAdapter.LoadedPhoto) msg.obj;
        if (photo.bitmap == null || !photo.path.equals(photo.view.getTag())) {
            return;
        }
        photo.view.setBitmapWidth(photo.bitmap.getWidth());
        photo.view.setBitmapHeight(photo.bitmap.getHeight());
        photo.view.setImageBitmap(photo.bitmap);
    }
}
