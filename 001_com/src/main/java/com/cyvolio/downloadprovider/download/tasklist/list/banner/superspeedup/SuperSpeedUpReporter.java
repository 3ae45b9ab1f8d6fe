package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.member.payment.ui.PaymentEntryActivity;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/**
 * The super speed-up entries' texts, reports and the way to the payment screen (the super
 * membership), which they open with their own pay source.
 */
public final class SuperSpeedUpReporter {
    public static final String PAY_FROM_BANNER = "super_speedup_banner";
    public static final String PAY_FROM_BANNER_GUIDE = "super_speedup_banner_guide";

    private SuperSpeedUpReporter() {
    }

    public static String getTrailTip() {
        return "超级加速";
    }

    public static String getTrialEndText() {
        return "开通超级会员";
    }

    /** Opens the payment screen; payExtra goes with it as the report reference. */
    public static void launch(Context context, Object param, String payExtra, boolean fromTaskList) {
        Intent intent = new Intent(context, PaymentEntryActivity.class);
        intent.putExtra("pay_from", fromTaskList ? PAY_FROM_BANNER : PAY_FROM_BANNER_GUIDE);
        intent.putExtra("report_refer", payExtra);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void report(Context context, String eventId, String subModule, boolean fromTaskList) {
        StatReporter.report(eventId, "click", subModule);
        launch(context, null, subModule, fromTaskList);
    }
}
