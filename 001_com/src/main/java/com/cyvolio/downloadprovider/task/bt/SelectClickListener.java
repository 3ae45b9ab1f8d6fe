package com.cyvolio.downloadprovider.task.bt;

import android.view.View;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;

/**
 * The row's button in edit mode: selects or unselects the row's sub-file (the row position is the
 * view's tag).
 */
final class SelectClickListener implements View.OnClickListener {
	private final TaskListAdapter adapter;

	SelectClickListener(TaskListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object item = adapter.getItem(((Integer) v.getTag()).intValue());
		if (item instanceof BtTaskItemFileInfo) {
			ListItemClickListener.toggle(adapter.controller, (BtTaskItemFileInfo) item);
		}
	}
}
