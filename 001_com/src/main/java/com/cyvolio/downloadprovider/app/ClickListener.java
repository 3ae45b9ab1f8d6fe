package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * The task details group's taps: back goes home; the tabs switch pages; on the details page the
 * right button shares the task, on the file page it starts or ends edit mode (the second right
 * button shares); the edit bar's back ends edit mode and its button chooses all files.
 */
final class ClickListener implements View.OnClickListener {
	private final TaskDetailGroup group;

	ClickListener(TaskDetailGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Activity page = group.getCurrentActivity();
		BTTaskDetailInfoActivity files = page instanceof BTTaskDetailInfoActivity ? (BTTaskDetailInfoActivity) page : null;
		if (id == R.id.task_detail_group_common_info) {
			group.showCommonInfo();
		} else if (id == R.id.task_detail_group_bt_file_list) {
			group.showBtFileList();
		} else if (id == R.id.task_detail_group_editbar_back) {
			if (files != null && files.isEditMode()) {
				files.toggleEditMode();
			}
		} else if (id == R.id.task_detail_group_editbar_editbtn) {
			if (files != null) {
				files.selectAllFiles();
			}
		} else if (v == group.titleBar.rightButton && !group.isCommonInfoShowing() && files != null) {
			files.toggleEditMode();
		} else if (v == group.titleBar.rightButton || v == group.titleBar.secondRightButton) {
			group.showSharePopup();
		} else if (v == group.titleBar.leftButton) {
			group.exitToHome(false);
		}
	}
}
