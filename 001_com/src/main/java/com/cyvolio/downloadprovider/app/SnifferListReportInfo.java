package com.cyvolio.downloadprovider.app;

/** What the sniffer list reports with its downloads: where its links came from (1: a recommended web page). */
public class SnifferListReportInfo {
	public int mDataSource;
}
