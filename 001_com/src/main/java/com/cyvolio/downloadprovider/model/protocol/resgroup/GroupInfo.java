package com.cyvolio.downloadprovider.model.protocol.resgroup;

import java.io.Serializable;

/** One resource group in the group lists (GroupListParser). */
public class GroupInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String name;
	public String iconUrl;
	public String introduction;
	public long creatorId;
	public int memberCount;
	public int resourceCount;
}
