package com.cyvolio.downloadprovider.adhoc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.cyvolio.downloadprovider.R;

import telvodor.sharehistorystorage.ShareHistoryItem;

/**
 * A row of the done list clicked: its record opens its file while browsing and is chosen while
 * choosing. A row of the send list clicked: its file is chosen, or dropped.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	private final AdhocDoneListActivity doneList;
	private final AdhocSendListActivity sendList;

	ItemClickListener(AdhocSendListActivity activity) {
		this.doneList = null;
		this.sendList = activity;
	}

	ItemClickListener(AdhocDoneListActivity activity) {
		this.doneList = activity;
		this.sendList = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (sendList != null) {
			AdhocSendListActivity.toggleItem(sendList, parent.getItemAtPosition(position),
					(CheckBox) view.findViewById(R.id.adhoc_item_check));
			return;
		}
		ShareHistoryItem item = (ShareHistoryItem) parent.getItemAtPosition(position);
		if (doneList.listMode == 1202) {
			AdhocDoneListActivity.openItemFile(doneList, item);
		} else {
			AdhocDoneListActivity.toggleItemSelection(doneList, (CheckBox) view.findViewById(R.id.adhoc_item_check), item);
		}
	}
}
