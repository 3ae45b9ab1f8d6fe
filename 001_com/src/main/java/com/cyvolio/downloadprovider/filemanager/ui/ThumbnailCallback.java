package com.cyvolio.downloadprovider.filemanager.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.filemanager.util.ThumbnailCache;

/** Redraws the explorer's list when a thumbnail is ready. */
final class ThumbnailCallback implements ThumbnailCache.Listener {
    private final FileExplorerView.FileAdapter adapter;

    ThumbnailCallback(FileExplorerView.FileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThumbnailLoaded(String path, Bitmap bitmap, ImageView view) {
        adapter.notifyDataSetChanged();
    }
}
