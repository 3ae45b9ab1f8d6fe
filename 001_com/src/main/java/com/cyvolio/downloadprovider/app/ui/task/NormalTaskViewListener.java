package com.cyvolio.downloadprovider.app.ui.task;

import com.cyvolio.downloadprovider.service.TaskInfo;

/** The screen of a task row: the row's operate button (start, pause, open, ...) was tapped. */
public interface NormalTaskViewListener {

    void onOperateClick(NormalTaskView view, TaskInfo task);
}
