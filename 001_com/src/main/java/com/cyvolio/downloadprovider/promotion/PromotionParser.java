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
                String strc = jsonData.optString("c", "");
                String md = "--";
                int res;
                int mFlow = 0;
                long l = 0;
                String postfix = "";
                if ("0".equals(strc)) {
                    mFlow = jsonData.optInt("a", 0);
                    md = jsonData.optString("b", "--");
                    res = 0;
                } else if ("-1".equals(strc)) {
                    res = -1;
                } else if ("-2".equals(strc)) {
                    res = -2;
                } else {
                    long value;
                    try {
                        value = Long.valueOf(strc);
                    } catch (Exception e) {
                        // a non-numeric code counts as 0
                        value = 0;
                    }
                    if (value > 0) {
                        l = value;
                        res = -3;
                    } else {
                        res = (int) value;
                    }
                }
                datafreehs = new PromotionData.DataFreeHS(res, mFlow, md, l, postfix);
            } catch (Exception e2) {
                datafreehs = null;
                this.mErrCode = 1000;
            }
        }
        return datafreehs;
    }

    @Override
    public Object parseJson(JSONObject jsonData) {
        Object obj;
        switch(this.type){
        case TYPE_FREE_HS:
            obj = parseFreeHs(jsonData);
            return obj;
        default:
            obj = null;
            return obj;
        }
    }
}
