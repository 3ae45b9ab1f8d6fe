package com.cyvolio.downloadprovider.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

import java.util.ArrayList;
import java.util.List;

/** The words searched before (SearchHistoryManager's list), one a row. */
class SearchHistoryAdapter extends BaseAdapter {
	private final SearchIndexActivity activity;
	private List<SearchItem> history = new ArrayList<SearchItem>();

	SearchHistoryAdapter(SearchIndexActivity activity) {
		this.activity = activity;
	}

	void setHistory(List<SearchItem> history) {
		this.history = history == null ? new ArrayList<SearchItem>() : history;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return history.size();
	}

	@Override
	public SearchItem getItem(int position) {
		return history.get(position);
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
