package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A site's icon the image pool fetched (obj: the picture or null, arg1: the cell) is put in BrowserGridView's cell. */
class GridDownloadHandler extends Handler {
    private final BrowserGridView view;

    GridDownloadHandler(BrowserGridView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.updateSiteIcon(msg.obj instanceof Bitmap ? (Bitmap) msg.obj : null, msg.arg1);
    }
}
