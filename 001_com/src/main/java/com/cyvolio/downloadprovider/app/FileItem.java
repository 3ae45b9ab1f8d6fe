package com.cyvolio.downloadprovider.app;

/**
 * One row of FileManagerDirView: a file or folder of the listed directory, or the entry leading
 * back to the parent (category 10). The adhoc send list reads the same rows through the getters.
 */
public class FileItem {
	final FileManagerDirView dirView;
	public String name;
	public String path;
	public long size;
	public long modified;
	public int category;
	public boolean isFile;
	public boolean checked;

	FileItem(FileManagerDirView dirView) {
		this.dirView = dirView;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	public int getType() {
		return category;
	}
}
