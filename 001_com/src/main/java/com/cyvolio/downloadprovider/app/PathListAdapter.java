package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The folders above the current one (FileManagerDirActivity.pathList) in the path popup. */
final class PathListAdapter extends BaseAdapter {
	final FileManagerDirActivity activity;

	PathListAdapter(FileManagerDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pathList == null ? 0 : activity.pathList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.pathList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) activity.layoutInflater.inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		row.setText((String) getItem(position));
		return row;
	}
}
