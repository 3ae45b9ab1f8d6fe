package com.cyvolio.downloadprovider.filemanager;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.filemanager.util.ThumbnailCache;

/** Redraws the folders when a cover is ready. */
final class PhotoDirThumbnailListener implements ThumbnailCache.Listener {
    private final PhotoDirBrowserActivity.PhotoGridAdapter adapter;

    PhotoDirThumbnailListener(PhotoDirBrowserActivity.PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThumbnailLoaded(String path, Bitmap bitmap, ImageView view) {
        adapter.notifyDataSetChanged();
    }
}
