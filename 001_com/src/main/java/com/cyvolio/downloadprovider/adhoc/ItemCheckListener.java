package com.cyvolio.downloadprovider.adhoc;

import android.view.View;
import android.widget.CheckBox;

import telvodor.sharehistorystorage.ShareHistoryItem;

/** A row's check box: chooses its record (done list) or its file (send list), or drops it. */
class ItemCheckListener implements View.OnClickListener {
	private final AdhocDoneListActivity doneList;
	private final AdhocSendListActivity sendList;
	private final Object item;

	ItemCheckListener(AdhocDoneListActivity activity, ShareHistoryItem item) {
		this.doneList = activity;
		this.sendList = null;
		this.item = item;
	}

	ItemCheckListener(AdhocSendListActivity activity, Object item) {
		this.doneList = null;
		this.sendList = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		if (sendList != null) {
			AdhocSendListActivity.toggleItem(sendList, item, checkBox);
			return;
		}
		AdhocDoneListActivity.toggleItemSelection(doneList, checkBox, (ShareHistoryItem) item);
	}
}
