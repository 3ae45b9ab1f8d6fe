package com.cyvolio.downloadprovider.homepage.repost;

import android.text.Editable;
import android.text.TextWatcher;

/** The repost's words are kept to MAX_LENGTH characters. */
class RepostInputWatcher implements TextWatcher {
    static final int MAX_LENGTH = 140;
    private final ShortVideoRepostActivity activity;

    RepostInputWatcher(ShortVideoRepostActivity activity) {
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
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
        }
    }
}
