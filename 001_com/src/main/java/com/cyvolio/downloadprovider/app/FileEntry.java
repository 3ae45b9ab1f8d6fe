package com.cyvolio.downloadprovider.app;

import java.io.File;

/** A file ScanManager found: its path, name, size and storage (0 the phone's own, 1 an outer card). */
final class FileEntry {
	private final String path;
	private final String name;
	private final long size;
	final int storage;

	FileEntry(File file, int storage, String name) {
		this.path = file.getAbsolutePath();
		this.name = name == null ? file.getName() : name;
		this.size = file.length();
		this.storage = storage;
	}

	String getPath() {
		return path;
	}

	String getName() {
		return name;
	}

	long getSize() {
		return size;
	}
}
