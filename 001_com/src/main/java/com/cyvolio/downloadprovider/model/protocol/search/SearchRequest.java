package com.cyvolio.downloadprovider.model.protocol.search;

import android.os.Handler;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.UrlConfig;

/** The search screen's requests (hot keywords, suggestions) under the name it calls them by. */
public class SearchRequest extends SearchItemBox {

	public SearchRequest(Handler handler, Object userData) {
		super(handler, userData);
	}

	/** Answers MSG_GET_HOT_KEY_SUCCESS with the list of SearchItem, or MSG_GET_HOT_KEY_FAILURE. */
	public int requestHotKeywords() {
		return getHotKey();
	}

	/** Answers MSG_GET_ASSOCIATIONAL_WORDS_SUCCESS/FAILURE with the user data in arg1. */
	public int getSuggestions(String keyword) {
		return getSearchAssociationalWord(keyword);
	}

	public static String getDefaultSearchUrl() {
		return UrlConfig.getSearchResultUrl();
	}

	public static String buildSearchUrl(String keyword, int wordType) {
		return createSearchURL(null, DownloadService.getInstance(), keyword, wordType);
	}
}
