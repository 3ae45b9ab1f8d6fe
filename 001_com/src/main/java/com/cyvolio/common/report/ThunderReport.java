package com.cyvolio.common.report;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/** Sends a StatEvent through the app's statistics (StatReporter). */
public class ThunderReport {
	public static void reportEvent(StatEvent event) {
		StatReporter.report(event);
	}
}
