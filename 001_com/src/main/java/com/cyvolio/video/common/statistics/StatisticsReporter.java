package com.cyvolio.video.common.statistics;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.ThunderReport;

import java.util.Map;

/**
 * Hands the video pages' events to the host app's report channel.
 */
public class StatisticsReporter {
    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    public static StatisticsReporter getInstance() {
        return INSTANCE;
    }

    public void report(String category, String event, Map<String, String> params) {
        StatEvent stat = new StatEvent(category, event);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                stat.add(e.getKey(), e.getValue());
            }
        }
        ThunderReport.reportEvent(stat);
    }
}
