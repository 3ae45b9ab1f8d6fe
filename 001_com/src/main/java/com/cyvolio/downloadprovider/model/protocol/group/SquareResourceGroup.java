package com.cyvolio.downloadprovider.model.protocol.group;

import java.io.Serializable;

/** One resource group of the square (GroupListParser): creatorId/ownerId and owner name, sizes and times as the server gives them. */
public class SquareResourceGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String name;
	public String title;
	public String logoUrl;
	public long creatorId;
	public long ownerId;
	public String owner;
	public int resourceCount;
	public int maxCount;
	public String createTime;
	public String updateTime;
}
