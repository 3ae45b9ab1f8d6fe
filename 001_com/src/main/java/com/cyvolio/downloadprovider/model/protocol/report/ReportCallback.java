package com.cyvolio.downloadprovider.model.protocol.report;

/** The answer of a report: the server's text, or that it could not be had. */
public interface ReportCallback {
	void onSuccess(String result);

	void onFailure();
}
