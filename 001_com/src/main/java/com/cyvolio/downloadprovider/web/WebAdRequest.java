package com.cyvolio.downloadprovider.web;

import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends an ad report (a GET of the given address) off the main thread; the answer is dropped. */
public class WebAdRequest {
    private static final int TIMEOUT_MS = 15 * 1000;

    public WebAdRequest(Handler handler, Object data) {
    }

    public void request(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(com.cyvolio.downloadprovider.bp.url.BpUrlLoader.toServerUrl(url)).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    InputStream in = conn.getInputStream();
                    byte[] buf = new byte[1024];
                    while (in.read(buf) != -1) {
                        // drain
                    }
                    in.close();
                } catch (Exception e) {
                    // a lost report is not retried
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
