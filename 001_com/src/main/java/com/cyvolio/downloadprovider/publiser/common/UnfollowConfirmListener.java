package com.cyvolio.downloadprovider.publiser.common;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.homepage.recommend.PublisherReporter;

/** Unfollow confirmed: the follow server is told. */
class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    private final PublisherActivity activity;
    private final String channelId;
    private final String kind;

    UnfollowConfirmListener(PublisherActivity activity, String channelId, String kind) {
        this.activity = activity;
        this.channelId = channelId;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PublisherReporter.reportFollowResult(channelId, activity.userId, "", 1, "unfollow_confirm", "", PublisherTypeHelper.getReportType(kind), "", activity.statPosition);
        activity.requestFollow(channelId);
    }
}
