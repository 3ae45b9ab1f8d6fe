package com.cyvolio.downloadprovider.web;

import android.text.Editable;
import android.text.TextWatcher;

/** While the address is edited, the suggestions follow the text. */
class SearchTextWatcher implements TextWatcher {
    private final ThunderBrowserActivity activity;

    SearchTextWatcher(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.addressBar.refresh();
    }
}
