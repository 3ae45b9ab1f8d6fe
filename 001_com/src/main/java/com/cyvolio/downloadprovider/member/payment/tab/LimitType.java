/*
 * Maps the two string limit codes "1" and "2" to the renewal limit kinds.
 */
package com.cyvolio.downloadprovider.member.payment.tab;

import android.text.TextUtils;

/**
 * 限制类型定义
 */
enum  LimitType {
    less_than("1"), //有效期内续费，即有效期<=x，option可选
    not_less_than("2"); //有效期以外续费，即有效期>x，option可选

    private String value;
    LimitType(String value){
        this.value = value;
    }

    final String getValue(){
        return value;
    }

    /**
     * An unknown or null code returns null rather than a default, so callers must check the
     * result.
     */
    static LimitType getLimitType(String value){
        for(LimitType limitType : LimitType.values()){
            if(TextUtils.equals(limitType.getValue(),value)){
                return limitType;
            }
        }
        return null;
    }

}
