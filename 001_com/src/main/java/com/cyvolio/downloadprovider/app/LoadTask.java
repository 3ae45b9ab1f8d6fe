package com.cyvolio.downloadprovider.app;

import android.os.AsyncTask;
import android.os.Handler;

import com.cyvolio.downloadprovider.service.TorrentSeedInfo;

/**
 * Reads the torrent of BtFileExplorerActivity off the main thread; its handler hears 1000 with the
 * files (obj), or 1002 when the torrent can't be read.
 */
final class LoadTask extends AsyncTask<Void, Void, TorrentSeedInfo[]> {
	private final BtFileExplorerActivity activity;
	private final Handler handler;
	private volatile boolean cancelled;

	LoadTask(BtFileExplorerActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	void cancelTask() {
		cancelled = true;
		cancel(false);
	}

	@Override
	protected TorrentSeedInfo[] doInBackground(Void... params) {
		if (activity.torrentPath == null || activity.seedParser == null) {
			return null;
		}
		return activity.seedParser.getTorrentSeedInfos(activity.torrentPath);
	}

	@Override
	protected void onPostExecute(TorrentSeedInfo[] seeds) {
		if (cancelled) {
			return;
		}
		if (seeds == null || seeds.length == 0) {
			handler.sendEmptyMessage(1002);
		} else {
			handler.obtainMessage(1000, seeds).sendToTarget();
		}
	}
}
