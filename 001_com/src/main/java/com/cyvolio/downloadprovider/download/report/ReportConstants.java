package com.cyvolio.downloadprovider.download.report;

/** Names shared by the download reports. */
public class ReportConstants {
    /** Added to a paste origin when the pasted text was a command link. */
    public static final String pasteSuffix = "/xlpasswd";
}
