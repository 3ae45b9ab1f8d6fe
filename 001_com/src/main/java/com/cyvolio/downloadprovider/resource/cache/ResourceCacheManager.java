package com.cyvolio.downloadprovider.resource.cache;

import com.cyvolio.downloadprovider.frame.resourcegroup.logic.ResourceDynData;
import com.cyvolio.downloadprovider.resource.ResourceVideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The group feed's template items (the default movies and TV series), kept for this process. */
public class ResourceCacheManager {
	private static final ResourceCacheManager sInstance = new ResourceCacheManager();

	/** By type: 0 movies, 1 TV series (ResourceDynData's types). */
	private final Map<Integer, List<ResourceVideoItem>> templates = new TreeMap<Integer, List<ResourceVideoItem>>();

	public static ResourceCacheManager getInstance() {
		return sInstance;
	}

	public synchronized void setTemplateItems(int type, List<ResourceVideoItem> items) {
		templates.put(type, new ArrayList<ResourceVideoItem>(items));
	}

	/** The template items as feed rows, movies first. */
	public synchronized List<ResourceDynData> getTemplateItems() {
		List<ResourceDynData> items = new ArrayList<ResourceDynData>();
		for (Map.Entry<Integer, List<ResourceVideoItem>> e : templates.entrySet()) {
			for (ResourceVideoItem item : e.getValue()) {
				items.add(new ResourceDynData(e.getKey(), item));
			}
		}
		return items;
	}
}
