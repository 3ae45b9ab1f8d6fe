package com.cyvolio.downloadprovider.member.renewal;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** Reports a renewal reminder's clicks (renew, bar, close) with its bubble and source. */
public final class RenewalReporter {
    private RenewalReporter() {
    }

    public static void report(String page, String action, String bubbleId, String aidFrom, String from) {
        StatReporter.report("vip_renewal", page + "_" + action, bubbleId + "|" + aidFrom + "|" + from);
    }
}
