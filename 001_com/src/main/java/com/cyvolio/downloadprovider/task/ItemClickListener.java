package com.cyvolio.downloadprovider.task;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/**
 * A tap on a task row: in edit mode it chooses the row; else a finished task opens its file and
 * any other task its details.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final DownloadListFragment fragment;

	ItemClickListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof TaskItemInfo) || ((TaskItemInfo) item).taskId < 0) {
			return;
		}
		TaskItemInfo task = (TaskItemInfo) item;
		if (fragment.mListView.isEditMode()) {
			fragment.mAdapter.toggleSelection(task);
			fragment.handleTitleByTaskClick();
		} else if (task.taskState == 8) {
			fragment.setSeened(task);
			fragment.onSuccessTaskOptBtnClick(task);
		} else {
			fragment.switchToTaskDetailPage(task);
		}
	}
}
