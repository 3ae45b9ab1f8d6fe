package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/**
 * A long press on a task row opens its operations (outside edit mode).
 */
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final DownloadListFragment fragment;

	ItemLongClickListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof TaskItemInfo) || ((TaskItemInfo) item).taskId < 0 || fragment.mListView.isEditMode()) {
			return false;
		}
		fragment.onOperateLongClick((TaskItemInfo) item);
		return true;
	}
}
