/*
 * Callback for a whole-book download, reporting progress and the finished book.
 */
package com.cyvolio.downloadprovider.reader;

public interface XLReaderDataManager$IDownloadListener {

	public void onComplete(Book book);
	
	public void onProgress(long progress, long total);
}
