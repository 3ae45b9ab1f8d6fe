package com.cyvolio.downloadprovider.search;

import android.view.View;

import com.cyvolio.downloadprovider.util.InputMethodUtil;

/** A tap on the dimmed mask closes the overlay and the keyboard. */
class MaskClickListener implements View.OnClickListener {
    private final BigSearchIndexActivity activity;

    MaskClickListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodUtil.hideSoftInput(activity, activity.titleBar.searchEdit);
        activity.setSearchState(SearchState.CANCEL_MASK);
    }
}
