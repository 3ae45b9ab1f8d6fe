package com.cyvolio.downloadprovider.search;

import android.view.View;

/** The box taking the focus shows the suggestion overlay. */
class SearchBoxFocusListener implements View.OnFocusChangeListener {
    private final BigSearchIndexActivity activity;

    SearchBoxFocusListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.setSearchState(SearchState.FOCUS);
        }
    }
}
