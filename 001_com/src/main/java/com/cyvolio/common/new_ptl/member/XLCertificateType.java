package com.cyvolio.common.new_ptl.member;

/**
 * 实名制认证类型
 */
public enum XLCertificateType {
    /**
     * 实名制个人认证<br/>
     */
    CT_CARDID,
    /**
     * 实名制手机认证<br/>
     */
    CT_PHONE,

    /**
     * 强制实名制<br/>
     */
    CT_DEFAULT,}
