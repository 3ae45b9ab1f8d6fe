package com.cyvolio.downloadprovider.app;

/** Told (through BrothersApplication.downloadListener) when the downloads change. */
interface DownloadListener {
	void onDownloadChanged();
}
