package com.cyvolio.downloadprovider.member.payment;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** Reports of the payment screen's privilege list. */
public final class PayReporter {
    private PayReporter() {
    }

    public static void reportPrivilegeExpand() {
        StatReporter.report(SmbFileData.EVENT_ID, "privilege_expand", "1");
    }
}
