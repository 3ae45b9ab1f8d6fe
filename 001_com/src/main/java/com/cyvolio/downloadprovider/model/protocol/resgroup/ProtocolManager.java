package com.cyvolio.downloadprovider.model.protocol.resgroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The groups the user has joined, as this process knows them, and the screens told of changes
 * (onStatusChanged: 1 joined, 2 left).
 */
public class ProtocolManager {
	private static final ProtocolManager sInstance = new ProtocolManager();

	private final Set<Long> mJoined = new CopyOnWriteArraySet<Long>();
	private final Set<ProtocolCallback> mCallbacks = new CopyOnWriteArraySet<ProtocolCallback>();

	public static ProtocolManager getInstance() {
		return sInstance;
	}

	public void addCallback(ProtocolCallback callback) {
		mCallbacks.add(callback);
	}

	public void removeCallback(ProtocolCallback callback) {
		mCallbacks.remove(callback);
	}

	public void addJoinedGroup(long groupId) {
		if (mJoined.add(groupId)) {
			notifyChanged(1, groupId);
		}
	}

	public void removeJoinedGroup(long groupId) {
		if (mJoined.remove(groupId)) {
			notifyChanged(2, groupId);
		}
	}

	/** The group's id when it is joined, else null. */
	public Long findJoinedGroup(long groupId) {
		return mJoined.contains(groupId) ? Long.valueOf(groupId) : null;
	}

	public boolean isJoined(long groupId) {
		return mJoined.contains(groupId);
	}

	public List<Long> getJoinedGroups() {
		return new ArrayList<Long>(mJoined);
	}

	private void notifyChanged(int eventType, long groupId) {
		for (ProtocolCallback c : mCallbacks) {
			c.onStatusChanged(eventType, groupId);
		}
	}
}
