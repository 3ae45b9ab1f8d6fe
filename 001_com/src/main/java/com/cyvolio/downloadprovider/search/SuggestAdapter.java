package com.cyvolio.downloadprovider.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** The suggestions under the search box (the screen's suggestables), one word a row. */
class SuggestAdapter extends BaseAdapter {
	private final SearchIndexActivity activity;

	SuggestAdapter(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.suggestables.size();
	}

	@Override
	public SearchItem getItem(int position) {
		return activity.suggestables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(activity).inflate(R.layout.search_suggest_item, parent, false);
		}
		row.setText(getItem(position).keyword);
		return row;
	}
}
