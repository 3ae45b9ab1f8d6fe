package com.cyvolio.downloadprovider.adhoc.core;

import telvodor.sharehistorystorage.ShareHistoryItem;

/**
 * The name of the file a share id stands for: the id is stationId#fileUri#fileSize#lastModified.
 */
public class ShareFileNameHelper {
	public static String getFileName(String shareFileId) {
		if (shareFileId == null) {
			return "";
		}
		String[] parts = shareFileId.split(ShareHistoryItem.THE_SEPARATOR);
		String uri = parts.length > 1 ? parts[1] : parts[0];
		return uri.substring(uri.lastIndexOf('/') + 1);
	}
}
