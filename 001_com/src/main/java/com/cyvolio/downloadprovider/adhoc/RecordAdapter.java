package com.cyvolio.downloadprovider.adhoc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

import telvodor.sharehistorystorage.ShareHistoryItem;

/**
 * The rows of the done list: each share record's icon and name, with a check box while the list
 * chooses records to delete or send.
 */
class RecordAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final AdhocDoneListActivity activity;

	RecordAdapter(Context context, AdhocDoneListActivity activity) {
		this.inflater = LayoutInflater.from(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.doneRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.doneRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(R.layout.adhoc_file_item, parent, false);
		ImageView icon = (ImageView) row.findViewById(R.id.adhoc_item_icon);
		TextView name = (TextView) row.findViewById(R.id.adhoc_item_name);
		CheckBox checkBox = (CheckBox) row.findViewById(R.id.adhoc_item_check);
		AdhocDoneListActivity.bindRecordView(activity, icon, name, checkBox, (ShareHistoryItem) getItem(position));
		checkBox.setVisibility(activity.listMode == 1202 ? View.GONE : View.VISIBLE);
		return row;
	}
}
