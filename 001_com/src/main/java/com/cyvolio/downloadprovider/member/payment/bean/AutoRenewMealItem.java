/*
 * A fixed auto-renew meal whose price comes from the constructor argument and whose month values
 * are the sentinel MONTH, with no saving and type 3.
 */
package com.cyvolio.downloadprovider.member.payment.bean;

public class AutoRenewMealItem implements IPayMeal {

    public static final int MONTH = -1;

    public final float monthUnitPrice;

    public AutoRenewMealItem(int monthPrice) {
        // Only exactly 5 gives 25.0; any other value, for example 2, gives 12.6.
        this.monthUnitPrice = (5 == monthPrice) ? 25.0f : 12.6f;
    }

    @Override
    public float getRealPayPrice() {
        return monthUnitPrice;
    }

    @Override
    public int getLocateMonth() {
        return MONTH;
    }

    @Override
    public int getRealPayMonth() {
        return MONTH;
    }

    @Override
    public float getSaveAmount() {
        return 0;
    }

    @Override
    public int getType() {
        return 3;
    }
}
