package com.cyvolio.downloadprovider.adhoc.core;

/**
 * The group this phone joined: the name of its owner once known (result 0), and a leave that
 * failed.
 */
public interface GroupJoinListener {
	void onGroupNameChanged(int result, String ownerName);

	void onLeaveGroupFailed(int errorCode);
}
