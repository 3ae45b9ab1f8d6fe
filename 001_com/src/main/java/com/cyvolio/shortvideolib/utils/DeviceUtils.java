package com.cyvolio.shortvideolib.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The GCID of a file, the content id by which the upload server knows a video: the file is cut
 * into blocks (256 KB, doubled while there would be more than 512 blocks, up to 2 MB), and the
 * GCID is the SHA-1 of the blocks' SHA-1s, in upper-case hex.
 */
public class DeviceUtils {

    /** Returns "" when the file can't be read. */
    public static String calcGcid(String path) {
        if (path == null) {
            return "";
        }
        InputStream in = null;
        try {
            java.io.File file = new java.io.File(path);
            long size = file.length();
            int block = 0x40000;
            while (size / block > 0x200 && block < 0x200000) {
                block <<= 1;
            }
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            MessageDigest part = MessageDigest.getInstance("SHA-1");
            in = new FileInputStream(file);
            byte[] buf = new byte[block];
            int filled;
            while ((filled = readBlock(in, buf)) > 0) {
                part.update(buf, 0, filled);
                all.update(part.digest());
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : all.digest()) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // closed
                }
            }
        }
    }

    private static int readBlock(InputStream in, byte[] buf) throws IOException {
        int filled = 0;
        int n;
        while (filled < buf.length && (n = in.read(buf, filled, buf.length - filled)) > 0) {
            filled += n;
        }
        return filled;
    }
}
