package com.cyvolio.downloadprovider.benefit;

import android.view.View;

/** The title bar's back button: closes the task page. */
final class TaskTitleBarBackClickListener implements View.OnClickListener {
    private final TaskActivity activity;

    TaskTitleBarBackClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
