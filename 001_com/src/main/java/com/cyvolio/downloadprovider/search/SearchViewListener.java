package com.cyvolio.downloadprovider.search;

import android.view.KeyEvent;

import com.cyvolio.downloadprovider.search.ui.EditTextPreIme;

/** Back while typing closes the suggestion overlay along with the keyboard. */
class SearchViewListener implements EditTextPreIme.SearchListener {
    private final BigSearchIndexActivity activity;

    SearchViewListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && activity.contentLayout.isShown()) {
            activity.setSearchState(SearchState.BACK);
        }
        return false;
    }
}
