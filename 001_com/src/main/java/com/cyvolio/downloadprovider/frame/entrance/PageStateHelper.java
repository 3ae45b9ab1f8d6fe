package com.cyvolio.downloadprovider.frame.entrance;

import com.cyvolio.downloadprovider.commonview.DownloadEntranceView;
import com.cyvolio.downloadprovider.frame.downloadentrance.TaskMonitor;

/** A screen's name for its download entrance's task monitor: counting runs while the screen is shown. */
public class PageStateHelper extends TaskMonitor {
	public PageStateHelper(DownloadEntranceView entranceView) {
		super(entranceView);
	}

	public void onPageResume() {
		startTaskMonitor();
	}

	public void onPagePause() {
		stopTaskMonitor();
	}
}
