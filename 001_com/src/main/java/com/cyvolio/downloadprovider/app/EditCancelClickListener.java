package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The resource box's search cancel: the search ends. */
class EditCancelClickListener implements View.OnClickListener {
    private final ResourceBoxActivity activity;

    EditCancelClickListener(ResourceBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitEditingMode();
    }
}
