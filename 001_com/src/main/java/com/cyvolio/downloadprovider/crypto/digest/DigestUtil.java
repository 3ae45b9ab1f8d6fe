package com.cyvolio.downloadprovider.crypto.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Digests of data, as lower-case hex text. */
public final class DigestUtil {
    private DigestUtil() {
    }

    /** The MD5 digest of the bytes. */
    public static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
