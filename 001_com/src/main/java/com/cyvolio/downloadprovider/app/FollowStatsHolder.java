package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** One count box of WeiboResource's header (followed, liked): its number and its label. */
class FollowStatsHolder {
    final TextView countView;
    final TextView labelView;

    FollowStatsHolder(Activity activity, View box) {
        countView = (TextView) box.findViewById(R.id.follow_stats_count);
        labelView = (TextView) box.findViewById(R.id.follow_stats_label);
    }
}
