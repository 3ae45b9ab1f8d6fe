package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.qq.e.comm.net.NetworkCallBack;
import com.qq.e.comm.net.NetworkClient;
import com.qq.e.comm.net.NetworkClientImpl;
import com.qq.e.comm.net.rr.PlainRequest;
import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.net.rr.Response;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

/**
 * Loads one picture: from the image cache when it is there, else from its address (then kept in
 * the cache); on the main thread it is set into the view and handed to the listener. A picture that
 * can't be had fails with 407.
 */
final class ImageLoadTask implements Runnable {
    static final int LOAD_FAILED = 407;

    private final String url;
    private final ImageView view;
    private final ImageLoadListener listener;

    ImageLoadTask(String url, ImageView view, ImageLoadListener listener) {
        this.url = url;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        File cached = new File(AdUtil.getImageCacheDir(), Md5Util.encode(url));
        Bitmap bitmap = cached.exists() ? BitmapFactory.decodeFile(cached.getPath()) : null;
        if (bitmap == null) {
            byte[] data = fetch();
            bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                keep(cached, data);
            }
        }
        final Bitmap result = bitmap;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    GDTLogger.e("Image load failed: " + url);
                    if (listener != null) {
                        listener.onFail(LOAD_FAILED);
                    }
                    return;
                }
                if (view != null) {
                    view.setImageBitmap(result);
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    /** The picture's bytes, or null; waits for the answer so that loads run one at a time. */
    private byte[] fetch() {
        final Exchanger<byte[]> exchanger = new Exchanger<byte[]>();
        NetworkClientImpl.getInstance().submit(new PlainRequest(url, Request.Method.GET, null), NetworkClient.Priority.Mid,
                new NetworkCallBack() {
                    @Override
                    public void onResponse(Request request, Response response) {
                        hand(response.getStatusCode() == 200 ? response.getBytes() : null);
                    }

                    @Override
                    public void onException(Exception exception) {
                        hand(null);
                    }

                    private void hand(byte[] data) {
                        try {
                            exchanger.exchange(data, 10, TimeUnit.SECONDS);
                        } catch (Exception ignored) {
                        }
                    }
                });
        try {
            return exchanger.exchange(null, 20, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    private static void keep(File file, byte[] data) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            GDTLogger.d("Image cache not written: " + e.getMessage());
        }
    }
}
