package com.cyvolio.downloadprovider.task.view;

import android.view.View;

/** A tap on the row's progress ring or status action goes to the list's ITaskViewListener. */
final class Progress_ClickListener implements View.OnClickListener {
	private final TaskItemView itemView;

	Progress_ClickListener(TaskItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		if (itemView.taskViewListener != null) {
			itemView.taskViewListener.onProgressClick(itemView);
		}
	}
}
