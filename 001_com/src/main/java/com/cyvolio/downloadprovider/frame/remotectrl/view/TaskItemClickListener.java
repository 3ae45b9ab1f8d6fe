package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.view.View;

/**
 * A tap on the row opens or closes its extra buttons; the list's listener hears which row stays
 * open (-1: none).
 */
class TaskItemClickListener implements View.OnClickListener {
    private final RemoteTaskItemView itemView;

    TaskItemClickListener(RemoteTaskItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        int openPosition = itemView.toggleExtendView();
        if (itemView.remoteTaskViewListener != null) {
            itemView.remoteTaskViewListener.onTaskClickAt(v, itemView.task, openPosition);
        }
    }
}
