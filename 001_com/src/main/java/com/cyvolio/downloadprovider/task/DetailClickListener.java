package com.cyvolio.downloadprovider.task;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * The clicks of the task details screen: back, the menu button, the two tabs, the edit bar and
 * the items of the group and menu popups.
 */
final class DetailClickListener implements View.OnClickListener {
    private final TaskDetailActivity activity;

    DetailClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.titleBar != null && v == activity.titleBar.backButton) {
            activity.onBackPressed();
            return;
        }
        if (activity.titleBar != null && v == activity.titleBar.menuButton) {
            activity.showGroupPopup();
            return;
        }
        if (activity.editBar != null && v == activity.editBar.cancelButton) {
            activity.onBackPressed();
            return;
        }
        int id = v.getId();
        if (id == R.id.task_detail_group_common_info) {
            activity.switchToTaskMode(false);
        } else if (id == R.id.task_detail_group_bt_file_list) {
            activity.switchToBtMode(false);
        } else if (id == R.id.task_detail_group_delete) {
            activity.dismissGroupPopup();
            activity.onDeleteClick();
        } else if (id == R.id.task_detail_group_add) {
            activity.dismissGroupPopup();
        } else if (id == R.id.task_detail_menu_first) {
            activity.onSelectClick();
        } else if (id == R.id.task_detail_menu_second) {
            activity.onDeleteClick();
        } else if (id == R.id.task_detail_menu_third) {
            activity.onShareClick();
        } else if (id == R.id.task_detail_menu_forth) {
            activity.onSettingClick();
        }
    }
}
