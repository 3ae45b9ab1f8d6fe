package com.cyvolio.common.commonutil;

/** Numbers written in Chinese numerals. */
public class ChineseNumberUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** 1 → 一, 10 → 十, 12 → 十二, 20 → 二十, 105 → 一百零五; numbers from 0 to 9999. */
    public static String chineseNumberOf(int n) {
        if (n < 0 || n > 9999) {
            return String.valueOf(n);
        }
        if (n < 10) {
            return DIGITS[n];
        }
        if (n < 20) {
            return "十" + (n % 10 == 0 ? "" : DIGITS[n % 10]);
        }
        String[] units = {"千", "百", "十", ""};
        int[] parts = {n / 1000, n / 100 % 10, n / 10 % 10, n % 10};
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] == 0) {
                zero = sb.length() > 0;
                continue;
            }
            if (zero) {
                sb.append(DIGITS[0]);
                zero = false;
            }
            sb.append(DIGITS[parts[i]]).append(units[i]);
        }
        return sb.toString();
    }
}
