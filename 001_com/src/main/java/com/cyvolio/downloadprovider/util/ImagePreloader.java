package com.cyvolio.downloadprovider.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Loads pictures into the image loader's cache ahead of showing them; once one is loaded, the
 * handler gets MSG_PRELOADED with the caller's id (obj) and index (arg1).
 */
public class ImagePreloader {
    public static final int MSG_PRELOADED = 9150;
    private static final ImagePreloader instance = new ImagePreloader();

    public static ImagePreloader getInstance() {
        return instance;
    }

    public void preload(String url, final Handler handler, final String id, final int index) {
        if (TextUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (id != null) {
                    handler.obtainMessage(MSG_PRELOADED, index, 0, id).sendToTarget();
                }
            }
        });
    }
}
