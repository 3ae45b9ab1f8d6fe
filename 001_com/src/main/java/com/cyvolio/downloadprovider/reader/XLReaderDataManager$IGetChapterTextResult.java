/*
 * Callback receiving a chapter's text, keyed by book id and chapter id.
 */
package com.cyvolio.downloadprovider.reader;

public interface XLReaderDataManager$IGetChapterTextResult {

	public void onResult(String bid, long cid, String segText);
}
