package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

import com.cyvolio.pc.PCConnectionTabActivity;

/** The PC connection chooser's transfer-channel row: the PC link screen. */
final class ChannelClickListener implements View.OnClickListener {
	final PCConnectionChooserActivity activity;

	ChannelClickListener(PCConnectionChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.protocolReporter.reportClick("PC_CHANNEL");
		activity.startActivity(new Intent(activity, PCConnectionTabActivity.class));
	}
}
