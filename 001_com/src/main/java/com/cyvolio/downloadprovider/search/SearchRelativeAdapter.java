package com.cyvolio.downloadprovider.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;

import java.util.ArrayList;
import java.util.List;

/** The search box's list under it: the suggestions of the word typed, or the last words searched. */
class SearchRelativeAdapter extends BaseAdapter {
	private final SearchEditView view;
	private final List<Object> items = new ArrayList<Object>();

	SearchRelativeAdapter(SearchEditView view) {
		this.view = view;
	}

	void setData(List<?> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(view.getContext());
		Object item = getItem(position);
		row.setText(item instanceof AssociateItem ? ((AssociateItem) item).getName() : ((SearchItem) item).keyword);
		row.setPadding(24, 20, 24, 20);
		return row;
	}
}
