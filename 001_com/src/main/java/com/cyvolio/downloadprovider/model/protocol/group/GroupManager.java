package com.cyvolio.downloadprovider.model.protocol.group;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's states in groups (a comment to a group the user is silenced in is sent as gagged),
 * and whether a comment needs the user's confirmation first: it does for a group the user has not
 * joined (SquareResourceManager's joined groups).
 */
public class GroupManager {
	private static final GroupManager sInstance = new GroupManager();

	public final List<GroupState> groupStates = new CopyOnWriteArrayList<GroupState>();

	public static GroupManager getInstance() {
		return sInstance;
	}

	public boolean needsConfirm(long groupId) {
		return !SquareResourceManager.getInstance().isJoined(groupId);
	}
}
