package com.cyvolio.downloadprovider.contentpublish.link.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;

import java.io.IOException;

/** Fetches a parsed link's picture off the main thread; the listener gets its bytes and bitmap on it. */
public final class LinkImageLoader {

    public interface Listener {
        void onImageLoaded(byte[] data, Bitmap bitmap);
    }

    private LinkImageLoader() {
    }

    public static void load(final String url, final Listener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                try {
                    data = PhotoPublisher.requestBytes("GET", url, null);
                } catch (IOException e) {
                    return;
                }
                final byte[] bytes = data;
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onImageLoaded(bytes, bitmap);
                    }
                });
            }
        }, "LinkImageLoader").start();
    }
}
