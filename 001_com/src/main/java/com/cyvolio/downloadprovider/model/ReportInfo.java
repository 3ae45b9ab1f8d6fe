package com.cyvolio.downloadprovider.model;

/** Where a task's link came from, for the task's reports: the source number, the page and its kind. */
public class ReportInfo {
    public final int from;
    public final String refUrl;
    public final String reportFrom;

    public ReportInfo(int from, String refUrl, String reportFrom) {
        this.from = from;
        this.refUrl = refUrl;
        this.reportFrom = reportFrom;
    }
}
