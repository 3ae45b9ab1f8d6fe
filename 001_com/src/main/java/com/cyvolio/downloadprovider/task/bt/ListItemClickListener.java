package com.cyvolio.downloadprovider.task.bt;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;

/**
 * A tap on a sub-file: in edit mode it is selected or unselected, otherwise it is opened.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final BTTaskDetailController controller;

	ListItemClickListener(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof BtTaskItemFileInfo)) {
			return;
		}
		if (controller.editMode) {
			toggle(controller, (BtTaskItemFileInfo) item);
		} else {
			controller.openFile(item);
		}
	}

	static void toggle(BTTaskDetailController controller, BtTaskItemFileInfo item) {
		Integer index = Integer.valueOf(item.mFileIndex);
		if (!controller.selectedFileIndexes.remove(index)) {
			controller.selectedFileIndexes.add(index);
		}
		controller.taskListAdapter.notifyDataSetChanged();
		controller.updateSelectionState();
	}
}
