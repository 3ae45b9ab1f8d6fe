package com.cyvolio.downloadprovider.remote.ui;

/** The devices screen's offline devices, in the same rows as the online ones. */
final class OfflineDeviceAdapter extends OnlineDeviceAdapter {
	OfflineDeviceAdapter(RemoteDeviceActivity activity) {
		super(activity);
	}
}
