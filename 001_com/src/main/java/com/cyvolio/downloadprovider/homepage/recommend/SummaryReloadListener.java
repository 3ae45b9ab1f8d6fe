package com.cyvolio.downloadprovider.homepage.recommend;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.recommend.data.MoviesDataManager;

/** The no-network page's reload button: loading shows again and the movies are asked for. */
class SummaryReloadListener implements View.OnClickListener {
    private final SummaryMoviesListActivity activity;

    SummaryReloadListener(SummaryMoviesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.invalidNetworkView.setVisibility(View.GONE);
        activity.progressView.setVisibility(View.VISIBLE);
        MoviesDataManager.getInstance(activity).load();
    }
}
