package com.cyvolio.downloadprovider.task.view;

import android.view.View;

/** A tap on the row goes to the list's ITaskViewListener. */
final class NormalView_ClickListener implements View.OnClickListener {
	private final TaskItemView itemView;

	NormalView_ClickListener(TaskItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		if (itemView.taskViewListener != null) {
			itemView.taskViewListener.onItemClick(itemView);
		}
	}
}
