package com.cyvolio.downloadprovider.model.protocol.resgroup.operation;

/**
 * The outcome of joining (operationType 1) or leaving (2) a group: result 0 answered, 1002 already
 * joined; status whether the user is in the group afterwards (1 yes, 0 no).
 */
public class GroupOperationResponse {
	public int result;
	public int operationType;
	public int status;
	public long groupId;
}
