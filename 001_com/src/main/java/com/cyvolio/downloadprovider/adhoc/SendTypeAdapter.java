package com.cyvolio.downloadprovider.adhoc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** The send type screen's kinds: icon, title and the count the scan found. */
class SendTypeAdapter extends BaseAdapter {
	private final AdhocSendTypeActivity activity;

	SendTypeAdapter(AdhocSendTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.sendTypeItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.sendTypeItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.adhoc_file_item, parent, false);
		SendTypeItem item = (SendTypeItem) getItem(position);
		((ImageView) row.findViewById(R.id.adhoc_item_icon)).setImageDrawable(item.icon);
		((TextView) row.findViewById(R.id.adhoc_item_name)).setText(item.title + " (" + item.count + ")");
		row.findViewById(R.id.adhoc_item_check).setVisibility(View.GONE);
		return row;
	}
}
