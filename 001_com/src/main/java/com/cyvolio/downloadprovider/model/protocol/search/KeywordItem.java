package com.cyvolio.downloadprovider.model.protocol.search;

/** A hot or related keyword of the search screen: a SearchItem with its word type. */
public class KeywordItem extends SearchItem {
	private boolean mDefaultKeyword;

	public KeywordItem(SearchItem item) {
		super(item.getKey(), item.getHot(), item.getURL());
		setmType(item.getType());
	}

	public String getKeyword() {
		return getKey();
	}

	public int getWordType() {
		return getType();
	}

	/** True for the item that searches the box's own text with the default search page. */
	public boolean isDefaultKeyword() {
		return mDefaultKeyword;
	}

	public void setDefaultKeyword(boolean defaultKeyword) {
		mDefaultKeyword = defaultKeyword;
	}
}
