package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.frame.remotectrl.ui.RemoteDownloadListActivity;

/** The PC connection chooser's remote-control row: the remote download devices and their tasks. */
final class RemoteControlClickListener implements View.OnClickListener {
	final PCConnectionChooserActivity activity;

	RemoteControlClickListener(PCConnectionChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.protocolReporter.reportClick("PC_REMOTE_CONTROL");
		activity.startActivity(new Intent(activity, RemoteDownloadListActivity.class));
	}
}
