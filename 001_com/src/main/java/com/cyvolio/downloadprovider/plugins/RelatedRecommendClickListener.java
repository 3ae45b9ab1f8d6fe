package com.cyvolio.downloadprovider.plugins;

import android.app.Activity;
import android.view.View;

/** The title bar's back: closes the list. */
public class RelatedRecommendClickListener implements View.OnClickListener {

    private final Activity activity;

    public RelatedRecommendClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
