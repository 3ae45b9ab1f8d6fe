package com.cyvolio.downloadprovider.app.ui.task;

import android.view.View;

/** A tap on the acceleration panel's detail row (and, by the listeners that extend this, its other controls) goes to the panel's screen with the task. */
class DetailClickListener implements View.OnClickListener {
    private final AcceleratePanelView panel;

    DetailClickListener(AcceleratePanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.channelChecker != null) {
            panel.channelChecker.onChannelClick(v, panel.taskInfo);
        }
    }
}
