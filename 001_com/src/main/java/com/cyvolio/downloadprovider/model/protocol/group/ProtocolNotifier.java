package com.cyvolio.downloadprovider.model.protocol.group;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The user's collected groups under the names the group page uses: a collected group is a joined
 * one, so this reads and changes SquareResourceManager's set and passes its changes on.
 */
public class ProtocolNotifier implements GroupActionListener {
	private static final ProtocolNotifier sInstance = new ProtocolNotifier();

	private final Set<ProtocolListener> mListeners = new CopyOnWriteArraySet<ProtocolListener>();

	private ProtocolNotifier() {
		SquareResourceManager.getInstance().addListener(this);
	}

	public static ProtocolNotifier getInstance() {
		return sInstance;
	}

	public void addListener(ProtocolListener listener) {
		mListeners.add(listener);
	}

	public void removeListener(ProtocolListener listener) {
		mListeners.remove(listener);
	}

	public void addCollect(long groupId) {
		SquareResourceManager.getInstance().addJoinedGroup(groupId);
	}

	public void removeCollect(long groupId) {
		SquareResourceManager.getInstance().removeJoinedGroup(groupId);
	}

	public Long getCollect(long groupId) {
		return SquareResourceManager.getInstance().findJoinedGroup(groupId);
	}

	public boolean isCollected(long groupId) {
		return SquareResourceManager.getInstance().isJoined(groupId);
	}

	public int getCollectCount() {
		return SquareResourceManager.getInstance().getJoinedCount();
	}

	public int loadCollects() {
		return SquareResourceManager.getInstance().loadJoinedGroups();
	}

	@Override
	public void onJoinedGroupsChanged(int result) {
		for (ProtocolListener l : mListeners) {
			l.onGroupStateChanged(0, result);
		}
	}
}
