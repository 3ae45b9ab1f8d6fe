package com.cyvolio.downloadprovider.model.protocol.group;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.group.list.GroupListParser;
import com.cyvolio.downloadprovider.model.protocol.group.list.GroupListResult;
import com.cyvolio.downloadprovider.net.TaskScheduler;
import com.cyvolio.downloadprovider.net.http.HttpRequest;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The groups the signed-in user has joined: loaded from the group server (the user's group list)
 * and kept as the user joins and quits; listeners are told each change (onJoinedGroupsChanged:
 * 0 after a load or change, else the loader's code).
 */
public class SquareResourceManager {
	private static final String URL = "http://resgroup.example/cgi-bin/queryGroupList?";
	private static final SquareResourceManager sInstance = new SquareResourceManager();

	private final Set<Long> mJoined = new CopyOnWriteArraySet<Long>();
	private final Set<GroupActionListener> mListeners = new CopyOnWriteArraySet<GroupActionListener>();

	public static SquareResourceManager getInstance() {
		return sInstance;
	}

	public void addListener(GroupActionListener listener) {
		mListeners.add(listener);
	}

	public void removeListener(GroupActionListener listener) {
		mListeners.remove(listener);
	}

	public int getJoinedCount() {
		return mJoined.size();
	}

	public boolean isJoined(long groupId) {
		return mJoined.contains(groupId);
	}

	/** The group's id when it is joined, else null. */
	public Long findJoinedGroup(long groupId) {
		return mJoined.contains(groupId) ? Long.valueOf(groupId) : null;
	}

	public void addJoinedGroup(long groupId) {
		if (mJoined.add(groupId)) {
			notifyChanged(0);
		}
	}

	public void removeJoinedGroup(long groupId) {
		if (mJoined.remove(groupId)) {
			notifyChanged(0);
		}
	}

	/** Asks the group server for the signed-in user's groups (up to 200) and keeps their ids. */
	public int loadJoinedGroups() {
		HttpRequest request = new HttpRequest(URL + SquareUrlParams.getCommonParams() + "&userID="
				+ LoginHelper.getInstance().getUserId() + "&indexFrom=0&num=200", "GET", null, new GroupListParser(), 10000, 10000);
		request.setListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader l) {
				GroupListResult list = errCode == 0 ? (GroupListResult) result : null;
				if (list != null && list.resultCode == 0 && list.groups != null) {
					mJoined.clear();
					for (SquareResourceGroup g : list.groups) {
						mJoined.add(g.id);
					}
					notifyChanged(0);
				} else {
					notifyChanged(errCode != 0 ? errCode : -1);
				}
			}
		});
		return TaskScheduler.getInstance().submit(request);
	}

	private void notifyChanged(int result) {
		for (GroupActionListener l : mListeners) {
			l.onJoinedGroupsChanged(result);
		}
	}
}
