package com.cyvolio.downloadprovider.download.engine.report;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** The download engine's reports. */
public class EngineReportHelper {

    /** A task was made: where it came from (the origin string) and of which kind of link. */
    public static void reportTaskCreateFrom(String from, String type) {
        StatReporter.report(StatEvent.build("android_download", "dl_create_from").add("from", from).add("type", type));
    }
}
