package com.cyvolio.downloadprovider.app;

import java.io.File;
import java.io.FileFilter;

/** The entries FileManagerDirView lists: everything but hidden files and folders. */
final class FileFilterImpl implements FileFilter {
	final FileManagerDirView dirView;

	FileFilterImpl(FileManagerDirView dirView) {
		this.dirView = dirView;
	}

	@Override
	public boolean accept(File file) {
		return !file.isHidden();
	}
}
