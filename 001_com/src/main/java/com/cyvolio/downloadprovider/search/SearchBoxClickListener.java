package com.cyvolio.downloadprovider.search;

import android.view.View;

/** A tap in the box after a search turns the suggestions back on and shows the overlay. */
class SearchBoxClickListener implements View.OnClickListener {
    private final BigSearchIndexActivity activity;

    SearchBoxClickListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSuggestEnabled(true);
        activity.setSearchState(SearchState.FOCUS);
    }
}
