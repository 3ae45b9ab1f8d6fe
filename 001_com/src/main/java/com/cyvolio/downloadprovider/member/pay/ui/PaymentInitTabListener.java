package com.cyvolio.downloadprovider.member.pay.ui;

/** A plan view that finished setting up marks its tab as loaded. */
class PaymentInitTabListener implements PaymentOnlineActivity.FinishInitTabViewListener {
    private final PaymentOnlineActivity activity;

    PaymentInitTabListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitTab(PaymentOnlineActivity.InitType type) {
        if (type == PaymentOnlineActivity.InitType.initLeft) {
            activity.vipTabInited = true;
        } else {
            activity.svipTabInited = true;
        }
    }
}
