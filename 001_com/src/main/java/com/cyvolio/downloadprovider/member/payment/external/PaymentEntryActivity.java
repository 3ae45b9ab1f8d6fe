package com.cyvolio.downloadprovider.member.payment.external;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * The entry that other parts start a payment through: it opens the payment entry screen
 * (member.payment.ui.PaymentEntryActivity) with the pay source. Where that screen is not in the
 * build, nothing opens and nothing is paid.
 */
public class PaymentEntryActivity {
    static final String PAYMENT_SCREEN = "com.cyvolio.downloadprovider.member.payment.ui.PaymentEntryActivity";

    public static void launch(Context context, PayEntryParam param) {
        if (context == null || param == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, PAYMENT_SCREEN);
        intent.putExtra("pay_from", param.getFrom().name());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // not in this build: the payment does not start
        }
    }
}
