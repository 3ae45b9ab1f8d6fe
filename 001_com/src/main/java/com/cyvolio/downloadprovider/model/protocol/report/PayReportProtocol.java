package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.common.report.StatEvent;

/**
 * Reports a payment that the pay page says succeeded: a StatEvent under EVENT_ID, out through
 * StatReporter.
 */
public class PayReportProtocol {
	public static final String EVENT_ID = "android_pay";

	public static void sendPaySuccess(int type, int buyKey, int payWay, int payStyle) {
		StatReporter.report(StatEvent.build(EVENT_ID, "pay_success").add("type", type).add("buyKey", buyKey)
				.add("payWay", payWay).add("payStyle", payStyle));
	}
}
