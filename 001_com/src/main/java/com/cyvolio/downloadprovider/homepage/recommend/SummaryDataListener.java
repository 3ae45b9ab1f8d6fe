package com.cyvolio.downloadprovider.homepage.recommend;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.recommend.data.MovieInfo;
import com.cyvolio.downloadprovider.homepage.recommend.data.MoviesDataManager;

import java.util.List;

/** The summary's movies came: the list shows them; a failed load shows the no-network page (or, over a list, the toast). */
class SummaryDataListener implements MoviesDataManager.MoviesDataListener {
    private final SummaryMoviesListActivity activity;

    SummaryDataListener(SummaryMoviesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoviesLoaded(List<MovieInfo> movies) {
        activity.progressView.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        if (movies == null) {
            if (activity.adapter.isEmpty()) {
                activity.listView.setVisibility(View.GONE);
                activity.invalidNetworkView.setVisibility(View.VISIBLE);
            } else {
                activity.showNoNetworkToast();
            }
            return;
        }
        activity.adapter.setMovies(movies);
        activity.invalidNetworkView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
    }
}
