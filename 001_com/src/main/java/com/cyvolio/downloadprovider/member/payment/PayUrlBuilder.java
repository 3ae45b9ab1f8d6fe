package com.cyvolio.downloadprovider.member.payment;

import com.cyvolio.downloadprovider.member.payment.external.PayFrom;

import java.util.Locale;

/** The pay source ("referfrom") a payment page is opened with, from where it was started. */
public final class PayUrlBuilder {
    private PayUrlBuilder() {
    }

    public static String getFrom(PayFrom from) {
        return "v_an_shoulei_" + from.name().toLowerCase(Locale.US);
    }
}
