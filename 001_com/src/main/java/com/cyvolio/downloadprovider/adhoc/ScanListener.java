package com.cyvolio.downloadprovider.adhoc;

import android.view.View;

import com.cyvolio.downloadprovider.filemanager.scan.CategoryScanResult;
import com.cyvolio.downloadprovider.filemanager.scan.ScanCallback;

import java.util.List;

/** The send type screen's scan: the progress shows while it runs, and its counts fill the list. */
class ScanListener implements ScanCallback {
	private final AdhocSendTypeActivity activity;

	ScanListener(AdhocSendTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanStarted() {
		activity.scanProgressBar.setVisibility(View.VISIBLE);
		activity.scanButton.setEnabled(false);
	}

	@Override
	public void onScanFinished(List<CategoryScanResult> results) {
		activity.resultList.clear();
		activity.resultList.addAll(results);
		activity.updateData(activity.resultList);
		activity.scanProgressBar.setVisibility(View.GONE);
		activity.scanButton.setEnabled(true);
	}
}
