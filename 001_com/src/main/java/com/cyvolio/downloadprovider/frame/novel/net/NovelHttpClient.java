package com.cyvolio.downloadprovider.frame.novel.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.frame.novel.db.XLNovelDbHelper;
import com.cyvolio.downloadprovider.frame.novel.util.NovelParser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The novel server's client: request(url) GETs a list from the server (BpDataLoader, on a worker
 * thread) and keeps the last list it got in the app's novel database; load answers from that kept
 * list, for when there is no network. Callbacks run on the main thread.
 */
public class NovelHttpClient {
    private static final NovelHttpClient CLIENT = new NovelHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NovelHttpClient() {
    }

    public static NovelHttpClient getClient() {
        return CLIENT;
    }

    public static void request(String url, final NovelResponseCallback callback) {
        callback.onStart();
        BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new NovelParser(), 30000, 30000, 1);
        loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader l) {
                final byte[] body = result instanceof byte[] ? (byte[]) result : null;
                if (errCode == 0 && body != null) {
                    XLNovelDbHelper.getInstance().replaceOfflineNovelList(new String(body, StandardCharsets.UTF_8));
                }
                final int code = errCode;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0 && body != null) {
                            callback.onSuccess(200, null, body, null);
                        } else {
                            callback.onFailure(code, null, body, null);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
        BpBox box = new BpBox(null, null);
        box.setBpFuture(loader);
        BpBox.runBox(box);
    }

    /** Answers from the list kept by the last successful request (the url is not asked for). */
    public static void load(String url, int mode, final NovelResponseCallback callback) {
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String kept = XLNovelDbHelper.getInstance().queryOfflineNovelList();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(kept)) {
                            callback.onFailure(0, null, null, null);
                        } else {
                            callback.onSuccess(200, null, kept.getBytes(StandardCharsets.UTF_8), null);
                        }
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }
}
