package com.cyvolio.downloadprovider.member.pay.data;

/** The upgrade price: result 0 with what is paid (payPrice) and the price a day (unitPrice); 1: nothing to upgrade. */
public class PriceResult {
    public int result;
    public int payPrice;
    public double unitPrice;
}
