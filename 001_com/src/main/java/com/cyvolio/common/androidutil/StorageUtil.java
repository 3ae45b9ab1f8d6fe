package com.cyvolio.common.androidutil;

import android.os.Environment;
import android.os.StatFs;

/** Sizes of storage volumes, in bytes (0 for a path that can't be read). */
public class StorageUtil {

	public static class SDCard {
		public static String getPrimarySDCard() {
			return getExternalStorageDirectoryPath();
		}
	}

	public static String getExternalStorageDirectoryPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static long getAvailableSize(String path) {
		try {
			return new StatFs(path).getAvailableBytes();
		} catch (IllegalArgumentException e) {
			return 0L;
		}
	}

	public static long getTotalSize(String path) {
		try {
			return new StatFs(path).getTotalBytes();
		} catch (IllegalArgumentException e) {
			return 0L;
		}
	}

	public static long getAvailableSizeOfPath(String path) {
		return getAvailableSize(path);
	}

	public static long getTotalSizeOfPath(String path) {
		return getTotalSize(path);
	}
}
