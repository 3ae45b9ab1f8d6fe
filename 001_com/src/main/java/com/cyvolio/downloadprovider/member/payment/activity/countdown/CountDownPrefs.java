package com.cyvolio.downloadprovider.member.payment.activity.countdown;

import android.content.Context;
import android.content.SharedPreferences;

/** Where each offer countdown's start ("start_" id, elapsed seconds) and length ("total_" id) are kept. */
final class CountDownPrefs {
    final SharedPreferences prefs;
    final SharedPreferences.Editor editor;

    CountDownPrefs(Context context) {
        prefs = context.getSharedPreferences("pay_activity_count_down", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    boolean contains(String activityId) {
        return prefs.contains("start_" + activityId);
    }
}
