package com.cyvolio.downloadprovider.task.view;

/** Scrolls the task list to a row (posted, so it runs after the list has laid out). */
final class ScrollToPositionRunnable implements Runnable {
	private final TaskListView listView;
	private final int position;

	ScrollToPositionRunnable(TaskAdapter adapter, TaskListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void run() {
		listView.setSelection(position);
	}
}
