package com.cyvolio.downloadprovider.member.pay.core;

/** One plan of the pay page: a number of months at a price. */
public class PayPlan {
    public String name;
    public int months;
    /** The price as shown; priceType 0 shows it, any other type shows priceDesc. */
    public String price;
    public int priceType;
    public String priceDesc;
    public boolean defaultSelected;
    public boolean selected;
}
