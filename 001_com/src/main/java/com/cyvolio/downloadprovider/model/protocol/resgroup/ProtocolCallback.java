package com.cyvolio.downloadprovider.model.protocol.resgroup;

/** Told when the user's membership of a group changes (eventType 1: joined, 2: left). */
public interface ProtocolCallback {
	void onStatusChanged(int eventType, long groupId);
}
