/*
 * Maps each supported wallet to its two-digit code string and turns an incoming code back into its
 * constant, with UnionPay as the answer for anything unmatched.
 */
package com.cyvolio.common.new_ptl.pay;

import android.text.TextUtils;

public enum XLAndroidPayType {
    Samsung("02"), Huawei("04"), Meizu("27"), LePay("30"), ZTEPay("21"), MiPay("25"), VivoPay(
            "33"), Smartisan("32"), UnionPay("00");
    private String value;

    private XLAndroidPayType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static XLAndroidPayType getAndroidPayType(String strValue) {
        XLAndroidPayType[] androidPayTypes = XLAndroidPayType.values();
        for (XLAndroidPayType tmpPayType : androidPayTypes) {
            if (TextUtils.equals(strValue, tmpPayType.getValue())) {
                return tmpPayType;
            }
        }
        // Reached for null or unknown codes, such as "99", because no constant holds null.
        return XLAndroidPayType.UnionPay;
    }
}
