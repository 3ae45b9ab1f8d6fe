package com.cyvolio.downloadprovider.web;

import com.cyvolio.downloadprovider.url.DownData;

/** A sniffed link tapped in the panel becomes a download task, with the page's task parameters. */
class SnifferPanelListener implements SnifferPanel.Listener {
    private final ThunderBrowserActivity activity;

    SnifferPanelListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DownData data) {
        activity.createTask(data, activity.taskHandler, activity.taskInfo);
    }
}
