package com.cyvolio.downloadprovider.vod.protocol;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the vod server (through the "dp.server" setting) where a file can be played from; the
 * answer {"rtn": 0, "play_url": ...} reaches the listener on the main thread.
 */
public class VodUrlManager {
    static final String SERVER = "http://vod.cloudspace.example/req_play_url";

    public interface PlayUrlListener {
        void onPlayUrl(boolean success, String playUrl, Object userData);
    }

    private static VodUrlManager sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized VodUrlManager getInstance() {
        if (sInstance == null) {
            sInstance = new VodUrlManager();
        }
        return sInstance;
    }

    public void requestPlayUrl(String name, String cid, String gcid, long fileSize, String url, VideoFormat format,
            final Object userData, final PlayUrlListener listener) {
        final String request;
        try {
            request = SERVER + "?name=" + URLEncoder.encode(name == null ? "" : name, "UTF-8")
                    + "&cid=" + (cid == null ? "" : cid) + "&gcid=" + (gcid == null ? "" : gcid)
                    + "&filesize=" + fileSize + "&url=" + URLEncoder.encode(url == null ? "" : url, "UTF-8")
                    + "&format=" + format;
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        new Thread("vod-url") {
            @Override
            public void run() {
                String playUrl = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(request)).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    conn.disconnect();
                    JSONObject answer = new JSONObject(out.toString("UTF-8"));
                    if (answer.optInt("rtn", -1) == 0) {
                        playUrl = answer.optString("play_url", null);
                    }
                } catch (Exception e) {
                    playUrl = null;
                }
                final String result = playUrl;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPlayUrl(result != null, result, userData);
                    }
                });
            }
        }.start();
    }
}
