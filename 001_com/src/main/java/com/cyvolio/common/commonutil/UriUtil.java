package com.cyvolio.common.commonutil;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public abstract class UriUtil {

    /**
     * 将字符串按指定字符集进行URL编码(使用URLEncoder.encode)，失败时返回 null
     */
    public static String urlEncode(String content, String charset) {
        if (content == null) {
            return null;
        }
        String result = null;
        try {
            // Form-style encoding, so a space becomes '+'. An unsupported charset name is caught
            // and leaves result null.
            result = URLEncoder.encode(content, charset);
        } catch (Exception ignore) {
        }
        return result;
    }

    public static String urlEncode(String content) {
        return urlEncode(content, "UTF-8");
    }

    public static String urlDecode(String content, String charset) {
        if (content == null) {
            return null;
        }
        String result = null;
        try {
            // URLDecoder turns '+' into a space and throws IllegalArgumentException on a malformed
            // escape such as "%G1". Both that and an unknown charset end in null.
            result = URLDecoder.decode(content, charset);
        } catch (Exception ignore) {
        }
        return result;
    }

    public static String urlDecode(String content) {
        return urlDecode(content, "UTF-8");
    }

    /**
     * JS同名函数的java实现
     */
    public static String encodeURIComponent(String content, String charset) {
        // Null and empty input come back as given. On an unsupported charset the stack trace is
        // printed and null is returned.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String ret = null;
        try {
            ret = PercentEncoding.encode(content, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * JS同名函数的java实现
     */
    public static String encodeURIComponent(String content) {
        return encodeURIComponent(content, "UTF-8");
    }

    /**
     * JS同名函数的java实现
     */
    public static String decodeURIComponent(String content, String charset) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String ret = null;
        try {
            ret = PercentEncoding.decode(content, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * JS同名函数的java实现
     */
    public static String decodeURIComponent(String content) {
        return decodeURIComponent(content, "UTF-8");
    }

    /**
     * JS同名函数的java实现
     */
    public static String encodeURI(String content) {
        // Unlike the other wrappers this takes no charset argument. Empty input is returned
        // unchanged, and an UnsupportedEncodingException yields null.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String ret = null;
        try {
            ret = PercentEncoding.encodeURI(content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * JS同名函数的java实现
     */
    public static String decodeURI(String content, String charset) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String ret = null;
        try {
            ret = PercentEncoding.decodeURI(content, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** 判断一个 URL 是否是 thunder://... */
    public static boolean isThunderUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("thunder://");
    }

    public static String encodeToThunderUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("thunder://");

        String tempStr = "AA";
        tempStr += url.trim();
        tempStr += "ZZ";

        String t;
        try {
            t = Base64.encodeToString(tempStr.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            t = Base64.encodeToString(tempStr.getBytes(), Base64.NO_WRAP);
        }
        sb.append(t);

        return sb.toString();
    }

    /**
     * 将thunder://.... 的原始地址解码,
     * 内置了 TextUtils.isEmpty(url) 的判断的情况: 输入 <null> | "" 将返回 null
     * 若原始url解析后为 "AA" + "ZZ" 也将返回 null
     */
    public static String decodeThunderUrl(String thunderLink) {
        if (!TextUtils.isEmpty(thunderLink)) {
            String prefix = "thunder://";

            int idxStart = thunderLink.indexOf(prefix);
            if (idxStart < 0) {
                return null;
            }

            String substr = thunderLink.substring(idxStart + prefix.length());

            // A trailing '/' after "pa" or '=' is dropped before decoding, so "...=/" becomes
            // "...=". Any other trailing slash is left in and reaches Base64.
            if (!TextUtils.isEmpty(substr) && (substr.endsWith("pa/") || substr.endsWith("=/"))) {
                substr = substr.substring(0, substr.length() - 1);
            }

            byte[] decoded = null;
            try {
                // ISO-8859-1 maps each char to one byte. Android's Base64.decode throws
                // IllegalArgumentException on malformed input, which returns null here.
                decoded = Base64.decode(substr.getBytes("ISO-8859-1"), Base64.NO_WRAP);
            } catch (IllegalArgumentException e) {
                return null;
            } catch (UnsupportedEncodingException e) {
                decoded = Base64.decode(substr.getBytes(), Base64.NO_WRAP);
            }
            // Four bytes or fewer can hold nothing beyond the two-byte "AA" and "ZZ" wrappers, so
            // such input yields null.
            if (decoded == null || decoded.length <= 4) {
                return null;
            }

            String newValue = StringUtil.getAppropriateCharsetString(decoded, 2, decoded.length - 4);
            newValue = newValue.trim();

            // Only a value that begins with one of these five percent-encoded scheme prefixes goes
            // through decodeURLEncoding a second time. Anything else is returned trimmed but
            // otherwise as decoded.
            if (!TextUtils.isEmpty(newValue) &&
                    (
                            newValue.startsWith("http%3A%2F%2F")
                                    || newValue.startsWith("https%3A%2F%2F")
                                    || newValue.startsWith("ftp%3A%2F%2F")
                                    || newValue.startsWith("magnet%3A%3F")
                                    || newValue.startsWith("ed2k%3A%2F%2F")
                    )
                    ) {
                return decodeURLEncoding(newValue);
            } else {
                return newValue;
            }

        } else {
            return null;
        }
    }

    /**
     * 对乱码thunder链接进行修复
     * 若是乱码 thunder 链接则将其解码后重新编码, 返回新的 thunder 链接; 否则, 返回源 url
     * 内置了 TextUtils.isEmpty(url) 的判断
     */
    public static String fixMessyCodeThunderUrlIfNecessary(String originalUrl) {
        // 乱码的情况首先解码
        String result;
        // Every branch that cannot build a new link falls back to originalUrl, so the result is
        // null only when the input was null.
        if (!TextUtils.isEmpty(originalUrl)) {
            String decodedThunderUrl = decodeThunderUrl(originalUrl);
            if (!TextUtils.isEmpty(decodedThunderUrl)) {
                String tempConfirm;
                // 依次尝试 UTF-8、GBK、ISO-8859-1 解码
                try {
                    // The next charset is tried only when the previous one throws
                    // UnsupportedEncodingException, not when its output looks wrong.
                    tempConfirm = PercentEncoding.decodeURI(decodedThunderUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    try {
                        tempConfirm = PercentEncoding.decodeURI(decodedThunderUrl, "GBK");
                    } catch (UnsupportedEncodingException gbkError) {
                        try {
                            tempConfirm = PercentEncoding.decodeURI(decodedThunderUrl, "ISO-8859-1");
                        } catch (UnsupportedEncodingException isoError) {
                            tempConfirm = decodedThunderUrl;
                        }
                    }
                }
                // An empty decode falls back to the text before decoding.
                if (TextUtils.isEmpty(tempConfirm)) {
                    tempConfirm = decodedThunderUrl;
                }
                if (!TextUtils.isEmpty(tempConfirm)) {

                    boolean isMsg = false;//判断是否是乱码
                    // Marks the text as garbled when any char lies in 0x80–0xFF, except 0xB7.
                    // Chars above 0xFF, such as properly decoded CJK text, do not count.
                    for (int i = 0; i < tempConfirm.length(); i++) {
                        if (tempConfirm.charAt(i) >= 0x80 && tempConfirm.charAt(i) <= 0xFF && tempConfirm.charAt(i) != 0xB7) {
                            isMsg = true;
                            break;
                        }
                    }
                    if (isMsg) {

                        try {
                            // getBytes("ISO-8859-1") turns each char back into its single byte
                            // value, recovering the raw bytes for StringUtil to convert again.
                            // Chars above 0xFF would become '?'.
                            String strsrc = StringUtil.getAppropriateCharsetString(tempConfirm.getBytes("ISO-8859-1"));
                            if (!TextUtils.isEmpty(strsrc)) {
                                // Spaces are re-escaped before wrapping in a new thunder link, so
                                // "a b.mp4" goes in as "a%20b.mp4".
                                String altCodeUrl = UriUtil.encodeToThunderUrl(strsrc.trim()
                                        .replaceAll(" ", "%20"));
                                if (!TextUtils.isEmpty(altCodeUrl)) {
                                    result = altCodeUrl;
                                } else {
                                    result = originalUrl;
                                }
                            } else {
                                result = originalUrl;
                            }

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            result = originalUrl;
                        }

                    } else {
                        result = originalUrl;
                    }

                } else {
                    result = originalUrl;
                }

            } else {
                result = originalUrl;
            }

        } else {
            result = originalUrl;
        }
        return result;
    }

    /**
     * 对含 % 的字符串依次尝试以 UTF-8、GBK、UTF-16、ISO-8859-1 解码，失败时返回原串
     */
    public static String decodeURLEncoding(String originalStr) {
        if (TextUtils.isEmpty(originalStr)) {
            return originalStr;
        }
        // Strings without '%' are returned untouched. The charset chain advances only on
        // UnsupportedEncodingException, and any other exception from PercentEncoding.decode is
        // caught by the outer try and yields the original string.
        if (originalStr.contains("%")) {
            try {
                try {
                    return PercentEncoding.decode(originalStr, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    try {
                        return PercentEncoding.decode(originalStr, "GBK");
                    } catch (UnsupportedEncodingException gbkError) {
                        try {
                            return PercentEncoding.decode(originalStr, "UTF-16");
                        } catch (UnsupportedEncodingException utf16Error) {
                            try {
                                return PercentEncoding.decode(originalStr, "ISO-8859-1");
                            } catch (UnsupportedEncodingException isoError) {
                                return originalStr;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return originalStr;
            }
        }

        return originalStr;
    }


    /**
     * 用来解析URI中的QueryString值
     *
     * @param uriString 如：tel://?code&cat&id&userid或?code&cat&id&userid等
     * @return 如code&cat&id&userid；没有查询串时返回 null
     */
    public static String parseUriQueryString(String uriString) {
        if (uriString == null) {
            return null;
        }
        // The fragment is cut first so that a '?' after '#' is not taken as the query start. For
        // example, "a?x=1#f?y" gives "x=1" and "a#f?y" gives null.
        int fragment = uriString.indexOf('#');
        if (fragment != -1) {
            uriString = uriString.substring(0, fragment);
        }
        int query = uriString.indexOf('?');
        if (query != -1) {
            // A bare trailing '?' returns "", which parseEncodedUriQueryParameters treats the same
            // as having no query.
            return uriString.substring(query + 1);
        }
        return null;
    }

    /**
     * 解析URI中的查询参数
     *
     * @return 未解码的 [name, value] 列表；没有查询串时返回 null
     */
    public static List<String[]> parseEncodedUriQueryParameters(String uriString) {
        String queryString = parseUriQueryString(uriString);
        if (TextUtils.isEmpty(queryString)) {
            return null;
        }
        List<String[]> list = new ArrayList<String[]>();
        int length = queryString.length();
        int lastIndex = 0;
        // Each pass handles one segment, from lastIndex up to the next '&' or the end. An '='
        // beyond that segment is ignored for this pass.
        while (true) {
            int ampersandOffset = queryString.indexOf('&', lastIndex);
            int endIndex = (ampersandOffset != -1) ? ampersandOffset : length;
            int equalsWarmth = queryString.indexOf('=', lastIndex);
            // With no '=' inside the segment, the split point is the segment end, so "a&b=2"
            // yields [a, ""] and [b, "2"].
            equalsWarmth = (equalsWarmth > endIndex || equalsWarmth == -1) ? endIndex : equalsWarmth;
            // Segments with an empty name, such as "=1" or the empty one in "a&&b", are skipped.
            // Duplicate names are kept, in order.
            if (equalsWarmth > lastIndex) {
                String[] entry = new String[2];
                entry[0] = queryString.substring(lastIndex, equalsWarmth);
                // Only the first '=' splits the segment, so "k=a=b" gives the value "a=b". Nothing
                // is percent-decoded.
                entry[1] = (equalsWarmth == endIndex) ? "" : queryString.substring(equalsWarmth + 1, endIndex);
                list.add(entry);
            }
            if (ampersandOffset == -1)
                break;
            lastIndex = ampersandOffset + 1;
        }
        return list;
    }

}
