package com.cyvolio.tdlive.protocol;

import android.net.Uri;

import com.cyvolio.tdlive.sdk.XLLiveSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * Uploads one file, as the form field of the given name, to the URL a web page named. The signed-in
 * user's cookie goes with it only to the live hosts.
 */
public class XLLiveRequestSimple extends XLLiveRequest {
    private static final List<String> LIVE_HOSTS = Arrays.asList(Uri.parse(LIVE_SERVER).getHost(),
            Uri.parse(XLLiveSDK.LIVE_PAGE_URL).getHost());

    private final String url;
    private final String name;
    private final File file;

    public XLLiveRequestSimple(String url, String name, File file) {
        this.url = url;
        this.name = name;
        this.file = file;
    }

    @Override
    protected String onGetURL() {
        return url;
    }

    @Override
    protected String fetch(String target, String body, String cookie) throws Exception {
        String boundary = "----xllive" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (cookie != null && LIVE_HOSTS.contains(Uri.parse(url).getHost())) {
            conn.setRequestProperty("Cookie", cookie);
        }
        OutputStream out = conn.getOutputStream();
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        InputStream in = new FileInputStream(file);
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        in.close();
        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        try {
            InputStream answer = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            while ((n = answer.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            answer.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
