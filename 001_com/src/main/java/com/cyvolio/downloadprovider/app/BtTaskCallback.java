package com.cyvolio.downloadprovider.app;

import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.JsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The files that the task of this torrent already holds (DownloadService's MSG_BT_FILE_LIST): once
 * the torrent is read too, those are left out of BtFileExplorerActivity's list.
 */
final class BtTaskCallback implements JsCallback {
	private final BtFileExplorerActivity activity;

	BtTaskCallback(BtFileExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != DownloadService.MSG_BT_FILE_LIST || msg.obj == null) {
			return;
		}
		activity.btSubFiles = new ArrayList((List) msg.obj);
		if (activity.listView.getVisibility() == View.VISIBLE) {
			activity.filterDownloadedFiles();
			activity.seedAdapter.notifyDataSetChanged();
			activity.updateDownloadText();
		}
	}
}
