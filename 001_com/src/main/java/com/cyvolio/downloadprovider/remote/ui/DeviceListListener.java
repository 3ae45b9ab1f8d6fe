package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

import com.cyvolio.downloadprovider.remote.manager.RemoteTaskManager;

/** A device request ended: the devices screen shows its panels again, or the fetch error. */
final class DeviceListListener implements RemoteTaskManager.DeviceListener {
	private final RemoteDeviceActivity activity;

	DeviceListListener(RemoteDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDevicesChanged(int result) {
		activity.titleBar.progressView.setVisibility(View.GONE);
		activity.titleBar.rightButton.setVisibility(View.VISIBLE);
		if (result != 0) {
			activity.showFetchError();
			return;
		}
		activity.hideFetching();
		activity.refreshDeviceList();
	}
}
