package com.cyvolio.downloadprovider.app.ui.task;

import android.view.View;

/** A tap on the acceleration panel's P2P start control goes to the panel's screen with the task. */
final class P2pStartClickListener implements View.OnClickListener {
    private final AcceleratePanelView panel;

    P2pStartClickListener(AcceleratePanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.channelChecker != null) {
            panel.channelChecker.onChannelClick(v, panel.taskInfo);
        }
    }
}
