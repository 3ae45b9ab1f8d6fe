package com.cyvolio.downloadprovider.app.ui.task;

import android.view.View;

/** The task row's operate button: the row's screen decides what it does for the task's state. */
final class OperateClickListener implements View.OnClickListener {
    private final NormalTaskView row;

    OperateClickListener(NormalTaskView row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (row.listener != null) {
            row.listener.onOperateClick(row, row.taskInfo);
        }
    }
}
