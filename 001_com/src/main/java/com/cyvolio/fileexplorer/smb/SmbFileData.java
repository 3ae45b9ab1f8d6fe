package com.cyvolio.fileexplorer.smb;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import jcifs.smb.SmbFile;

/**
 * A file of a network share as the stream service sends it: its length and type, and its bytes from
 * an offset on, up to a limit if one is set. It is read through jCIFS; a share of this machine
 * (smb://127.0.0.1/... or smb://localhost/...) is read from the folder that the system property
 * "fileexplorer.smb.root" names (one sub-folder a share), as no SMB server runs here.
 */
public class SmbFileData {

    static final String LOCAL_ROOT_PROPERTY = "fileexplorer.smb.root";

    private final SmbFile file;
    private final File localFile;
    private InputStream in;
    private long left = -1;

    public SmbFileData(SmbFile file) {
        this.file = file;
        this.localFile = localFileOf(file.getURL());
    }

    private static File localFileOf(URL url) {
        String root = System.getProperty(LOCAL_ROOT_PROPERTY);
        String host = url.getHost();
        if (root == null || !("127.0.0.1".equals(host) || "localhost".equals(host))) {
            return null;
        }
        return new File(root, url.getPath());
    }

    public long getLength() throws IOException {
        return localFile != null ? localFile.length() : file.length();
    }

    public String getMimeType() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? "application/octet-stream" : type;
    }

    /** Opens the file at its start. */
    public void open() throws IOException {
        seek(0);
    }

    /** Opens the file so that reading starts at the offset. */
    public void seek(long offset) throws IOException {
        close();
        if (localFile != null && !localFile.isFile()) {
            throw new IOException("no such file: " + localFile);
        }
        in = localFile != null ? new FileInputStream(localFile) : file.getInputStream();
        long skipped = 0;
        while (skipped < offset) {
            long n = in.skip(offset - skipped);
            if (n <= 0) {
                throw new IOException("cannot seek to " + offset);
            }
            skipped += n;
        }
    }

    /** Ends reading after this many more bytes. */
    public void limit(long length) {
        left = length;
    }

    public int read(byte[] buffer) throws IOException {
        if (left == 0) {
            return -1;
        }
        int n = in.read(buffer, 0, left < 0 ? buffer.length : (int) Math.min(buffer.length, left));
        if (n > 0 && left > 0) {
            left -= n;
        }
        return n;
    }

    public void close() {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            in = null;
        }
    }
}
