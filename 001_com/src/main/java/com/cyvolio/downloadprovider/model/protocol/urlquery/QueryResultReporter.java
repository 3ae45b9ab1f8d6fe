package com.cyvolio.downloadprovider.model.protocol.urlquery;

import android.os.Handler;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** Tells the URL server's statistics that a task was made from a queried link (its report key). */
public class QueryResultReporter {
    public QueryResultReporter(Handler handler, Object userData) {
    }

    public void reportTaskCreated(String reportKey) {
        StatReporter.report(StatEvent.build("android_scancode", "task_created").add("key", reportKey));
    }
}
