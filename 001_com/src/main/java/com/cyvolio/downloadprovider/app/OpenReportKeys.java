package com.cyvolio.downloadprovider.app;

/** The entries that OpenWithReporter.reportEntry counts. */
final class OpenReportKeys {
	static final String SETTING_ENTRY = "SZ/DL";

	private OpenReportKeys() {
	}
}
