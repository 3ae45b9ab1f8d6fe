package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.common.report.StatEvent;

/** Statistics of downloads started from a scanned code: the resource's name, the phone, the action. */
public class ScanDownloadReporter {
    public void report(String resourceName, String peerId, int action) {
        StatReporter.report(StatEvent.build("android_scancode", "download").add("name", resourceName)
                .add("peerId", peerId).add("action", action));
    }
}
