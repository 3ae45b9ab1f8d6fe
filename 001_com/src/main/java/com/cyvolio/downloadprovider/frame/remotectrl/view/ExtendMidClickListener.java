package com.cyvolio.downloadprovider.frame.remotectrl.view;

import android.view.View;

/**
 * The offline-download button of a row goes to the list's listener (the view tells which button).
 */
class ExtendMidClickListener implements View.OnClickListener {
    private final RemoteTaskItemView itemView;

    ExtendMidClickListener(RemoteTaskItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.remoteTaskViewListener != null) {
            itemView.remoteTaskViewListener.onTaskExtendToggle(v, itemView.task);
        }
    }
}
