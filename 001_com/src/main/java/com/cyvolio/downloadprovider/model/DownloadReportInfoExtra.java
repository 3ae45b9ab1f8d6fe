package com.cyvolio.downloadprovider.model;

/** What a screen adds to a download's source report (the browser keeps the current one). */
public class DownloadReportInfoExtra {
}
