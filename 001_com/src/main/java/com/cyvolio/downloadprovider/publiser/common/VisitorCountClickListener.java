package com.cyvolio.downloadprovider.publiser.common;

import android.view.View;

/** The visitor count opens the list of the user's visitors. */
class VisitorCountClickListener implements View.OnClickListener {
    private final PublisherActivity activity;

    VisitorCountClickListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new android.content.Intent().setClassName(activity, "com.cyvolio.downloadprovider.publiser.visitors.VisitorsActivity")
                .putExtra("user_id", activity.userId).putExtra("visitor_count", activity.visitorCount).putExtra("page_from", "personal_space"));
    }
}
