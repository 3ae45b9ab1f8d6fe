package com.cyvolio.downloadprovider.member.payment.bean;

/** A meal (plan) of the payment screen: what it costs, for how many months, and what it saves. */
public interface IPayMeal {
    float getRealPayPrice();

    int getLocateMonth();

    int getRealPayMonth();

    float getSaveAmount();

    /** 3 auto-renew, 4 a meal with its own price (month plan or mixed offer). */
    int getType();
}
