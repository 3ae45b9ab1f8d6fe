package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.remote.task.RemoteDevice;

/** The devices screen's online devices, in device rows, shown in that screen's online list. */
class OnlineDeviceAdapter extends ArrayAdapter<RemoteDevice> {
	OnlineDeviceAdapter(RemoteDeviceActivity activity) {
		this(activity, R.id.remote_online_device_list);
	}

	/** The devices shown in the list of the screen's layout that listId names. */
	OnlineDeviceAdapter(RemoteDeviceActivity activity, int listId) {
		super(activity, 0);
		((ListView) activity.findViewById(listId)).setAdapter(this);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return DeviceListAdapter.bindRow(getContext(), convertView, parent, getItem(position));
	}
}
