package com.cyvolio.downloadprovider.benefit;

import android.view.View;

/** The title bar's refresh button: loads the task page again. */
final class TaskTitleBarReloadClickListener implements View.OnClickListener {
    TaskTitleBarReloadClickListener(TaskActivity activity) {
    }

    @Override
    public void onClick(View v) {
        TaskActivity.sWebView.refresh();
    }
}
