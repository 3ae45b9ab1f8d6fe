package com.cyvolio.downloadprovider.search;

/** A word the search screen lists: a suggestion or a history entry. */
public class SearchItem {
	public String keyword;
	public int wordType;
	public long time;

	public SearchItem(String keyword, int wordType, long time) {
		this.keyword = keyword;
		this.wordType = wordType;
		this.time = time;
	}
}
