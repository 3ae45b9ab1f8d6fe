package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

/** Told when a resource screen made download tasks from a resource's links. */
public interface TaskListener {
	void onTaskCreated();
}
