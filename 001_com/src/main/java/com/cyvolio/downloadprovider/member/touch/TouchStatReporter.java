package com.cyvolio.downloadprovider.member.touch;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** Reports a touch point's clicks (renew, bar, close) with its scene. */
public final class TouchStatReporter {
    private TouchStatReporter() {
    }

    public static void reportClick(String page, String action, TouchItemInfo item) {
        StatReporter.report("vip_touch", page + "_" + action, item == null ? "" : item.scene.getValue());
    }
}
