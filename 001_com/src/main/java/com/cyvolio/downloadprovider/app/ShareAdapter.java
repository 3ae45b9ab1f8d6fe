package com.cyvolio.downloadprovider.app;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The task details group's share entries: each title with its icon (shareTitleIds / shareIconIds). */
final class ShareAdapter extends BaseAdapter {
	private final TaskDetailGroup group;

	ShareAdapter(TaskDetailGroup group) {
		this.group = group;
	}

	@Override
	public int getCount() {
		return group.shareTitleIds.length;
	}

	@Override
	public Object getItem(int position) {
		return Integer.valueOf(group.shareTitleIds[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(group);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(16, 16, 16, 16);
		row.setCompoundDrawablePadding(16);
		row.setText(group.shareTitleIds[position]);
		row.setCompoundDrawablesWithIntrinsicBounds(group.shareIconIds[position], 0, 0, 0);
		return row;
	}
}
