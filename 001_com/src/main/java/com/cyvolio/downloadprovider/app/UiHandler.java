package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.service.TorrentSeedInfo;

/**
 * The torrent of BtFileExplorerActivity is read: 1000 lists its files (the ones a task of it
 * already holds left out, the usual ones chosen), 1002 says it can't be read and leaves.
 */
final class UiHandler extends Handler {
	private final BtFileExplorerActivity activity;

	UiHandler(BtFileExplorerActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 1000) {
			TorrentSeedInfo[] seeds = (TorrentSeedInfo[]) msg.obj;
			activity.seedList.clear();
			activity.selectedSeeds.clear();
			activity.seedIndexMap.clear();
			for (TorrentSeedInfo seed : seeds) {
				activity.seedList.add(seed);
				activity.seedIndexMap.put(seed, seed.mFileIndex);
			}
			activity.classifySeeds();
			if (activity.taskFound && activity.btSubFiles != null) {
				activity.filterDownloadedFiles();
			}
			activity.progressLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.seedAdapter.notifyDataSetChanged();
			activity.updateDownloadText();
		} else if (msg.what == 1002) {
			activity.progressLayout.setVisibility(View.GONE);
			activity.showErrorDialog("种子文件解析失败", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			});
		}
	}
}
