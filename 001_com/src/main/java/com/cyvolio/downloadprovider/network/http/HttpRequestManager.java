package com.cyvolio.downloadprovider.network.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the small text requests of the user screens (points, sign-in bonus) on a worker thread
 * and hands the answer to the listener on the main thread. A request goes where
 * BpUrlLoader.toServerUrl points it; with a body it is a POST, else a GET.
 */
public class HttpRequestManager {

    /** The answer of one request: the body of a 200 answer, else the HTTP code or -1. */
    public interface ResponseListener {
        void onResponse(String response);

        void onError(int errorCode);
    }

    private static final int TIMEOUT_MS = 15000;
    private static HttpRequestManager sInstance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpRequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new HttpRequestManager();
        }
        return sInstance;
    }

    public void request(String url, ResponseListener listener) {
        request(url, null, listener);
    }

    public void request(final String url, final String body, final ResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String response = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    if (!TextUtils.isEmpty(body)) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] b = new byte[4096];
                        int n;
                        while ((n = in.read(b)) > 0) {
                            buf.write(b, 0, n);
                        }
                        in.close();
                        response = buf.toString("UTF-8");
                    }
                } catch (Exception e) {
                    code = -1;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                deliver(listener, code, response);
            }
        });
    }

    private void deliver(final ResponseListener listener, final int code, final String response) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onResponse(response);
                } else {
                    listener.onError(code);
                }
            }
        });
    }
}
