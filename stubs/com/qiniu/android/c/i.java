// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// A chunked upload: each block of the configured size is posted to the zone's "mkblk" (which
// answers its ctx), then "mkfile" joins the blocks under the key; the progress handler hears each
// block, the completion handler (on the main thread) the end.
package com.qiniu.android.c;

import com.qiniu.android.b.b;


import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class i implements Runnable {
    final a_2 config;
    final File file;
    final q token;
    final o complete;
    final u options;
    final String key;

    public i(b client, a_2 config, File file, String key, q token, o complete, u options, String recordKey) {
        this.config = config;
        this.file = file;
        this.token = token;
        this.complete = complete;
        this.options = options;
        this.key = key;
    }

    @Override
    public void run() {
        new Thread(() -> {
            final com.qiniu.android.b.r info = upload();
            com.qiniu.android.d.a_2.a(() -> complete.complete(key, info, info.response));
        }, "qiniu-chunked-upload").start();
    }

    private com.qiniu.android.b.r upload() {
        String base = config.a.a.toString();
        String host = config.a.a.getHost();
        long total = file.length();
        StringBuilder ctxs = new StringBuilder();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            for (long offset = 0; offset < total; offset += config.f) {
                if (options.e != null && options.e.isCancelled()) {
                    return new com.qiniu.android.b.r(null, b.CANCELLED, "", "", "", host, "", "", -1, 0, "cancelled by user");
                }
                byte[] block = new byte[(int) Math.min(config.f, total - offset)];
                in.readFully(block);
                com.qiniu.android.b.r made = post(base + "/mkblk?size=" + block.length, block, host);
                if (!made.b() || made.response == null) {
                    return made;
                }
                ctxs.append(ctxs.length() == 0 ? "" : ",").append(made.response.optString("ctx"));
                if (options.d != null) {
                    options.d.progress(key, (double) (offset + block.length) / total);
                }
            }
            return post(base + "/mkfile?size=" + total + "&key=" + URLEncoder.encode(key == null ? "" : key, "UTF-8"),
                    ctxs.toString().getBytes("UTF-8"), host);
        } catch (IOException e) {
            return new com.qiniu.android.b.r(null, b.NETWORK_ERROR, "", "", "", host, "", "", -1, 0, String.valueOf(e));
        }
    }

    private com.qiniu.android.b.r post(String url, byte[] body, String host) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(b.standIn(url)).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Authorization", "UpToken " + token.a);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            return b.answer(conn, host);
        } finally {
            conn.disconnect();
        }
    }
}
