package com.cyvolio.downloadprovider.lixian.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request to the offline (lixian) server, sent on a thread of its own through the "dp.server"
 * setting. The server answers {"rtn": 0, "tasks": [...]}; a non-zero rtn, or no answer, is the error.
 */
abstract class LixianBaseRequest {
    static final String SERVER = "http://lixian.cloudspace.example";
    /** No answer, or one that could not be read. */
    public static final int ERROR_NETWORK = -1;

    private final Handler handler;
    private final LixianRequestInfo info;

    LixianBaseRequest(Handler handler, LixianRequestInfo info) {
        this.handler = handler;
        this.info = info;
    }

    final void send(String path, Map<String, String> params, final int what, final int arg2) {
        final StringBuilder url = new StringBuilder(SERVER).append(path);
        url.append("?userid=").append(info.userId).append("&usertype=").append(info.userType)
                .append("&ip=").append(info.ip);
        try {
            url.append("&username=").append(URLEncoder.encode(info.userName == null ? "" : info.userName, "UTF-8"));
            url.append("&token=").append(URLEncoder.encode(info.userToken == null ? "" : info.userToken, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        new Thread("lixian-request") {
            @Override
            public void run() {
                List<LixianTask> tasks = new ArrayList<LixianTask>();
                int error;
                try {
                    JSONObject answer = new JSONObject(get(BpUrlLoader.toServerUrl(url.toString())));
                    error = answer.optInt("rtn", ERROR_NETWORK);
                    JSONArray list = answer.optJSONArray("tasks");
                    for (int i = 0; error == 0 && list != null && i < list.length(); i++) {
                        tasks.add(LixianTask.fromJson(list.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    error = ERROR_NETWORK;
                }
                handler.sendMessage(handler.obtainMessage(what, error, arg2, tasks));
            }
        }.start();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
