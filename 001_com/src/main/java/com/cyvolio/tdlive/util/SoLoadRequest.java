package com.cyvolio.tdlive.util;

import android.content.Context;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Fetches a zip of native libraries for one ABI, keeps the named libraries whose MD5 matches in
 * the app's files, and loads them; the listener hears 0 when all loaded (SoLoader's codes else).
 */
public class SoLoadRequest {

    private final Context context;
    private String abi = "";
    private String zipName = "libs.zip";
    private String url;
    private String[] libs = new String[0];
    private String[] md5s = new String[0];

    private SoLoadRequest(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static SoLoadRequest with(Context context) {
        return new SoLoadRequest(context);
    }

    public SoLoadRequest setAbi(String abi) {
        this.abi = abi;
        return this;
    }

    public SoLoadRequest setZipName(String zipName) {
        this.zipName = zipName;
        return this;
    }

    public SoLoadRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public SoLoadRequest setLibs(String[] libs) {
        this.libs = libs;
        return this;
    }

    public SoLoadRequest setMd5s(String[] md5s) {
        this.md5s = md5s;
        return this;
    }

    public void load(final SoLoader.LoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> loaded = new ArrayList<String>();
                final int ret = fetchAndLoad(loaded);
                android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadCompleted(ret, loaded.toArray(new String[0]));
                    }
                });
            }
        }, "so-load").start();
    }

    private int fetchAndLoad(List<String> loaded) {
        File dir = new File(context.getFilesDir(), "so/" + abi);
        File zip = new File(dir, zipName);
        try {
            dir.mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                return SoLoader.DOWNLOAD_FAILED;
            }
            copy(conn.getInputStream(), zip);
            conn.disconnect();
            ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String name = new File(e.getName()).getName();
                for (String lib : libs) {
                    if (lib.equals(name)) {
                        copyEntry(in, new File(dir, name));
                    }
                }
            }
            in.close();
        } catch (Exception e) {
            return SoLoader.DOWNLOAD_FAILED;
        }
        for (int i = 0; i < libs.length; i++) {
            File lib = new File(dir, libs[i]);
            if (!lib.exists() || i >= md5s.length || md5s[i] == null || !md5s[i].equalsIgnoreCase(md5(lib))) {
                return SoLoader.BAD_FILE;
            }
        }
        for (String lib : libs) {
            try {
                File f = new File(dir, lib);
                System.load(f.getAbsolutePath());
                loaded.add(f.getAbsolutePath());
            } catch (Throwable t) {
                return SoLoader.LOAD_FAILED;
            }
        }
        return SoLoader.OK;
    }

    private static void copy(InputStream in, File to) throws Exception {
        FileOutputStream out = new FileOutputStream(to);
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        out.close();
        in.close();
    }

    private static void copyEntry(ZipInputStream in, File to) throws Exception {
        FileOutputStream out = new FileOutputStream(to);
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        out.close();
    }

    private static String md5(File f) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(f);
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                md.update(b, 0, n);
            }
            in.close();
            StringBuilder sb = new StringBuilder();
            for (byte x : md.digest()) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
