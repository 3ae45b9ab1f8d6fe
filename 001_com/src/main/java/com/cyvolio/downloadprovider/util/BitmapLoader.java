package com.cyvolio.downloadprovider.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.commonutil.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by url: a picture in memory or in the file cache comes back at once; otherwise
 * null comes back, the picture is fetched in the background, and the handler then gets
 * MSG_BITMAP_LOADED with arg1 = the caller's index, arg2 = its type and obj = a Result (bitmap
 * null when the fetch failed).
 */
public class BitmapLoader {

    public static final int MSG_BITMAP_LOADED = 0x7B01;

    /** A load's outcome. */
    public static class Result {
        public final String url;
        public final Bitmap bitmap;
        public final Object userData;
        public final int index;

        public Result(String url, Bitmap bitmap, Object userData, int index) {
            this.url = url;
            this.bitmap = bitmap;
            this.userData = userData;
            this.index = index;
        }
    }

    private static BitmapLoader sInstance;

    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Set<String> pending = new HashSet<String>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static synchronized BitmapLoader getInstance() {
        if (sInstance == null) {
            sInstance = new BitmapLoader();
        }
        return sInstance;
    }

    public Bitmap loadBitmap(String url, Handler handler, Object userData, int index) {
        return loadBitmap(url, handler, userData, index, 0);
    }

    public Bitmap loadBitmap(final String url, final Handler handler, final Object userData, final int index,
            final int type) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bm = memory.get(url);
        if (bm != null) {
            return bm;
        }
        final File cached = cacheFile(url);
        if (cached.isFile()) {
            bm = BitmapFactory.decodeFile(cached.getAbsolutePath());
            if (bm != null) {
                memory.put(url, bm);
                return bm;
            }
        }
        synchronized (pending) {
            if (!pending.add(url)) {
                return null;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap fetched = fetch(url, cached);
                synchronized (pending) {
                    pending.remove(url);
                }
                if (fetched != null) {
                    memory.put(url, fetched);
                }
                if (handler != null) {
                    Message msg = handler.obtainMessage(MSG_BITMAP_LOADED, index, type,
                            new Result(url, fetched, userData, index));
                    handler.sendMessage(msg);
                }
            }
        });
        return null;
    }

    /** The picture now (from memory or the file cache) as a Result, loading it otherwise. */
    public Result load(String url, Handler handler, Object userData, int index) {
        return new Result(url, loadBitmap(url, handler, userData, index, 0), userData, index);
    }

    private static File cacheFile(String url) {
        return new File(ImageCacheUtil.getCachePath(), MD5.md5(url));
    }

    private static Bitmap fetch(String url, File cacheFile) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            File tmp = new File(cacheFile.getPath() + ".tmp");
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            Bitmap bm = BitmapFactory.decodeFile(tmp.getAbsolutePath());
            if (bm != null && tmp.renameTo(cacheFile)) {
                return bm;
            }
            tmp.delete();
            return bm;
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
