package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a file of BtFileExplorerActivity's torrent chooses it, or leaves it out. */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final BtFileExplorerActivity activity;

	ItemClickListener(BtFileExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object seed = activity.seedList.get(position);
		if (!activity.selectedSeeds.remove(seed)) {
			activity.selectedSeeds.add(seed);
		}
		activity.seedAdapter.notifyDataSetChanged();
		activity.updateDownloadText();
	}
}
