package com.cyvolio.downloadprovider.adhoc.core;

import telvodor.tasklayerlogic.RecvFileItem;

/**
 * The receiver's side: a file the other phone starts to send (already accepted), and how far the
 * file has come, in percent.
 */
public interface ReceiveFileListener {
	void onReceiveFile(RecvFileItem item);

	void onRecvProgressChanged(int percent);
}
