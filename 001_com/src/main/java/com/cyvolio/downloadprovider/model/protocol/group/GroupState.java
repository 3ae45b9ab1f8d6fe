package com.cyvolio.downloadprovider.model.protocol.group;

/** The user's state in one group: gagState 1 when the group's owner has silenced the user. */
public class GroupState {
	public long groupId;
	public int gagState;
}
