package com.cyvolio.downloadprovider.adhoc;

import android.view.View;
import android.widget.CheckBox;

import telvodor.sharehistorystorage.ShareHistoryItem;

/** A row's check box: chooses its record, or drops it. */
class ItemCheckListener implements View.OnClickListener {
	private final AdhocDoneListActivity doneList;
	private final ShareHistoryItem item;

	ItemCheckListener(AdhocDoneListActivity activity, ShareHistoryItem item) {
		this.doneList = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		AdhocDoneListActivity.access$9400(doneList, checkBox, item);
	}
}
