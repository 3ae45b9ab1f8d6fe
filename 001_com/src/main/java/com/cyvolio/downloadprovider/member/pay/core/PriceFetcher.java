package com.cyvolio.downloadprovider.member.pay.core;

import com.cyvolio.downloadprovider.member.pay.data.PriceListResult;

/** The price query's listener type. */
public class PriceFetcher {

    /** Hears the answer of a price query. */
    public interface PriceListener {
        void onPriceList(PriceListResult result);
    }
}
