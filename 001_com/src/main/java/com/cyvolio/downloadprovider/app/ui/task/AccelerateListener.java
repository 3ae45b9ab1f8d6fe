package com.cyvolio.downloadprovider.app.ui.task;

import android.view.View;

import com.cyvolio.downloadprovider.service.TaskInfo;

/** What the acceleration panel asks of its screen: the high-speed channel's state and its buttons' taps. */
public interface AccelerateListener {

    boolean isHighSpeedEntered(int taskId);

    /** A row or button of the panel was tapped for the task. */
    void onChannelClick(View button, TaskInfo task);
}
