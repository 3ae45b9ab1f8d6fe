package com.cyvolio.downloadprovider.search;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;

/** A suggestion or a word searched, tapped under the box: it is searched. */
class RelativeItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchEditView view;

	RelativeItemClickListener(SearchEditView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		Object item = view.relativeAdapter.getItem(position);
		if (item instanceof AssociateItem) {
			AssociateItem word = (AssociateItem) item;
			view.webSearch(word.getName(), false, "associational_word", word.getType());
		} else {
			SearchItem word = (SearchItem) item;
			view.webSearch(word.keyword, false, "search_history", word.wordType);
		}
	}
}
