package com.cyvolio.downloadprovider.publiser.common;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.homepage.recommend.PublisherReporter;

/** Unfollow not confirmed: nothing changes. */
class UnfollowCancelListener implements DialogInterface.OnClickListener {
    private final PublisherActivity activity;
    private final String channelId;
    private final String kind;

    UnfollowCancelListener(PublisherActivity activity, String channelId, String kind) {
        this.activity = activity;
        this.channelId = channelId;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PublisherReporter.reportFollowResult(channelId, activity.userId, "", 0, "unfollow_cancel", "", PublisherTypeHelper.getReportType(kind), "", activity.statPosition);
    }
}
