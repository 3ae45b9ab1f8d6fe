package com.cyvolio.downloadprovider.model.protocol.group.join;

/**
 * The outcome of joining (action 1) or quitting (2) a group: resultCode 0 answered, 1002 already
 * joined (message: the server's text); state whether the user is in the group afterwards (1 yes).
 */
public class JoinGroupResult {
	public int resultCode;
	public int action;
	public int state;
	public String message;
	public long groupId;
}
