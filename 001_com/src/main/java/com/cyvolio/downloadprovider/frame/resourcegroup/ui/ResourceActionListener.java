package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

/** Told when a resource screen starts playing or fetching a resource, and when its tasks are made. */
public interface ResourceActionListener {
	void onActionStart();

	void onTasksCreated();
}
