package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.pc.PcConnectionManager;

import java.util.Observable;
import java.util.Observer;

/** The PC link or a transfer changed: the chooser's channel logo shows linked or not. */
final class PcConnectionObserver implements Observer {
	final PCConnectionChooserActivity activity;

	PcConnectionObserver(PCConnectionChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				boolean linked = PcConnectionManager.getInstance().getConnection() != null;
				activity.channelLogo.setBackgroundResource(linked
						? R.drawable.metro_home_pc_channel_connected_selector
						: R.drawable.metro_home_pc_channel_unconnect_selector);
			}
		});
	}
}
