package com.cyvolio.downloadprovider.reader;

import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import org.apache.http.Header;

import java.io.File;
import java.io.IOException;

/** Reads a downloaded chapter's file and hands its text on; null when the download failed. */
class ChapterTextDownloadHandler extends OnResultListener {
	private final XLReaderDataManager manager;
	private final XLReaderDataManager$IGetChapterTextResult callback;
	private final String bookId;
	private final long cid;
	private final String segPath;

	ChapterTextDownloadHandler(XLReaderDataManager manager, XLReaderDataManager$IGetChapterTextResult callback,
			String bookId, long cid, String segPath) {
		this.manager = manager;
		this.callback = callback;
		this.bookId = bookId;
		this.cid = cid;
		this.segPath = segPath;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object data, Object userData) {
		String text = null;
		try {
			text = new String(BookshelfManager.readAll(new File(segPath)), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (callback != null) {
			callback.onResult(bookId, cid, text);
		}
	}

	@Override
	public void onFailure(Throwable error, Object userData) {
		if (callback != null) {
			callback.onResult(bookId, cid, null);
		}
	}
}
