package com.cyvolio.downloadprovider.app.ui;

/** Told which button of a CheckGroup is checked now (isOpen 1). */
public interface OnCheckedListener {
	void onCheckedChanged(int viewId, int isOpen);
}
