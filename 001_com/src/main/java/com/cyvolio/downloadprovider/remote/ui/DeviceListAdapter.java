package com.cyvolio.downloadprovider.remote.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.remote.task.RemoteDevice;

/** The login screen's devices (its deviceList): a row a device, its name and whether it is online. */
final class DeviceListAdapter extends BaseAdapter {
	private final RemoteLoginActivity activity;

	DeviceListAdapter(RemoteLoginActivity activity) {
		this.activity = activity;
	}

	/** A device row (remote_device_list_item), made or reused. */
	static View bindRow(Context context, View row, ViewGroup parent, RemoteDevice device) {
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.remote_device_list_item, parent, false);
		}
		((TextView) row.findViewById(R.id.remote_device_list_item_title)).setText(device.name);
		((TextView) row.findViewById(R.id.remote_device_list_item_online_status))
				.setText(device.online ? R.string.remote_device_online : R.string.remote_download_device_offline);
		row.findViewById(R.id.remote_device_list_item_task).setVisibility(View.GONE);
		return row;
	}

	@Override
	public int getCount() {
		return activity.deviceList.size();
	}

	@Override
	public RemoteDevice getItem(int position) {
		return activity.deviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindRow(activity, convertView, parent, getItem(position));
	}
}
