package com.cyvolio.downloadprovider.member.pay.ui;

import com.cyvolio.downloadprovider.member.pay.core.PriceFetcher;
import com.cyvolio.downloadprovider.member.pay.data.PriceListResult;

/** A price list handed to the page directly is taken as the page's prices. */
class PaymentPriceListener implements PriceFetcher.PriceListener {
    private final PaymentOnlineActivity activity;

    PaymentPriceListener(PaymentOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceList(PriceListResult result) {
        activity.handlePriceList(result);
    }
}
