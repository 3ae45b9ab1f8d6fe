/*
 * A mutable meal whose fields are set by its creator; month answers both month getters and
 * totalMoney the price, with no saving and type 4.
 */
package com.cyvolio.downloadprovider.member.payment.bean;

public class MixPayMealItem implements IPayMeal {

    public int month;//开通的月数量：1 3 6 12
    public float totalMoney;//商品总金额（单位：元） 如：9.9
    public int tdays;//应有效期增加的天数  如：60
    public String activeId;//活动ID
    public String ext;

    @Override
    public int getRealPayMonth() {
        return month;
    }

    @Override
    public float getRealPayPrice() {
        return totalMoney;
    }

    @Override
    public int getLocateMonth() {
        return month;
    }

    @Override
    public float getSaveAmount() {
        return 0;
    }

    @Override
    public int getType() {
        return 4;
    }
}
