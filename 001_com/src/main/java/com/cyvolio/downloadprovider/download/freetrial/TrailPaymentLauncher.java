package com.cyvolio.downloadprovider.download.freetrial;

import android.content.Context;

import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** Opens the payment entry from a trial button, reporting the button's reference and task. */
public final class TrailPaymentLauncher {
    private TrailPaymentLauncher() {
    }

    public static void launch(Context context, PayFrom from, String referFrom, String payExtra, long taskId) {
        StatReporter.report("dl_trail_pay", from.name(), payExtra + (referFrom == null || referFrom.isEmpty() ? "" : "_" + referFrom));
        PaymentEntryActivity.launch(context, new PayEntryParam(from));
    }
}
