package com.cyvolio.downloadprovider.model.protocol.f;

/** The browser's form of the open-with reports: a page opened from somewhere (from). */
public class OpenWithReporter extends com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter {

    public void report(String key, String from) {
        report(key, from, null);
    }
}
