package com.cyvolio.downloadprovider.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.R;

/**
 * NavigateGridView's delayed start (message 0): the cells' placeholder picture, then the sites
 * are read; BrowserGridView's: its sites are loaded (loadNavigation).
 */
class GridDelayHandler extends Handler {
    private final NavigateGridView view;
    private final BrowserGridView browserGrid;

    GridDelayHandler(NavigateGridView view) {
        super(Looper.getMainLooper());
        this.view = view;
        this.browserGrid = null;
    }

    GridDelayHandler(BrowserGridView browserGrid) {
        super(Looper.getMainLooper());
        this.view = null;
        this.browserGrid = browserGrid;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && browserGrid != null) {
            browserGrid.loadNavigation();
        } else if (msg.what == 0) {
            Bitmap placeholder = BitmapFactory.decodeResource(view.getResources(), R.drawable.new_thunder);
            view.placeholderBitmap = placeholder != null ? placeholder : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            view.startLoading();
        }
    }
}
