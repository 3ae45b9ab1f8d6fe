package com.cyvolio.downloadprovider.frame.downloadentrance;

import com.cyvolio.downloadprovider.commonview.DownloadEntranceView;

/** The title bars' name for the download entrance's task monitor: start and stop counting the running tasks on the entrance. */
public class DownloadEntranceHelper extends TaskMonitor {
    public DownloadEntranceHelper(DownloadEntranceView entranceView) {
        super(entranceView);
    }

    public void start() {
        startTaskMonitor();
    }

    public void stop() {
        stopTaskMonitor();
    }
}
