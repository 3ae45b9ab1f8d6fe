package com.cyvolio.downloadprovider.app.ui.metro;

import com.cyvolio.downloadprovider.model.SiteDatabase;

/** Reads the stored sites into the resources tile's pendingSites, then tells its data handler. */
final class LoadSitesThread extends Thread {
	static final int MSG_SITES_READ = 3003;
	final XLMetroViewResoures view;

	LoadSitesThread(XLMetroViewResoures view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.pendingSites = SiteDatabase.getInstance(view.getContext()).getAllSites();
		view.dataHandler.sendEmptyMessage(MSG_SITES_READ);
	}
}
