package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.view.View;

/**
 * The delete button of a row goes to the list's listener (the view tells which button).
 */
class ExtendRightClickListener implements View.OnClickListener {
    private final RemoteTaskItemView itemView;

    ExtendRightClickListener(RemoteTaskItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.remoteTaskViewListener != null) {
            itemView.remoteTaskViewListener.onTaskExtendToggle(v, itemView.task);
        }
    }
}
