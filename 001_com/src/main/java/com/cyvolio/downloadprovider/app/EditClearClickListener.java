package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The resource box's search clear: the typed text goes. */
class EditClearClickListener implements View.OnClickListener {
    private final ResourceBoxActivity activity;

    EditClearClickListener(ResourceBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
