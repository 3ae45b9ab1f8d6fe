package com.cyvolio.downloadprovider.homepage.renewal.data;

import com.cyvolio.downloadprovider.member.payment.external.PayEntryCallback;

import java.util.HashMap;
import java.util.Map;

/** A VIP renewal reminder (its tip and button text), kept by place key ("2" is the download list). */
public class RenewalVipInfo {
    public static Map<String, RenewalVipInfo> infoMap = new HashMap<String, RenewalVipInfo>();
    /** Where a renewal payment started from a reminder returns; none is set by default. */
    public static PayEntryCallback payCallback;

    public String tip;
    public String btnText;
}
