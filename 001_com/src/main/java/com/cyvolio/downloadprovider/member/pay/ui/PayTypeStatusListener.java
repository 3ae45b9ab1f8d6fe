package com.cyvolio.downloadprovider.member.pay.ui;

import android.view.View;

/** The mask lies over the page while the pay type panel is open. */
class PayTypeStatusListener implements PayTypeDialog.OnStatusListener {
    private final PaymentOnlineActivity activity;

    PayTypeStatusListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClose() {
        activity.maskView.setVisibility(View.GONE);
    }
}
