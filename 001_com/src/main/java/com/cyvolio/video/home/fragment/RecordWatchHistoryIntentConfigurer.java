/*
 * An IntentConfigurer for HomeFragment whose only effect is to put "from" with the value
 * "onlineplay_tab" on the intent.
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

final class RecordWatchHistoryIntentConfigurer implements HomeFragment.IntentConfigurer {
    final HomeFragment fragment;

    RecordWatchHistoryIntentConfigurer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("from", "onlineplay_tab");
    }
}
