package com.cyvolio.downloadprovider.app;

import android.view.View;

/** Chooses all files of BtFileExplorerActivity's torrent, or none when all are chosen. */
final class CheckAllListener implements View.OnClickListener {
	private final BtFileExplorerActivity activity;

	CheckAllListener(BtFileExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean allChosen = activity.selectedSeeds.size() == activity.seedList.size();
		activity.selectedSeeds.clear();
		if (!allChosen) {
			activity.selectedSeeds.addAll(activity.seedList);
		}
		activity.checkState = allChosen ? 0 : 1;
		activity.seedAdapter.notifyDataSetChanged();
		activity.updateDownloadText();
	}
}
