/*
 * Callback receiving the book produced by a whole-book load.
 */
package com.cyvolio.downloadprovider.reader;

public interface XLReaderDataManager$IGetWholeBookResult {

	public void onGetBook(Book book);
}
