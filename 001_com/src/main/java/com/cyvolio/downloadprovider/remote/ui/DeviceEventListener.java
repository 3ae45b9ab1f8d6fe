package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.remote.manager.RemoteTaskManager;

/** A device search ended: the login screen shows the devices, or why there are none. */
final class DeviceEventListener implements RemoteTaskManager.DeviceListener {
	private final RemoteLoginActivity activity;

	DeviceEventListener(RemoteLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDevicesChanged(int result) {
		if (LoginManager.getInstance().isLogined()) {
			activity.showState(1001);
		}
		activity.titleBar.loadingView.setVisibility(View.GONE);
		activity.titleBar.rightButton.setVisibility(View.VISIBLE);
		if (result != 0) {
			activity.tipText.setText(R.string.remote_call_failed);
			activity.tipText.setVisibility(View.VISIBLE);
			return;
		}
		activity.refreshDeviceList();
		activity.tipText.setText(R.string.remote_download_device_not_exist);
		activity.tipText.setVisibility(activity.deviceList.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
