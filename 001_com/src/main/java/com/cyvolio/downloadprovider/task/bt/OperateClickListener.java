package com.cyvolio.downloadprovider.task.bt;

import android.view.View;

/**
 * The row's open or play button: opens the row's sub-file (the row position is the view's tag).
 */
final class OperateClickListener implements View.OnClickListener {
	private final TaskListAdapter adapter;

	OperateClickListener(TaskListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.controller.openFile(adapter.getItem(((Integer) v.getTag()).intValue()));
	}
}
