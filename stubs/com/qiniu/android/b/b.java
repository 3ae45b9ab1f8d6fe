// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// The HTTP client of the uploader: requests to an upload host go to the stand-in server named by the
// "dp.server" setting (http://host/path becomes http://<dp.server>/host/path). A form upload posts the form fields and the file as
// multipart/form-data, telling the progress handler how far it is, and hands the answer to the
// completion handler.
package com.qiniu.android.b;

import com.qiniu.android.c.d;
import com.qiniu.android.c.e;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class b {
    /** The status of a request that could not reach its server. */
    public static final int NETWORK_ERROR = -1;
    /** The status of an upload that was cancelled. */
    public static final int CANCELLED = -2;

    public void a(String url, n args, d progressHandler, e completionHandler,
            com.qiniu.android.c.n cancellation) {
        new Thread(() -> completionHandler.complete(post(url, args, progressHandler, cancellation), null),
                "qiniu-form-upload").start();
    }

    private static r post(String url, n args, d progress, com.qiniu.android.c.n cancellation) {
        String host = java.net.URI.create(url).getHost();
        String boundary = "----qiniu" + System.nanoTime();
        HttpURLConnection conn = null;
        try {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (Map.Entry<String, Object> field : args.c.a.entrySet()) {
                head.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
            }
            String type = args.e == null || args.e.isEmpty() ? "application/octet-stream" : args.e;
            head.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + args.d
                    + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
            byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
            long total = args.b != null ? args.b.length() : args.a.length;
            conn = (HttpURLConnection) new URL(standIn(url)).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(head.size() + total + tail.length);
            OutputStream out = conn.getOutputStream();
            out.write(head.toByteArray());
            InputStream in = args.b != null ? new FileInputStream(args.b) : new java.io.ByteArrayInputStream(args.a);
            try {
                byte[] buf = new byte[64 * 1024];
                long sent = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (cancellation != null && cancellation.isCancelled()) {
                        return new r(null, CANCELLED, "", "", "", host, "", "", -1, 0, "cancelled by user");
                    }
                    out.write(buf, 0, n);
                    sent += n;
                    progress.onProgress(sent, total);
                }
            } finally {
                in.close();
            }
            out.write(tail);
            out.close();
            return answer(conn, host);
        } catch (IOException e) {
            return new r(null, NETWORK_ERROR, "", "", "", host, "", "", -1, 0, String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The address on the stand-in server of an upload host's URL. */
    public static String standIn(String url) {
        java.net.URI u = java.net.URI.create(url);
        return "http://" + System.getProperty("dp.server", "127.0.0.1:18095") + "/" + u.getHost() + u.getRawPath()
                + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
    }

    /** The server's answer to a request that was sent: its status and JSON body. */
    public static r answer(HttpURLConnection conn, String host) throws IOException {
        int status = conn.getResponseCode();
        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            in.close();
        }
        JSONObject json = null;
        try {
            json = new JSONObject(body.toString("UTF-8"));
        } catch (JSONException e) {
            // not JSON
        }
        String error = status == 200 ? null : json != null ? json.optString("error", "status " + status) : "status " + status;
        return new r(json, status, conn.getHeaderField("X-Reqid"), "", "", host, "", "", -1, 0, error);
    }
}
