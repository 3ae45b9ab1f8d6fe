package com.cyvolio.downloadprovider.reader;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.extendcmp.http.handler.DownloadHttpResponseHandler;
import com.cyvolio.downloadprovider.reader.storage.XLReaderStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Caches the whole book once its catalog came: fetches every chapter in order into the book's
 * text (each chapter's offset is where its text starts), telling the listener the bytes done of
 * the expected length; then keeps the catalog and hands the book on. Stops when the state is
 * stopped; a chapter that can't be fetched ends the download without a book.
 */
class DownloadProgressCallback implements XLReaderDataManager$IUpdateChapterCatalogResult {
	private final DownloadHttpResponseHandler.DownloadState state;
	private final XLReaderDataManager$IDownloadListener listener;
	private final long length;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	DownloadProgressCallback(XLReaderDataManager manager, DownloadHttpResponseHandler.DownloadState state,
			XLReaderDataManager$IDownloadListener listener, long length) {
		this.state = state;
		this.listener = listener;
		this.length = length;
	}

	@Override
	public void onResult(final String bid, final Catalog catalog) {
		if (catalog == null || catalog.mChapters == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Book book = download(bid, catalog);
				if (book != null) {
					deliver(book, -1, -1);
				}
			}
		}, "whole-book-download").start();
	}

	private Book download(String bid, Catalog catalog) {
		File whole = XLReaderStorage.getWholeBookFile(bid);
		whole.getParentFile().mkdirs();
		long done = 0;
		try {
			FileOutputStream out = new FileOutputStream(whole);
			try {
				for (Chapter chapter : catalog.mChapters) {
					if (state.mStop) {
						return null;
					}
					byte[] text = (PhotoPublisher.request("GET", chapter.mDownUrl, null) + "\n").getBytes("UTF-8");
					chapter.mOffset = done;
					out.write(text);
					done += text.length;
					deliver(null, done, Math.max(length, done));
				}
			} finally {
				out.close();
			}
			catalog.mLengthSum = done;
			ObjectOutputStream catalogOut = new ObjectOutputStream(new FileOutputStream(XLReaderStorage.getWholeCatalogFile(bid)));
			try {
				catalogOut.writeObject(catalog);
			} finally {
				catalogOut.close();
			}
			return new Book(bid, catalog, whole.getAbsolutePath());
		} catch (IOException e) {
			whole.delete();
			return null;
		}
	}

	private void deliver(final Book book, final long progress, final long total) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (book != null) {
					listener.onComplete(book);
				} else {
					listener.onProgress(progress, total);
				}
			}
		});
	}
}
