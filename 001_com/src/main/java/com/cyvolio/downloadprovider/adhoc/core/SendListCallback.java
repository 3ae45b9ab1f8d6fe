package com.cyvolio.downloadprovider.adhoc.core;

/**
 * The screen that chose the files to send, told how handing them on ended: the send screens took
 * them (done), preparing failed (cancel), or the user backed out of the wait.
 */
public interface SendListCallback {
	void onDone();

	void onCancel();

	void onBackClose();
}
