package com.cyvolio.downloadprovider.download.control;

import android.content.Context;

import com.cyvolio.downloadprovider.download.freetrial.TrailPaymentLauncher;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;

/** What a task row does beyond starting and pausing: here, the payment its trial button leads to. */
public class TaskControl {
    public static void startPayment(Context context, PayFrom from, String payExtra, long taskId) {
        TrailPaymentLauncher.launch(context, from, "task_list", payExtra, taskId);
    }
}
