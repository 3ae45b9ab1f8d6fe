package com.cyvolio.downloadprovider.app;

import android.app.Activity;

import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.Util;

import java.io.File;

/** "Clean the storage": deletes the app's cached files (its cache folders) and says how much was freed. */
final class StorageCleanManager {
	private static StorageCleanManager sInstance;

	static synchronized StorageCleanManager getInstance() {
		if (sInstance == null) {
			sInstance = new StorageCleanManager();
		}
		return sInstance;
	}

	void startClean(Activity activity) {
		long freed = clean(activity.getCacheDir()) + clean(activity.getExternalCacheDir());
		Util.showToast(activity, "已清理 " + LogUtil.formatSize(freed, 1), 1000);
	}

	/** Deletes what is inside dir; returns the bytes freed. */
	static long clean(File dir) {
		long freed = 0;
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return 0;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				freed += clean(file);
			} else {
				freed += file.length();
			}
			file.delete();
		}
		return freed;
	}
}
