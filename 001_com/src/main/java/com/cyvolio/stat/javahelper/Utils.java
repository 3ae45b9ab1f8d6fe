/*
 * Static conversion and check helpers: text-to-number and number-to-text conversions over the
 * standard wrapper classes, a byte-to-hex formatter, digit tests, a scan that collects digit runs
 * by their start index, and the URL encoder that XLJson applies to its JSON values.
 */
package com.cyvolio.stat.javahelper;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import com.cyvolio.stat.xlstat.StatLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class Utils {
    private static String TAG = "wlxlstat.Utils";

    /*
     * 字节数组转换成16进制
     */
    @SuppressLint("DefaultLocale")
    public static String byte2hex(byte[] b) {
        StringBuffer hs = new StringBuffer();
        String stmp;
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 gives 'ff' and 10 gives
            // 'a', which the next branch pads to '0a'; each byte always yields two characters.
            stmp = java.lang.Integer.toHexString(b[n] & 0XFF);
            if (stmp.length() == 1) {
                hs.append("0").append(stmp);
            } else {
                hs.append(stmp);
            }
        }
        return hs.toString().toLowerCase(Locale.getDefault());
    }

    /**
     * 字符串转换成长整型
     */
    public static long str2long(String text) {
        // Throws NumberFormatException for text that is not a whole decimal number, for example
        // '12a'.
        return Long.valueOf(text);

    }

    /**
     * 长整型转字符串
     */
    public static String long2str(long value) {
        return Long.toString(value);
    }

    /**
     * 字符串转换成整型
     */
    public static int str2int(String text) {
        return Integer.valueOf(text);

    }

    /**
     * 整型转二进制字符串
     */
    public static String int2Str(int value) {
        // Gives binary text, the same as decimal2bin: 5 gives '101' and -1 gives thirty-two ones.
        return Integer.toBinaryString(value);

    }

    /**
     * String转换成Double
     */
    public static double str2double(String text) {
        return Double.valueOf(text);
    }

    /**
     * Double转换成String
     */
    public static String double2str(double value) {
        return Double.toString(value);
    }

    /**
     * String转换成float
     */
    public static float str2float(String text) {
        return Float.valueOf(text);

    }

    /**
     * float转换成 String
     */
    public static String float2str(float value) {
        return Float.toString(value);

    }

    /**
     * 十进制转二进制字符串
     */
    public static String decimal2bin(int value) {
        return Integer.toBinaryString(value);
    }

    /**
     * 十进制转十六进制
     */
    public static String decimal2hex(int value) {
        // Negative values keep a minus sign instead of using two's complement, so -255 gives
        // '-ff'.
        return Integer.toString(value, 16);
    }

    /**
     * 十六进制转十进制
     */
    public static int hexadecimal2int(String hex) {
        // Accepts upper or lower case and an optional sign; 'ff' gives 255, while 'ffffffff'
        // exceeds the int range and throws NumberFormatException.
        return Integer.valueOf(hex, 16);
    }

    /**
     * ASCII码转字符
     * 
     * @param code ASCII
     * @return 字符
     */
    @SuppressLint("UseValueOf")
    public static String ascii2char(int code) {
        new Character((char) code);
        return Character.valueOf((char) code).toString();
    }

    /**
     * 字符转ASCII码
     * 
     * @param ch 字符
     * @return ASCII
     */
    public static int char2ascii(char ch) {
        return ch;

    }

    /**
     * 整形转boolean
     */
    public static boolean int2bool(int value) {
        return (value == 0 ? false : true);
    }

    /**
     * 判断字符串是否为纯数字
     */
    public static boolean isNumerics(String text) {
        boolean result = true;
        // Scans from the end and stops at the first non-digit, so an empty string yields true.
        // Character.isDigit also accepts non-ASCII digits, unlike isNumeric.
        for (int i = text.length(); --i >= 0;) {
            if (!Character.isDigit(text.charAt(i))) {
                result = false;
                break;
            }
        }
        return result;

    }

    /**
     * ASCII码判断字符是否为0~9
     */
    public static boolean isNumeric(char ch) {
        boolean flag = false;
        int code = ch;
        // 48 to 57 are the code points of '0' to '9', so only ASCII digits pass.
        if (code >= 48 && code <= 57) {
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }

    /**
     * Check字符串里的数字，以数字串的起始位置为键
     */
    public static SparseArray<String> checkNumInString(String text) {
        // "12345abc98765QWERT123adf123cvsv"
        SparseArray<String> numberMap = new SparseArray<String>();
        String nums = "";
        int startIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            if (isNumeric(text.charAt(i))) {
                nums += text.charAt(i);
            } else {
                // Reference comparison works because nums is reset only to the "" literal.
                if (nums != "") {
                    numberMap.put(startIndex, nums);
                    nums = "";
                }
                // startIndex always points one past the latest non-digit, which is where the next
                // digit run begins. For '12ab3' the map becomes {0:'12', 4:'3'}: 'a' stores '12'
                // at 0, 'b' finds nums empty and stores nothing, and the trailing '3' is stored
                // after the loop.
                startIndex = i + 1;
            }
        }
        if (nums != "") {
            numberMap.put(startIndex, nums);
        }
        return numberMap;

    }

    /**
     * 对消息中的字符串进行URL编码
     * 
     * @param srcString
     *            原始字符串
     * @return 编码后的字符串
     */
    public static String XL_Encode(String srcString) {
        StatLog.d(TAG, "[" + TAG + "] [xl_Encode] srcString: " + srcString);
        String enCodeString = "";
        // A null input gives an empty string instead of an exception, which lets XLJson pass
        // missing map entries straight through.
        if (srcString == null) {
            return enCodeString;
        }

        try {
            // Form encoding turns a space into '+' and a double quote into '%22', so an encoded
            // value cannot end the quoted JSON string XLJson wraps it in. If the encoding fails,
            // the empty string is returned.
            enCodeString = URLEncoder.encode(srcString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StatLog.d(TAG, "[" + TAG + "] [xl_Encode] enCodeString: " + enCodeString);

        return enCodeString;
    }
}
