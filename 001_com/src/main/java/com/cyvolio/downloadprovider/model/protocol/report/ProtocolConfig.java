package com.cyvolio.downloadprovider.model.protocol.report;

/** Where a search was started from; its name is reported with the search (event 1018). */
public enum ProtocolConfig {
	app
}
