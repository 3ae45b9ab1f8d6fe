package com.cyvolio.downloadprovider.remote.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped device opens its tasks (RemoteTaskActivity, the device as "dev"). */
final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	private final RemoteLoginActivity activity;

	DeviceItemClickListener(RemoteLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, RemoteTaskActivity.class);
		intent.putExtra("dev", activity.deviceList.get(position));
		activity.startActivity(intent);
	}
}
