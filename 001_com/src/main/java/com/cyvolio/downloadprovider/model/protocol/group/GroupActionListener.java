package com.cyvolio.downloadprovider.model.protocol.group;

/** Told when the set of joined groups changes or is loaded (result 0: loaded). */
public interface GroupActionListener {
	void onJoinedGroupsChanged(int result);
}
