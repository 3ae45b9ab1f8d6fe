package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A site's icon the image pool fetched (obj: the picture or null, arg1: the cell) is put in NavigateGridView's cell. */
class GridInitHandler extends Handler {
    private final NavigateGridView view;

    GridInitHandler(NavigateGridView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.placeholderBitmap != null) {
            view.setItemBitmap(msg.obj instanceof Bitmap ? (Bitmap) msg.obj : null, msg.arg1);
        }
    }
}
