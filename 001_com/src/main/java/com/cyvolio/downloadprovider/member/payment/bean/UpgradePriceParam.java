package com.cyvolio.downloadprovider.member.payment.bean;

import org.json.JSONObject;

/**
 * The upgrade price of the member price server ({"result": 0, "upgrade": {"result", "tdays",
 * "unitPrice"}}): how many days of membership are left to upgrade and what a day costs.
 */
public class UpgradePriceParam {
    private int result = -1;
    private int tdays;
    private float unitPrice;

    /** Null for an answer that is not the price server's JSON. */
    public static UpgradePriceParam parseFrom(String data) {
        try {
            JSONObject upgrade = new JSONObject(data).getJSONObject("upgrade");
            UpgradePriceParam param = new UpgradePriceParam();
            param.result = upgrade.optInt("result", -1);
            param.tdays = upgrade.optInt("tdays", 0);
            param.unitPrice = (float) upgrade.optDouble("unitPrice", 0);
            return param;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return result == 0;
    }

    public int getTdays() {
        return tdays;
    }

    /** What upgrading the product for that many days costs, in yuan (two decimals). */
    public float getPayCountOfDays(int productId, int days) {
        return Math.round(unitPrice * days * 100) / 100f;
    }
}
