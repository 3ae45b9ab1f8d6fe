/*
 * Callback receiving the catalog fetched for a book id.
 */
package com.cyvolio.downloadprovider.reader;

public interface XLReaderDataManager$IUpdateChapterCatalogResult {
	
	public void onResult(String bid, Catalog catalog);
}
