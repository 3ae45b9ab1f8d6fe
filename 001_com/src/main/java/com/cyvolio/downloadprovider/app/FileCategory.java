package com.cyvolio.downloadprovider.app;

import java.util.ArrayList;

/**
 * The files of one kind that ScanManager found: 1 video, 2 music, 3 photo, 4 documents, 5 apk,
 * 6 zip, 7 installed applications, 8 others.
 */
final class FileCategory extends ArrayList<FileEntry> {
	final int type;

	FileCategory(int type) {
		this.type = type;
	}

	/** Bytes of the files on one storage (0 the phone's own, 1 an outer card). */
	synchronized long getSize(int storage) {
		long total = 0;
		for (FileEntry entry : this) {
			if (entry.storage == storage) {
				total += entry.getSize();
			}
		}
		return total;
	}
}
