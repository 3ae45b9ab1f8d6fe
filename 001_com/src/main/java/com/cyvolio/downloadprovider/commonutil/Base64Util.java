package com.cyvolio.downloadprovider.commonutil;

import java.io.UnsupportedEncodingException;

/**
 * com.cyvolio.stat.xlstat.Base64Util (encode, decode to bytes) under the name the URL helpers
 * use, with the decode to text they call.
 */
public class Base64Util extends com.cyvolio.stat.xlstat.Base64Util {

    /** The Base64 text decoded and read in the charset; null when it does not decode. */
    public static String decode(String base64, String charset) {
        byte[] bytes = decode(base64);
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }
}
