package com.cyvolio.downloadprovider.task.view;

/**
 * What a task row asks its list: whether the high-speed channel may be offered for a task.
 */
public interface TaskItemListener {
	boolean isHighSpeedEnabled(int taskId);
}
