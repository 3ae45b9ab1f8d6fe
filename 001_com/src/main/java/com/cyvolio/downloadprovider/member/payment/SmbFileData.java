package com.cyvolio.downloadprovider.member.payment;

import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The payment pages' reports: a page shown, a pay pressed, a price load and a page switch (StatReporter, event "vip_pay"). */
public final class SmbFileData {
    static final String EVENT_ID = "vip_pay";

    /** What a payment of an offer reports about the offer. */
    public static class ActivityReportInfo {
        public String actId;
        public int activityFlag;
        public String activityId;
    }

    private SmbFileData() {
    }

    public static void reportShow(String source, int productType, PayUtil.OrderType pageType, int tdays, String tag,
                                  String actId, boolean mixLoading, PayUtil.OrderType orderType, boolean upgrade, int month) {
        StatReporter.report(EVENT_ID, "pay_show", join(source, productType, pageType, tdays, tag, actId, mixLoading,
                orderType, upgrade, month));
    }

    public static void reportPay(String source, int productType, PayUtil.OrderType pageType, int tdays, int productId,
                                 PayUtil.OrderType orderType, int payMonth, String referFrom, String version, String tag,
                                 boolean mealAreaClosed, String actId, int activityFlag, boolean mixLoading, String taskId,
                                 boolean renewChecked) {
        StatReporter.report(EVENT_ID, "pay_click", join(source, productType, pageType, tdays, productId, orderType, payMonth,
                referFrom, version, tag, mealAreaClosed, actId, activityFlag, mixLoading, taskId, renewChecked));
    }

    public static void reportPriceLoad(String result, int productType, int vasType, int configFrom) {
        StatReporter.report(EVENT_ID, "price_load", join(result, productType, vasType, configFrom));
    }

    public static void reportSwitch(String source, int productType, PayUtil.OrderType pageType, int tdays,
                                    PayUtil.OrderType orderType, boolean renewChecked, int month) {
        StatReporter.report(EVENT_ID, "pay_switch", join(source, productType, pageType, tdays, orderType, renewChecked, month));
    }

    static String join(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(v);
        }
        return sb.toString();
    }
}
