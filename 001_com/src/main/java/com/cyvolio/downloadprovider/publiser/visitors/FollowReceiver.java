package com.cyvolio.downloadprovider.publiser.visitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The list of who the user follows came in: the visitors' follow labels are drawn again. */
class FollowReceiver extends BroadcastReceiver {
    private final VisitorsActivity activity;

    FollowReceiver(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.fragment != null && activity.fragment.adapter != null) {
            activity.fragment.adapter.notifyDataSetChanged();
        }
    }
}
