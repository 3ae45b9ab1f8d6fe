package com.cyvolio.tdlive.protocol;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.sdk.UserManager;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request to the live server. A request names its URL (onGetURL), a POST body when it has one
 * (onGetBody) and, for an ObjectCallBack, the class the answer is read into (onGetObjectClass).
 * The answer is {"result": code, "message": text, "data": ...}; the callback runs on the main
 * thread with the code (0 is success, -1 a failed connection), the message and the whole answer.
 * The signed-in user travels in the Cookie (userid, sessionid). URLs go through
 * BpUrlLoader.toServerUrl, so they reach the server the "dp.server" setting names.
 */
public abstract class XLLiveRequest {

    public static final String LIVE_SERVER = "http://api.example/xllive";

    public interface JsonCallBack {
        void onResponse(int rc, String message, JsonWrapper data);
    }

    public interface ObjectCallBack {
        void onResponse(int rc, String message, Object data);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean canceled;

    protected abstract String onGetURL();

    /** A form body to POST; null sends a GET. */
    protected String onGetBody() {
        return null;
    }

    protected Class<?> onGetObjectClass() {
        return null;
    }

    /** "a=1&b=2" from name, value pairs, each value URL-encoded. */
    protected static String query(Object... pairs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(pairs[i]).append('=').append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
            } catch (Exception e) {
                sb.append(pairs[i]).append('=');
            }
        }
        return sb.toString();
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void send(final JsonCallBack callback) {
        execute(new Delivery() {
            @Override
            public void deliver(int rc, String message, JsonWrapper answer) {
                if (callback != null) {
                    callback.onResponse(rc, message, answer);
                }
            }
        });
    }

    public void send(final ObjectCallBack callback) {
        execute(new Delivery() {
            @Override
            public void deliver(int rc, String message, JsonWrapper answer) {
                if (callback == null) {
                    return;
                }
                Object data = answer;
                Class<?> type = onGetObjectClass();
                if (type != null) {
                    try {
                        data = answer == null ? null : new Gson().fromJson(answer.toString(), type);
                    } catch (RuntimeException e) {
                        data = null;
                    }
                }
                callback.onResponse(rc, message, data);
            }
        });
    }

    interface Delivery {
        void deliver(int rc, String message, JsonWrapper answer);
    }

    private void execute(final Delivery delivery) {
        final String url = BpUrlLoader.toServerUrl(onGetURL());
        final String body = onGetBody();
        final String cookie = cookie();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int rc;
                String message;
                JsonWrapper answer = null;
                try {
                    String text = fetch(url, body, cookie);
                    answer = new JsonWrapper(text);
                    rc = answer.getInt("result", answer.getInt("code", 0));
                    message = answer.getString("message", answer.getString("msg", ""));
                } catch (Exception e) {
                    rc = -1;
                    message = String.valueOf(e.getMessage());
                }
                final int code = rc;
                final String msg = message;
                final JsonWrapper result = answer;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!canceled) {
                            delivery.deliver(code, msg, result);
                        }
                    }
                });
            }
        });
    }

    private static String cookie() {
        UserManager user = UserManager.getInstance();
        if (!user.isLoggedIn()) {
            return null;
        }
        return "userid=" + user.getUserId() + "; sessionid=" + user.getSessionId();
    }

    protected String fetch(String url, String body, String cookie) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        if (cookie != null) {
            conn.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        try {
            int status = conn.getResponseCode();
            if (status != 200) {
                throw new java.io.IOException("HTTP " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
