package com.cyvolio.downloadprovider.model.protocol.helper;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/**
 * A screen's protocol request: sendRequest reports that the screen's action was asked for (a stat
 * event, "protocol_request"), which the stat collector receives.
 */
public class ProtocolHelper {
	public void sendRequest() {
		StatReporter.report("protocol_request");
	}
}
