package com.cyvolio.downloadprovider.model.protocol.sign;

import com.cyvolio.downloadprovider.commonutil.MD5;

/** The signature a request carries in its "sign" parameter: the MD5 digest (hex) of the request up to it. */
public final class SignUtil {
    private SignUtil() {
    }

    public static String sign(String text) {
        return MD5.md5(text);
    }
}
