package com.cyvolio.downloadprovider.app;

import android.view.View;

/**
 * A download button of RecommendAppActivity's list (its tag is the row): a first recommended app
 * or, past them, a further one (the row counted after the "more" heading) is downloaded.
 */
final class RecommendAppItemListener implements View.OnClickListener {
    private final RecommendAppActivity activity;

    RecommendAppItemListener(RecommendAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        int firstCount = activity.firstList.size();
        if (position < firstCount) {
            RecommendAppActivity.startFirstItemDownload(activity, position);
        } else {
            activity.downloadItem(position - firstCount);
        }
    }
}
