package com.cyvolio.downloadprovider.task;

import com.cyvolio.downloadprovider.model.protocol.report.ThunderReporter;

/** Reports a failed download task once: its error code, or the error text when there is no code. */
final class FailureReporter {
    void reportFailure(long errorCode, String errorText) {
        ThunderReporter.ReportEvent event = new ThunderReporter.ReportEvent();
        event.module = "android_download";
        event.eventName = "download_fail";
        event.eventKey = "download_fail";
        event.addParam("errorcode", errorCode, 3);
        if (errorText != null) {
            event.addParam("errorinfo", errorText, 3);
        }
        ThunderReporter.report(event, true);
    }
}
