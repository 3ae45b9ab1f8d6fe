package com.cyvolio.downloadprovider.search;

import android.view.View;

/** The clear icon in the box: empties it and shows the overlay for a new word. */
class CancelIconClickListener implements View.OnClickListener {
    private final BigSearchIndexActivity activity;

    CancelIconClickListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleBar.searchEdit.setText("");
        activity.setSuggestEnabled(true);
        activity.setSearchState(SearchState.CLEAR);
    }
}
