/*
 * Parses a price response string into a result object that holds the added days, the total money,
 * the months and the activity ids. parseFrom reads the top-level result code first. It returns
 * null on empty input, on a non-zero code or on any JSON error, so a returned object always has
 * isSuccess true. Missing required keys (result, data, updays, totalOrderamt, arrPayInfo) throw
 * and end as null, while the remaining keys fall back to defaults.
 */
package com.cyvolio.downloadprovider.member.payment.bean;

import android.text.TextUtils;

import java.math.BigDecimal;

import org.json.JSONObject;

public class MixPriceParam {

    private static final int PAY_SUCCESS_REUSLT_CODE = 0;

    private String bizno;
    private int ret;//返回码0代表正确
    private int tdays;//应有效期增加的天数  如：60
    private float totalMoney;//商品总金额（单位：元） 如：9.9
    private int month;//开通的月数：1 3 6 12
    private String activeid;//活动ID

    private String zhekou;
    private String actid;
    private String pid;

    private String tostr = "UpgradePriceParam{" +
            "ret=" + ret +
            ", tdays=" + tdays +
            ", totalMoney=" + totalMoney +
            ", month=" + month +
            ", activeid=" + activeid +
            ", actid=" + actid +
            ", pid=" + pid +
            '}';

    public String getBizno() {
        return bizno;
    }

    public boolean isSuccess(){
        return ret == PAY_SUCCESS_REUSLT_CODE;
    }

    public int getTdays() {
        return tdays;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getMonth() {
        return month;
    }

    public String getActiveid() {
        return activeid;
    }

    public String getActid() {
        return actid;
    }

    public String getPid() {
        return pid;
    }

    public String getZhekou() {
        return zhekou;
    }

    @Override
    public String toString() {
        return tostr;
    }

    public static MixPriceParam parseFrom(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            MixPriceParam upgradePriceParam = new MixPriceParam();
            // Only code 0 counts as success; any other code stops parsing before data is touched.
            upgradePriceParam.ret = jsonObject.getInt("result");
            if(!upgradePriceParam.isSuccess()){
                return null;
            }
            jsonObject = jsonObject.getJSONObject("data");
            upgradePriceParam.tdays = jsonObject.getInt("updays");
            // The amount is read as a double and narrowed to float, so a value such as 9.9 is kept
            // only to float precision.
            upgradePriceParam.totalMoney = (float) jsonObject.getDouble("totalOrderamt");
            upgradePriceParam.zhekou = jsonObject.optString("zhekou");

            // arrPayInfo is nested inside data. A missing month becomes 1, and missing ids take
            // the fixed defaults on the next lines.
            jsonObject = jsonObject.getJSONObject("arrPayInfo");
            upgradePriceParam.month = jsonObject.optInt("month", 1);
            upgradePriceParam.activeid = jsonObject.optString("activeid", "2003024");
            upgradePriceParam.actid = jsonObject.optString("actid", "vip2018upopensuper");
            upgradePriceParam.pid = jsonObject.optString("pid", "vip2018upopensuper");
            upgradePriceParam.bizno = jsonObject.optString("bizno", "vr1108");
            return upgradePriceParam;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static float round(float val, int precision) {
        BigDecimal bigDecimal = new BigDecimal(val);
        bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_DOWN);
        return bigDecimal.floatValue();
    }
}
