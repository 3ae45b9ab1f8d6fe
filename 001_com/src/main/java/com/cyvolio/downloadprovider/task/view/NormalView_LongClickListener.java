package com.cyvolio.downloadprovider.task.view;

import android.view.View;

/** A long press on the row goes to the list's ITaskViewListener; unhandled without one. */
final class NormalView_LongClickListener implements View.OnLongClickListener {
	private final TaskItemView itemView;

	NormalView_LongClickListener(TaskItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public boolean onLongClick(View v) {
		return itemView.taskViewListener != null && itemView.taskViewListener.onItemLongClick(itemView);
	}
}
