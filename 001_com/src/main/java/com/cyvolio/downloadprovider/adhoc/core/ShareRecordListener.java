package com.cyvolio.downloadprovider.adhoc.core;

import java.util.List;

import telvodor.sharehistorystorage.ShareHistoryItem;

/**
 * The share history: the record of the file being received as it grows, the end of a share
 * (its IRecvFileListener result), and the records a query loaded.
 */
public interface ShareRecordListener {
	void onShareRecordReady(ShareHistoryItem item);

	void onShareStatusChanged(int status, ShareHistoryItem item);

	void onRecordsLoaded(List items);
}
