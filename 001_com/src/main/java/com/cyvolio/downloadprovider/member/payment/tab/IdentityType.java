/*
 * Classifies the current user into one of eleven identity constants, each tagged with a string
 * code. getUserIdentityType derives the identity from PayManager's vip history, vas type, validity
 * and year flags. getIdentityType maps a code back to a constant. couldNotUpgrade marks the
 * identities that PayTabConfig forces out of upgrade mode.
 */
package com.cyvolio.downloadprovider.member.payment.tab;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.payment.manager.PayManager;

/**
 * 用户身份定义
 */
public enum IdentityType {

    new_user("1"),                //新用户/从未开通过vip，即不是m/h/s的visitor
    normal_vip("2"),              //普通vip+有效期+下载加速包
    bj_vip("3"),                  //白金vip+有效期+下载加速包
    super_vip("4"),               //超白vip+有效期+下载加速包
    normal_year_vip("5"),         //普通vip+有效期+年度会员+下载加速包
    bj_year_vip("6"),             //白金vip+有效期+年度会员+下载加速包
    super_year_vip("7"),          //超白vip+有效期+年度会员+下载加速包
    normal_expired_vip("8"),      //过期vip+普通vip+下载加速包
    bj_expired_vip("9"),          //过期vip+白金vip+下载加速包
    super_expired_vip("10"),      //过期vip+超白vip+下载加速包
    kuainaio("11");

    private String value;

    IdentityType(String value) {
        this.value = value;
    }

    /**
     * Empty, null or unknown codes all resolve to new_user; for example "12" gives new_user.
     */
    static IdentityType getIdentityType(String typeStr){
        if(TextUtils.isEmpty(typeStr)){
            return new_user;
        }
        for(IdentityType identityType : IdentityType.values()){
            if(TextUtils.equals(identityType.value,typeStr)){
                return identityType;
            }
        }
        return new_user;
    }

    public static IdentityType getUserIdentityType() {
        PayManager payManager = PayManager.getInstance();
        if(!payManager.hasVipHistory()){
            return new_user;
        }
        int typeValue = PayManager.getInstance().getVasType();
        // isOverdue holds the result of isVipValid, so true picks the active or year identity and
        // false the expired one.
        boolean isOverdue = PayManager.getInstance().isVipValid();
        boolean isYaer = PayManager.getInstance().isYearVip();

        // For example, type 3 with a valid non-year vip gives bj_vip. Type 204 gives kuainaio
        // whatever the validity, and any other type gives new_user.
        if(5 == typeValue){
            return (isOverdue) ? (isYaer ? super_year_vip : super_vip) : super_expired_vip;
        }else if(3 == typeValue){
            return (isOverdue) ? (isYaer ? bj_year_vip : bj_vip) : bj_expired_vip;
        }else if(2 == typeValue){
            return (isOverdue) ? (isYaer ? normal_year_vip : normal_vip) : normal_expired_vip;
        }else if(204 == typeValue){
            return kuainaio;
        }else {
            return new_user;
        }
    }

    static boolean couldNotUpgrade(IdentityType identityType) {
        return identityType == new_user
                || identityType == normal_expired_vip
                || identityType == bj_expired_vip
                || identityType == super_expired_vip;
    }
}
