package com.cyvolio.downloadprovider.model.protocol.search;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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

	/** The suggestions of a finder answer ({"words": [{name, type: video/book}]}); none for a null answer. */
	public static List<AssociateItem> listOf(JSONObject answer) {
		List<AssociateItem> list = new ArrayList<AssociateItem>();
		JSONArray words = answer == null ? null : answer.optJSONArray("words");
		for (int i = 0; words != null && i < words.length(); i++) {
			JSONObject word = words.optJSONObject(i);
			String type = word.optString("type");
			list.add(new AssociateItem(word.optString("name"), "video".equals(type) ? 2 : "book".equals(type) ? 3 : -1));
		}
		return list;
	}
}
