package com.cyvolio.downloadprovider.util;

/** Told when the storage card comes or goes. */
public interface StorageStateListener {
	void onStorageStateChanged(boolean available);
}
