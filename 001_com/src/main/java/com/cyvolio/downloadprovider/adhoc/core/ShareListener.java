package com.cyvolio.downloadprovider.adhoc.core;

import telvodor.sharehistorystorage.ShareHistoryItem;

/**
 * The sender's side of a share: each step of the file being sent (its record, with the bytes
 * sent so far), a send that failed, and the group's events.
 */
public interface ShareListener {
	void onShareFileStart(ShareHistoryItem item);

	void onSendError(int errorCode);

	void onGroupEvent(int event, String data);
}
