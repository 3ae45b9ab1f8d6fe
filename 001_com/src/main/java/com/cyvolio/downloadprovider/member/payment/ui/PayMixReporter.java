package com.cyvolio.downloadprovider.member.payment.ui;

import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** Reports which meal of the mixed upgrade page is chosen. */
final class PayMixReporter {
    private PayMixReporter() {
    }

    static void report(IPayMeal meal) {
        if (meal != null) {
            StatReporter.report("vip_pay", "mix_meal", meal.getRealPayMonth() + "|" + meal.getRealPayPrice());
        }
    }
}
