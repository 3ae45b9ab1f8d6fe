package com.cyvolio.downloadprovider.member.pay.ui;

import com.cyvolio.common.pay.XLOnPayListener;

/** Hands the pay SDK's answers to the pay page: Alipay and WeChat results; price answers are not used. */
class PaymentPayListener implements XLOnPayListener {
    private final PaymentOnlineActivity activity;

    PaymentPayListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAliPay(int errCode, String errMsg, Object userData) {
        activity.onPayResult(errCode, errMsg);
    }

    @Override
    public void onWxPay(int errCode, String errMsg, Object userData) {
        activity.onWxPayResult(errCode, errMsg);
    }

    @Override
    public void onGetPrice(int errCode, String errMsg, Object userData) {
        // The page takes its prices from the pay server (PayPriceRequest), not from the SDK.
    }
}
