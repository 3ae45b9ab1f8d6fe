package com.cyvolio.downloadprovider.model.protocol.resourcegroup.request;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.ResourceItem;

import java.util.ArrayList;
import java.util.List;

/** A page of the user's group feed: its resources, newest first, and the resources recommended beside them. */
public class ResourceListResponse {
	public final List<ResourceItem> items = new ArrayList<ResourceItem>();
	public final List<ResourceItem> recommendItems = new ArrayList<ResourceItem>();
}
