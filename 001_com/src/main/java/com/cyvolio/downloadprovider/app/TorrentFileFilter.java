package com.cyvolio.downloadprovider.app;

import java.io.File;
import java.io.FileFilter;

/** What the torrent scan of BtCreateBtTask walks into: folders that are not hidden, and .torrent files. */
final class TorrentFileFilter implements FileFilter {
	TorrentFileFilter(BtCreateBtTask activity) {
	}

	@Override
	public boolean accept(File file) {
		if (file.isHidden()) {
			return false;
		}
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".torrent");
	}
}
