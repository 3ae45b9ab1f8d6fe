package com.cyvolio.downloadprovider.model.protocol.group.list;

import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceGroup;

import java.util.List;

/** A page of groups: resultCode 0 is success, lastPage 1 when no page follows. */
public class GroupListResult {
	public int resultCode;
	public int lastPage;
	public String message;
	public List<SquareResourceGroup> groups;
}
