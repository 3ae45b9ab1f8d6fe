package com.cyvolio.downloadprovider.task.view;

import android.view.View;

/** The "more" row under the finished tasks: unfolds them all, or folds them back to five. */
final class FinishMoreClickListener implements View.OnClickListener {
	private final TaskAdapter adapter;

	FinishMoreClickListener(TaskAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.mFinishCollapsed = !adapter.mFinishCollapsed;
		adapter.notifyDataSetChanged();
	}
}
