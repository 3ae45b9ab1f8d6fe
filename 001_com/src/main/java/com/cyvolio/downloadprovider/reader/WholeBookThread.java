package com.cyvolio.downloadprovider.reader;

import com.cyvolio.downloadprovider.reader.storage.XLReaderStorage;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

/** Loads a cached whole book (its catalog and the path of its text); null when it isn't kept. */
class WholeBookThread extends Thread {
	private final String bid;
	private final XLReaderDataManager$IGetWholeBookResult callback;

	WholeBookThread(String bid, XLReaderDataManager$IGetWholeBookResult callback) {
		super("whole-book-loader");
		this.bid = bid;
		this.callback = callback;
	}

	@Override
	public void run() {
		Book book = null;
		if (XLReaderStorage.hasDownloadBook(bid)) {
			try {
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(XLReaderStorage.getWholeCatalogFile(bid)));
				try {
					book = new Book(bid, (Catalog) in.readObject(), XLReaderStorage.getWholeBookFile(bid).getAbsolutePath());
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (callback != null) {
			callback.onGetBook(book);
		}
	}
}
