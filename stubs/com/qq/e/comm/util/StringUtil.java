// Stand-in for the GDT ad SDK's string helper (an ad service is not rebuilt).
package com.qq.e.comm.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
