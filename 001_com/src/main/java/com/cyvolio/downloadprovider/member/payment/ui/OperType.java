/*
 * PaymentEntryActivity.createPaymentInfo picks one of these for each request.
 */
package com.cyvolio.downloadprovider.member.payment.ui;

public enum OperType {
    /**
     * 三种类型的充值
     */
    NORMAL,
    UPGRADE,
    KUAI_NIAO;
}
