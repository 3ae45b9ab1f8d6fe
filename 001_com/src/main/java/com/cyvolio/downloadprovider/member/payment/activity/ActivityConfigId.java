/*
 * Maps activity configuration ids to enum constants, each holding one fixed id string.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import android.text.TextUtils;

public enum ActivityConfigId {

    OFFER_9("vip2017sl99"),
    OFFER_9_1("vip2017sl9901"),
    TEN_DAY_10("vip2017libao"),
    NEW_USER_DL("vip2018newuserdl"),
    NEW_USER_DL_2("vip2018newuserdl_2"),
    NEW_INSTALL_99("vip2018newinstall99");

    private String value;

    ActivityConfigId(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Scans values() in declaration order using TextUtils.equals; when nothing matches it returns
     * null, which also covers a null input.
     */
    static ActivityConfigId getActivityConfigId(String value) {
        ActivityConfigId[] list = ActivityConfigId.values();
        for (ActivityConfigId id : list) {
            if (TextUtils.equals(id.getValue(), value)) {
                return id;
            }
        }
        return null;
    }
}
