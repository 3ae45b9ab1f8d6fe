package com.cyvolio.downloadprovider.model.protocol.group.resource;

import com.cyvolio.downloadprovider.model.protocol.group.ResourceItem;

import java.util.List;

/** A page of a group's resources: resultCode 0 (or 1000: none found) and endFlag 1 on the last page. */
public class ResourceListResult {
	public int resultCode;
	public int endFlag;
	public List<ResourceItem> resources;
}
