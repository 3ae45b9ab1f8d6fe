package com.cyvolio.downloadprovider.frame.resourcegroup.data;

import com.cyvolio.downloadprovider.frame.resourcegroup.logic.ResourceDynData;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.ResourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The group feed's paging state: the newest and oldest sort keys shown (-1: none yet), the anchor,
 * and the rows last shown. Turns the server's resources into the feed's rows (type 3, a group
 * resource).
 */
public class ResourceGroupManager {
	private static final ResourceGroupManager sInstance = new ResourceGroupManager();

	private long oldestId = -1;
	private long newestId = -1;
	private long anchorId = -1;
	private final List<ResourceDynData> cached = new ArrayList<ResourceDynData>();

	public static ResourceGroupManager getInstance() {
		return sInstance;
	}

	public static class ResourceGroupParseResult {
		public List<ResourceDynData> items;
		/** How many resources are newer than the newest one shown before (all on a first load). */
		public int newCount;
	}

	public synchronized long getOldestId() {
		return oldestId;
	}

	public synchronized void setOldestId(long id) {
		oldestId = id;
	}

	public synchronized void setNewestId(long id) {
		newestId = id;
	}

	public synchronized void setAnchorId(long id) {
		anchorId = id;
	}

	/** The first page: its rows, how many are new, and the page's keys as the newest and oldest shown. */
	public synchronized ResourceGroupParseResult parseRefreshData(List<ResourceItem> items) {
		ResourceGroupParseResult result = new ResourceGroupParseResult();
		cached.clear();
		result.items = toRows(items);
		long newest = newestId;
		for (ResourceItem item : items) {
			if (newestId == -1 || item.sortId > newestId) {
				result.newCount++;
			}
			newest = Math.max(newest, item.sortId);
		}
		newestId = newest;
		anchorId = newest;
		oldestId = oldest(items, -1);
		return result;
	}

	/** A further page: its rows; the oldest key shown moves back to the page's oldest. */
	public synchronized List<ResourceDynData> parseLoadMoreData(List<ResourceItem> items) {
		oldestId = oldest(items, oldestId);
		return toRows(items);
	}

	/** The rows shown since the last first page, in their order. */
	public synchronized void cacheItems(List<ResourceDynData> items) {
		cached.addAll(items);
	}

	private static long oldest(List<ResourceItem> items, long fallback) {
		long oldest = fallback;
		for (ResourceItem item : items) {
			if (oldest == -1 || item.sortId < oldest) {
				oldest = item.sortId;
			}
		}
		return oldest;
	}

	private static List<ResourceDynData> toRows(List<ResourceItem> items) {
		List<ResourceDynData> rows = new ArrayList<ResourceDynData>();
		for (ResourceItem item : items) {
			rows.add(new ResourceDynData(ResourceDynData.TYPE_GROUP, item));
		}
		return rows;
	}
}
