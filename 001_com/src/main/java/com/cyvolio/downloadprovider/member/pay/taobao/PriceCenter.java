package com.cyvolio.downloadprovider.member.pay.taobao;

import com.cyvolio.downloadprovider.member.pay.data.PriceListResult;

/** Keeps the last price list the pay server answered, and whether a discount period runs. */
public class PriceCenter {
    private static PriceCenter sInstance;

    private PriceListResult priceList;

    public static synchronized PriceCenter getInstance() {
        if (sInstance == null) {
            sInstance = new PriceCenter();
        }
        return sInstance;
    }

    public synchronized void setPriceList(PriceListResult result) {
        priceList = result;
    }

    public synchronized PriceListResult getPriceList() {
        return priceList;
    }

    /** True while the last answered price list is in a discount period; false before any answer. */
    public synchronized boolean getIsDiscountPeriod() {
        return priceList != null && priceList.discountPeriod;
    }
}
