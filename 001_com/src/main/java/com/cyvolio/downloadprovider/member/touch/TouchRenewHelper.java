package com.cyvolio.downloadprovider.member.touch;

import android.content.Context;

import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

/** Renewing from a touch point opens the payment screen. */
public final class TouchRenewHelper {
    private TouchRenewHelper() {
    }

    public static void renew(Context context, PayFrom from, TouchItemInfo item, String productId) {
        PaymentEntryActivity.launch(context, new PayEntryParam(from));
    }
}
