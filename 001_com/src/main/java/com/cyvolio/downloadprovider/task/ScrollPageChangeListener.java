package com.cyvolio.downloadprovider.task;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

/**
 * Swiping between the pages of the task details: page 0 is the BT file list, the other the
 * details.
 */
final class ScrollPageChangeListener implements ScrollLayout.OnScreenChangeListener {
	private final TaskDetailActivity activity;

	ScrollPageChangeListener(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenChanged(int page) {
		if (page == 0) {
			activity.switchToBtMode(false);
		} else {
			activity.switchToTaskMode(false);
		}
	}
}
