package com.cyvolio.downloadprovider.frame.resourcegroup.logic;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;
import com.cyvolio.downloadprovider.resourcegroup.RecommendedResourceInfo;

import java.util.Comparator;

/**
 * Orders the resource feed newest first: a group item by its publish time, a recommendation by the
 * time DynGroupCtrl gave it (mFakeTime), as the recommendation table is read ("faketime desc").
 */
public class ResourceDynDataComparator implements Comparator<ResourceDynData> {

	final DynGroupCtrl owner;

	public ResourceDynDataComparator(DynGroupCtrl ctrl) {
		this.owner = ctrl;
	}

	@Override
	public int compare(ResourceDynData left, ResourceDynData right) {
		long l = timeOf(left);
		long r = timeOf(right);
		return l == r ? 0 : (l > r ? -1 : 1);
	}

	private static long timeOf(ResourceDynData data) {
		if (data == null || data.mData == null) {
			return 0L;
		}
		if (data.mData instanceof GroupResourceInfo) {
			return ((GroupResourceInfo) data.mData).mPublicTime;
		}
		if (data.mData instanceof RecommendedResourceInfo) {
			return ((RecommendedResourceInfo) data.mData).mFakeTime;
		}
		return 0L;
	}
}
