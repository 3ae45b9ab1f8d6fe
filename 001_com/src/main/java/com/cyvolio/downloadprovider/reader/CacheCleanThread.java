package com.cyvolio.downloadprovider.reader;

import com.cyvolio.downloadprovider.reader.storage.XLReaderStorage;

/** Deletes every chapter file the reader kept (cleanAllChapters). */
class CacheCleanThread extends Thread {
	CacheCleanThread(XLReaderDataManager manager, String name) {
		super(name);
	}

	@Override
	public void run() {
		XLReaderStorage.cleanAllChapters();
	}
}
