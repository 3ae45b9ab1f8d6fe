package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Loads one URL with an HTTP GET when run() is called (on the calling thread): the complete
 * listener gets the status code, the headers and the body; the error listener gets
 * ERROR_NETWORK when the request fails to go through and ERROR_BAD_URL for a malformed URL. The
 * request goes where BpUrlLoader.toServerUrl points it (the dp.server setting).
 */
public class BtUrlLoader implements Runnable {

    public interface IOnUrlLoaderCompleteListener {
        void onComplete(int respCode, Map<String, List<String>> respHeaders, byte[] respBody, BtUrlLoader loader);
    }

    public interface IOnUrlLoaderErrorListener {
        void onError(int errCode, BtUrlLoader loader);
    }

    public static final int ERROR_BAD_URL = -2;
    public static final int ERROR_NETWORK = -1;

    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private IOnUrlLoaderCompleteListener completeListener;
    private IOnUrlLoaderErrorListener errorListener;

    public BtUrlLoader(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setOnUrlLoaderCompleteListener(IOnUrlLoaderCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setOnUrlLoaderErrorListener(IOnUrlLoaderErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            URL u;
            try {
                u = new URL(BpUrlLoader.toServerUrl(url));
            } catch (IOException e) {
                if (errorListener != null) {
                    errorListener.onError(ERROR_BAD_URL, this);
                }
                return;
            }
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = new byte[0];
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                body = out.toByteArray();
            }
            if (completeListener != null) {
                completeListener.onComplete(code, conn.getHeaderFields(), body, this);
            }
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError(ERROR_NETWORK, this);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
