package com.cyvolio.downloadprovider.member.renewal;

import android.content.Context;

import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

/** A renewal reminder's way to the payment screen. */
public final class RenewalLauncher {
    private RenewalLauncher() {
    }

    public static void launch(Context context, PayFrom payFrom, String from, String bubbleId) {
        PaymentEntryActivity.launch(context, new PayEntryParam(payFrom));
    }
}
