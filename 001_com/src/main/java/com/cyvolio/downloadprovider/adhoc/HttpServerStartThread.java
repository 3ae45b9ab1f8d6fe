package com.cyvolio.downloadprovider.adhoc;

import com.cyvolio.downloadprovider.adhoc.core.AdhocHttpServer;
import com.cyvolio.downloadprovider.util.LogUtil;

/** Starts the step screen's package server off the main thread. */
class HttpServerStartThread extends Thread {
	private final AdhocStepActivity activity;

	HttpServerStartThread(AdhocStepActivity activity) {
		super("HttpServerStartThread");
		this.activity = activity;
	}

	@Override
	public void run() {
		String apk = activity.getApkSourcePath();
		if (apk == null) {
			return;
		}
		try {
			activity.httpServer = new AdhocHttpServer(apk);
		} catch (Exception e) {
			LogUtil.log("adhoc-AdhocStepActivity", "startHttpServer error=" + e.getMessage());
		}
	}
}
