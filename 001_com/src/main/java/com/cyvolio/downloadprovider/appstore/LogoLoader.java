package com.cyvolio.downloadprovider.appstore;

import android.os.Message;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a logo of the app store to a file on a worker thread, then sends the given message
 * (arg1 0 when the file is there, -1 when not). cancel() drops a download under way: its message
 * is not sent, and its unfinished file is deleted unless a newer download is under way.
 */
public class LogoLoader {
    private volatile Thread worker;

    public void download(final Message message, final String url, final String path) {
        cancel();
        Thread thread = new Thread("appstore-logo") {
            @Override
            public void run() {
                boolean ok = false;
                File file = new File(path);
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
                    if (conn.getResponseCode() == 200) {
                        file.getParentFile().mkdirs();
                        InputStream in = conn.getInputStream();
                        FileOutputStream out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0 && worker == this) {
                            out.write(buffer, 0, n);
                        }
                        out.close();
                        in.close();
                        ok = worker == this;
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    ok = false;
                }
                if (worker != this) {
                    if (!ok && worker == null) {
                        file.delete();
                    }
                    return;
                }
                if (!ok) {
                    file.delete();
                }
                worker = null;
                message.arg1 = ok ? 0 : -1;
                message.sendToTarget();
            }
        };
        worker = thread;
        thread.start();
    }

    public void cancel() {
        worker = null;
    }
}
