package com.cyvolio.downloadprovider.util.codec;

import com.cyvolio.downloadprovider.commonutil.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

/** The download links as they are stored: URL-encoded, or wrapped as thunder:// links. */
public class UrlCodec {

    /** The plain link: a thunder:// link unwrapped, any other URL-decoded. */
    public static String decodeUrl(String url) throws UnsupportedEncodingException {
        if (url == null) {
            return null;
        }
        if (url.toLowerCase(Locale.US).startsWith("thunder://")) {
            return UrlUtil.getNormalUrlFromThunder(url);
        }
        return URLDecoder.decode(url, "UTF-8");
    }

    public static String decode(String url) throws UnsupportedEncodingException {
        return decodeUrl(url);
    }

    /** A bt://HASH link as the magnet link of that hash; other links unchanged. */
    public static String convertBtUrl(String url) {
        if (url == null || !url.toLowerCase(Locale.US).startsWith("bt://")) {
            return url;
        }
        String hash = url.substring(5);
        int slash = hash.indexOf('/');
        if (slash >= 0) {
            hash = hash.substring(0, slash);
        }
        return "magnet:?xt=urn:btih:" + hash;
    }
}
