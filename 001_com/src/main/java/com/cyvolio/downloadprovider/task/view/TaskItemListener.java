package com.cyvolio.downloadprovider.task.view;

/**
 * What a task row asks its list: whether the high-speed channel may be offered for a file.
 */
public interface TaskItemListener {
	boolean isHighSpeedEnabled(String path);
}
