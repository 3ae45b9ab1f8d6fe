package com.cyvolio.downloadprovider.app;

import java.util.Comparator;

/**
 * The order of FileManagerDirView's rows: the parent entry (category 10) first, then folders,
 * then files, each by name regardless of case.
 */
final class SortComparator implements Comparator {
	final FileManagerDirView dirView;

	SortComparator(FileManagerDirView dirView) {
		this.dirView = dirView;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		FileItem a = (FileItem) lhs;
		FileItem b = (FileItem) rhs;
		if ((a.category == 10) != (b.category == 10)) {
			return a.category == 10 ? -1 : 1;
		}
		if (a.isFile != b.isFile) {
			return a.isFile ? 1 : -1;
		}
		return a.name.compareToIgnoreCase(b.name);
	}
}
