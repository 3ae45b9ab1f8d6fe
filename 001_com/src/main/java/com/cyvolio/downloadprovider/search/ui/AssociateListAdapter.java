package com.cyvolio.downloadprovider.search.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;

import java.util.ArrayList;
import java.util.List;

/** The older big search page's suggestions; the extra row searches the text typed. */
class AssociateListAdapter extends BaseAdapter {
	private final BigSearchIndexFragment fragment;
	private final List<AssociateItem> items = new ArrayList<AssociateItem>();

	AssociateListAdapter(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	void setData(List<AssociateItem> list) {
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
	public AssociateItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		AssociateItem item = getItem(position);
		row.setText(item.isExtraItem() ? fragment.searchInput.getText().toString() : item.getName());
		row.setPadding(24, 20, 24, 20);
		return row;
	}
}
