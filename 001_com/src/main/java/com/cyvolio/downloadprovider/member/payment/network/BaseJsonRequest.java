package com.cyvolio.downloadprovider.member.payment.network;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One JSON request of the payment pages, with its own headers (e.g. the sign-in cookie); the
 * URL goes where BpUrlLoader.toServerUrl points. The answer reaches the listener on the main
 * thread: the JSON object of a 200 answer, else the error listener with the HTTP code (-1 when
 * there was no answer, -2 when it was no JSON).
 */
public class BaseJsonRequest {
    public enum IMethod {
        GET, POST
    }

    public interface Listener {
        void onResponse(JSONObject response);
    }

    public interface ErrorListener {
        void onErrorResponse(int errorCode);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final IMethod method;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;

    public BaseJsonRequest(IMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void execute(final Listener listener, final ErrorListener errorListener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                JSONObject json = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestMethod(method.name());
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                    if (method == IMethod.POST && body != null) {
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
                        for (int n; (n = in.read(b)) > 0; ) {
                            buf.write(b, 0, n);
                        }
                        in.close();
                        code = -2;
                        json = new JSONObject(buf.toString("UTF-8"));
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // code says how far it got
                }
                final int errorCode = code;
                final JSONObject answer = json;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer != null) {
                            listener.onResponse(answer);
                        } else {
                            errorListener.onErrorResponse(errorCode);
                        }
                    }
                });
            }
        });
    }
}
