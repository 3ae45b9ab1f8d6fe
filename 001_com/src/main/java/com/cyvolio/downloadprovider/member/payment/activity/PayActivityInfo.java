package com.cyvolio.downloadprovider.member.payment.activity;

import org.json.JSONObject;

/** The offer a product's payment page runs (the price server's "activity": its id and the month it preselects). */
public class PayActivityInfo {
    private ActivityConfigId activityType;
    private int defaultMonth = -1;

    /** Null when the answer names no offer. */
    public static PayActivityInfo parse(JSONObject activity) {
        if (activity == null) {
            return null;
        }
        PayActivityInfo info = new PayActivityInfo();
        info.activityType = ActivityConfigId.getActivityConfigId(activity.optString("type"));
        info.defaultMonth = activity.optInt("defaultMonth", -1);
        return info;
    }

    public ActivityConfigId getActivityType() {
        return activityType;
    }

    public int getDefaultMonth() {
        return defaultMonth;
    }
}
