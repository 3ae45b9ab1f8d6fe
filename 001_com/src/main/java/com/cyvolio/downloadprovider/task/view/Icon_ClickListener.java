package com.cyvolio.downloadprovider.task.view;

import android.view.View;

/** A tap on the row's icon goes to the list's ITaskViewListener. */
final class Icon_ClickListener implements View.OnClickListener {
	private final TaskItemView itemView;

	Icon_ClickListener(TaskItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		if (itemView.taskViewListener != null) {
			itemView.taskViewListener.onIconClick(itemView);
		}
	}
}
