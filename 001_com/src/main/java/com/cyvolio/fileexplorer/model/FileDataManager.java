package com.cyvolio.fileexplorer.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

/** Thumbnails of the listed pictures, kept in memory; loading pauses while a list flings. */
public class FileDataManager {
    private static FileDataManager instance;
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
    public boolean paused;

    public static synchronized FileDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileDataManager();
        }
        return instance;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Shows the picture's thumbnail, or the icon when it is no picture (or loading is paused). */
    public void loadIcon(ImageView view, String path, int iconRes) {
        Bitmap bitmap = cache.get(path);
        if (bitmap == null && !paused) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(iconRes);
        }
    }
}
