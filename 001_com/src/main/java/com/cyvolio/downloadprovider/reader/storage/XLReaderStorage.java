package com.cyvolio.downloadprovider.reader.storage;

import com.cyvolio.downloadprovider.reader.BookshelfManager;

import java.io.File;

/**
 * Where the reader keeps a book's files: one file a chapter (the same files the reader's shelf
 * keeps) and, once the whole book is cached, the book's text and its catalog.
 */
public class XLReaderStorage {

	public static String getChapterFilePath(String bookId, long cid) {
		return BookshelfManager.chapterFile(bookId, cid).getAbsolutePath();
	}

	/** The folder of the book's files. */
	public static File getBookDir(String bookId) {
		return BookshelfManager.chapterFile(bookId, 0).getParentFile();
	}

	public static File getWholeBookFile(String bookId) {
		return new File(getBookDir(bookId), "whole.txt");
	}

	public static File getWholeCatalogFile(String bookId) {
		return new File(getBookDir(bookId), "whole.catalog");
	}

	/** True once the whole book and its catalog are kept. */
	public static boolean hasDownloadBook(String bookId) {
		return getWholeBookFile(bookId).exists() && getWholeCatalogFile(bookId).exists();
	}

	/** Deletes every book's chapter files; the whole books stay. */
	public static void cleanAllChapters() {
		File root = getBookDir("_").getParentFile();
		File[] books = root.listFiles();
		for (int i = 0; books != null && i < books.length; i++) {
			File[] files = books[i].listFiles();
			for (int j = 0; files != null && j < files.length; j++) {
				if (files[j].getName().matches("-?[0-9]+\\.txt")) {
					files[j].delete();
				}
			}
		}
	}
}
