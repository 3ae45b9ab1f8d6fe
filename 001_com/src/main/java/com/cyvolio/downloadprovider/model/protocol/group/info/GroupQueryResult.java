package com.cyvolio.downloadprovider.model.protocol.group.info;

import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceGroup;

/** One group's info: resultCode 0 is success (groupInfo set), else message tells why. */
public class GroupQueryResult {
	public int resultCode;
	public String message;
	public SquareResourceGroup groupInfo;
}
