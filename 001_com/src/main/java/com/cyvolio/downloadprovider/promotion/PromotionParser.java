/*
 * Turns a JSON reply into a result object according to the type given at construction; only
 * TYPE_FREE_HS yields a PromotionData.DataFreeHS, and any other type, including the default 0,
 * yields null.
 */
package com.cyvolio.downloadprovider.promotion;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONObject;

public class PromotionParser extends BpJSONParser {
    public static final int TYPE_FREE_HS = 1;
    public static final int TYPE_NONE = 0;
    private int type = 0;

    public PromotionParser() {
    }

    public PromotionParser(int type) {
        this.type = type;
    }

    private Object parseFreeHs(JSONObject jsonData) {
        PromotionData.DataFreeHS datafreehs = null;
        if (jsonData != null) {
            try {
                String code = jsonData.optString("c", "");
                // Flow and date keep 0 and "--" unless the code is 0.
                String validDate = "--";
                int res;
                int flow = 0;
                long nextQueryPeriod = 0;
                String postfix = "";
                // Maps the string code c to a result. Code 0 reads flow from a and date from b,
                // and -1 and -2 pass through. A positive number such as 600 becomes -3 with a 600
                // retry period, a non-positive one such as -99 is kept, and a non-numeric code
                // counts as 0. Null input gives null; an exception sets mErrCode to 1000 and
                // returns null.
                if ("0".equals(code)) {
                    flow = jsonData.optInt("a", 0);
                    validDate = jsonData.optString("b", "--");
                    res = 0;
                } else if ("-1".equals(code)) {
                    res = -1;
                } else if ("-2".equals(code)) {
                    res = -2;
                } else {
                    long value;
                    try {
                        value = Long.valueOf(code);
                    } catch (Exception e) {
                        // a non-numeric code counts as 0
                        value = 0;
                    }
                    if (value > 0) {
                        nextQueryPeriod = value;
                        res = -3;
                    } else {
                        res = (int) value;
                    }
                }
                datafreehs = new PromotionData.DataFreeHS(res, flow, validDate, nextQueryPeriod, postfix);
            } catch (Exception e) {
                datafreehs = null;
                this.mErrCode = 1000;
            }
        }
        return datafreehs;
    }

    @Override
    public Object parseJson(JSONObject jsonData) {
        Object result;
        switch(this.type){
        case TYPE_FREE_HS:
            result = parseFreeHs(jsonData);
            return result;
        default:
            result = null;
            return result;
        }
    }
}
