package com.cyvolio.downloadprovider.remote.ui;

import com.cyvolio.downloadprovider.R;

/** The devices screen's offline devices, in the same rows as the online ones, in its offline list. */
final class OfflineDeviceAdapter extends OnlineDeviceAdapter {
	OfflineDeviceAdapter(RemoteDeviceActivity activity) {
		super(activity, R.id.remote_offline_device_list);
	}
}
