package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.common.report.StatEvent;

/** The pay and collection pages' statistics, through StatReporter. */
public class ReportManager {
	public static void reportEvent(String attribute, ReportParams.ReportParamsBuilder params) {
		ReportHelper.report(attribute, params);
	}

	public static void report(String attribute, Object count, Object value, Object initiative) {
		StatReporter.report(StatEvent.build(ReportHelper.EVENT_ID, attribute).add("count", count)
				.add("value", value).add("initiative", initiative));
	}
}
