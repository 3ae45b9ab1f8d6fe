package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyvolio.downloadprovider.remote.task.RemoteDevice;

/** The devices screen's online devices, in device rows. */
class OnlineDeviceAdapter extends ArrayAdapter<RemoteDevice> {
	OnlineDeviceAdapter(RemoteDeviceActivity activity) {
		super(activity, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return DeviceListAdapter.bindRow(getContext(), convertView, parent, getItem(position));
	}
}
