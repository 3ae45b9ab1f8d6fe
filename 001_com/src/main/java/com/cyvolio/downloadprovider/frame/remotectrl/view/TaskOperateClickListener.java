package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.view.View;

/**
 * The row's action button (pause, resume, open) goes to the list's listener.
 */
class TaskOperateClickListener implements View.OnClickListener {
    private final RemoteTaskItemView itemView;

    TaskOperateClickListener(RemoteTaskItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.remoteTaskViewListener != null) {
            itemView.remoteTaskViewListener.onTaskOperate(v, itemView.task);
        }
    }
}
