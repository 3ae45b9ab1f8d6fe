package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.service.TorrentSeedInfo;

/** What the seed dialog of BtCreateBtTask makes a task of: the torrent's files, its path, the action. */
final class SeedTaskParams {
	final BtCreateBtTask activity;
	final TorrentSeedInfo[] infos;
	final String path;
	final int action;
	final Object extra;

	SeedTaskParams(BtCreateBtTask activity, TorrentSeedInfo[] infos, String path, int action, Object extra) {
		this.activity = activity;
		this.infos = infos;
		this.path = path;
		this.action = action;
		this.extra = extra;
	}

	/** The indexes of all the torrent's files. */
	int[] allIndexes() {
		int[] indexes = new int[infos == null ? 0 : infos.length];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = infos[i].mFileIndex;
		}
		return indexes;
	}
}
