package com.cyvolio.downloadprovider.adhoc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.cyvolio.downloadprovider.R;

import telvodor.sharehistorystorage.ShareHistoryItem;

/**
 * A row of the done list clicked: its record opens its file while browsing and is chosen while
 * choosing.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	private final AdhocDoneListActivity doneList;

	ItemClickListener(AdhocDoneListActivity activity) {
		this.doneList = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShareHistoryItem item = (ShareHistoryItem) parent.getItemAtPosition(position);
		if (doneList.listMode == 1202) {
			AdhocDoneListActivity.access$9500(doneList, item);
		} else {
			AdhocDoneListActivity.access$9400(doneList, (CheckBox) view.findViewById(R.id.adhoc_item_check), item);
		}
	}
}
