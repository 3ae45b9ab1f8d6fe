package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.text.Editable;
import android.text.TextWatcher;

/** Typing turns the publish button on or off. */
class PublishTextWatcher implements TextWatcher {
    private final PhotoPublishActivity activity;

    PublishTextWatcher(PhotoPublishActivity activity) {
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
        activity.updatePublishButton();
    }
}
