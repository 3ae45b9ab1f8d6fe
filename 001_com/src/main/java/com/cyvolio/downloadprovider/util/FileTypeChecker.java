package com.cyvolio.downloadprovider.util;

import java.io.File;

/**
 * What can be done with a file by its kind.
 */
public class FileTypeChecker {

	/** A file no app can be asked to open: it is gone, or a folder. */
	public static boolean isNotOpenable(String path) {
		File file = new File(path);
		return !file.exists() || file.isDirectory();
	}
}
