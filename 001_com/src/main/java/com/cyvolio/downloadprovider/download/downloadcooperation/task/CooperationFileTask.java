package com.cyvolio.downloadprovider.download.downloadcooperation.task;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.cooperation.data.CooperationInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a cooperating app's APK in the background into the file given (its bare name); only a
 * whole download is renamed to "<name>.apk", the name the cooperation looks for. cancel() stops it.
 */
public class CooperationFileTask implements Runnable {
    private final CooperationInfo info;
    private final String url;
    private final File file;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public CooperationFileTask(CooperationInfo info, String url, File file) {
        this.info = info;
        this.url = url;
        this.file = file;
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    @Override
    public void run() {
        boolean whole = false;
        try {
            connection = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
            if (connection.getResponseCode() != 200) {
                return;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                whole = !cancelled;
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            whole = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (whole) {
                file.renameTo(new File(file.getParentFile(), file.getName() + ".apk"));
            } else {
                file.delete();
            }
        }
    }
}
