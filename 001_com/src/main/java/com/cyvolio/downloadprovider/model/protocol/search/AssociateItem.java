package com.cyvolio.downloadprovider.model.protocol.search;

/**
 * A suggestion of the big search screen: a KeywordItem with its name and word type (2 video,
 * 3 book). The extra item is the row that searches the box's own text with the default search page.
 */
public class AssociateItem extends KeywordItem {
	public AssociateItem() {
		super(new SearchItem(""));
	}

	public AssociateItem(String name, int type) {
		super(new SearchItem(name, type));
	}

	public String getName() {
		return getKey();
	}

	public void markAsExtraItem() {
		setDefaultKeyword(true);
	}

	public boolean isExtraItem() {
		return isDefaultKeyword();
	}

	/** The extra row is offered when the server's config turned the other search on. */
	public static boolean isExtraItemEnabled() {
		return SearchItem.isShowThirdSearch();
	}
}
