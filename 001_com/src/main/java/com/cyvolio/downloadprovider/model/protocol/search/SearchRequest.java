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

	/** The big search screens' names for the hot-keyword request. */
	public int sendRequest() {
		return requestHotKeywords();
	}

	/** The other search screens' names for the suggestion request. */
	public int send(String keyword) {
		return getSuggestions(keyword);
	}

	public int requestAssociate(String keyword) {
		return getSuggestions(keyword);
	}

	public int requestAssociateWords(String keyword) {
		return getSuggestions(keyword);
	}

	/** The result page for the box's own text (the default search), under the other screens' names. */
	public static String getInputSearchUrl() {
		return getDefaultSearchUrl();
	}

	public static String getSearchEngineUrl() {
		return getDefaultSearchUrl();
	}

	public static String getExtraSearchUrl() {
		return getDefaultSearchUrl();
	}

	public static String getSearchUrl(String keyword, int wordType) {
		return buildSearchUrl(keyword, wordType);
	}

	public static String getDefaultSearchUrl() {
		return UrlConfig.getSearchResultUrl();
	}

	public static String buildSearchUrl(String keyword, int wordType) {
		return createSearchURL(null, DownloadService.getInstance(), keyword, wordType);
	}
}
