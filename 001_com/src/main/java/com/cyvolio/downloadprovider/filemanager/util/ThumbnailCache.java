package com.cyvolio.downloadprovider.filemanager.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.filemanager.model.DirItem;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * Thumbnails of pictures (a folder's: its first picture's), decoded at the size they are shown in
 * the background and kept in memory; a caller gets null until its thumbnail is ready and is told then.
 */
public class ThumbnailCache {

    /** Told when a thumbnail asked for is ready. */
    public interface Listener {
        void onThumbnailLoaded(String path, Bitmap bitmap, ImageView view);
    }

    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
    private static final Set<String> loading = new HashSet<String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Bitmap load(Context context, FileChangeEvent item, Listener listener, ImageView view, int width, int height) {
        if (item.getCategory() != XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY) {
            return null;
        }
        return get(item.getPath(), listener, view, width, height);
    }

    public Bitmap loadThumbnail(Context context, DirItem item, Listener listener, ImageView view, int width, int height) {
        return item.coverPath == null ? null : get(item.coverPath, listener, view, width, height);
    }

    private Bitmap get(final String path, final Listener listener, final ImageView view, final int width, final int height) {
        Bitmap cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        synchronized (loading) {
            if (!loading.add(path)) {
                return null;
            }
        }
        new Thread("thumbnail") {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, width, height);
                synchronized (loading) {
                    loading.remove(path);
                }
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onThumbnailLoaded(path, bitmap, view);
                        }
                    }
                });
            }
        }.start();
        return null;
    }

    static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
