package com.cyvolio.downloadprovider.task.bt;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;

/**
 * A long press on a sub-file enters edit mode with that file selected.
 */
final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final BTTaskDetailController controller;

	ListItemLongClickListener(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (controller.editMode || !(item instanceof BtTaskItemFileInfo)) {
			return false;
		}
		controller.changeMode();
		ListItemClickListener.toggle(controller, (BtTaskItemFileInfo) item);
		return true;
	}
}
