package com.cyvolio.downloadprovider.task;

import android.view.View;

import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/** The VIP speed-up button of a task (or of all tasks, when there is no task). */
final class MemberButtonClickListener implements View.OnClickListener {
    private final DownloadListFragment fragment;
    private final TaskItemInfo item;

    MemberButtonClickListener(DownloadListFragment fragment, TaskItemInfo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.onMemberBtnClick(item);
    }
}
