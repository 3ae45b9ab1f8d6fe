package com.cyvolio.downloadprovider.member.pay.data;

/**
 * The price list: result 0 with the price of 1 to 12 months (prices[0..11]), whether a discount
 * period runs, and the upgrade price when the server gives one.
 */
public class PriceListResult {
    public int result;
    public double[] prices;
    public boolean discountPeriod;
    public PriceResult upgrade;
}
