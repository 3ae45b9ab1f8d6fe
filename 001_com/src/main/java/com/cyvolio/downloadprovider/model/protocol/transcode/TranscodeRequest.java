package com.cyvolio.downloadprovider.model.protocol.transcode;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the transcoding server for the phone-sized form of a page, on its own thread, and hands the
 * TranscodeInfo to the handler (what MSG_TRANSCODE_RESULT). A failed request answers code -1, so
 * the caller loads the page as it is.
 */
public class TranscodeRequest {
    public static final int MSG_TRANSCODE_RESULT = 20100;
    static final String SERVER_URL = "http://transcode.example/transcode";

    private final Handler handler;
    private final String sourceUrl;

    public TranscodeRequest(Handler handler, String url) {
        this.handler = handler;
        this.sourceUrl = url;
    }

    public void request(final String url) {
        new Thread("transcode") {
            @Override
            public void run() {
                TranscodeInfo info = new TranscodeInfo();
                info.sourceUrl = url == null ? sourceUrl : url;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(
                            SERVER_URL + "?url=" + URLEncoder.encode(info.sourceUrl, "UTF-8"))).openConnection();
                    conn.setConnectTimeout(6000);
                    conn.setReadTimeout(6000);
                    if (conn.getResponseCode() == 200) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                        JSONObject json = new JSONObject(out.toString("UTF-8"));
                        info.code = json.optInt("code", -1);
                        info.transcodedUrl = json.optString("transcoded_url", null);
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    info.code = -1;
                }
                if (info.code == 0 && info.transcodedUrl == null) {
                    info.code = -1;
                }
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, MSG_TRANSCODE_RESULT, info));
                }
            }
        }.start();
    }
}
