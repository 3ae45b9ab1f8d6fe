/*
 * Coordinates the resource-group feed. It wraps server group items as ResourceDynData, tracks the
 * newest and oldest group ids in the "res_dyn_listview" preferences, and stamps recommendations
 * with fake times. handleModeDownGroupData resets both stored ids and the in-memory fake time from
 * a fresh list, while handleModeUpGroupData moves only the bottom id. The update methods mark
 * recommendations as read and save them through RecommenedResourceDb. All callers share the
 * instance from getInstance.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;
import com.cyvolio.downloadprovider.resourcegroup.RecommendedResourceInfo;
import com.cyvolio.downloadprovider.resourcegroup.mode.RecommenedResourceDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class DynGroupCtrl
{
	private static DynGroupCtrl instance;
	private static Object lock = new Object();
	private List<ResourceDynData> resDynDataList;
	/**
	 * Starts at -1 and changes only when handleModeDownGroupData sees an id at or above the
	 * previous top; it is not persisted.
	 */
	private long oldTemplateFakeTime;

	private DynGroupCtrl()
	{
		this.resDynDataList = new ArrayList<ResourceDynData>();
		this.oldTemplateFakeTime = -1L;
	}

	/**
	 * Checks null twice so the lock is taken only while the instance may still be unset.
	 */
	public static DynGroupCtrl getInstance()
	{
		if (instance == null)
			synchronized (lock)
			{
				if (instance == null)
					instance = new DynGroupCtrl();
			}
		return instance;
	}

	public long getDynQueryBottomIndex()
	{
		return BrothersApplication.sApplication.getSharedPreferences("res_dyn_listview", Context.MODE_PRIVATE).getLong("res_dyn_query_bottom_idx", -1L);
	}

	public long getDynQueryTopIndex()
	{
		return BrothersApplication.sApplication.getSharedPreferences("res_dyn_listview", Context.MODE_PRIVATE).getLong("res_dyn_query_top_idx", -1L);
	}

	public List<ResourceDynData> getNotReadOldtemplateData()
	{
		return RecommenedResourceDb.getInstance().queryUnreadRes();
	}

	/**
	 * Reads the same preference key as getDynQueryBottomIndex, so this timestamp and the bottom id
	 * share one stored slot.
	 */
	public long getOldTemplateDataBottomTimestamp()
	{
		return BrothersApplication.sApplication.getSharedPreferences("res_dyn_listview", Context.MODE_PRIVATE).getLong("res_dyn_query_bottom_idx", -1L);
	}

	public List<ResourceDynData> getOldTemplateDataTop(int limit)
	{
		return RecommenedResourceDb.getInstance().queryReadRes(limit);
	}

	public long getOldTemplateFakeTime()
	{
		return this.oldTemplateFakeTime;
	}

	public List<ResourceDynData> getReadOldTemplateRes(long start, long end, int limit)
	{
		return RecommenedResourceDb.getInstance().queryReadRes(start, end, limit);
	}

	public List<ResourceDynData> getReadResAfterTime(long time, int limit)
	{
		return RecommenedResourceDb.getInstance().queryReadResAfterTime(time, limit);
	}

	public List<ResourceDynData> getReadResBeforeTime(long time, int limit)
	{
		return RecommenedResourceDb.getInstance().queryReadResBeforeTime(time, limit);
	}

	/**
	 * Expects resourceList non-null, with the first element as top and the last as bottom. An
	 * empty list stores nothing and returns zero rows. Example: stored top 100, ids [105, 102,
	 * 100, 97] with times [50, 40, 30, 20] give newInfoNum 2, stored top 105, stored bottom 97 and
	 * a fake time of 31.
	 */
	public DynGroupCtrl$HandledGroupInfoDatas handleModeDownGroupData(List<GroupResourceInfo> resourceList)
	{
		DynGroupCtrl$HandledGroupInfoDatas mHandledGroupInfoDatas = new DynGroupCtrl$HandledGroupInfoDatas(this);
		int newInfoNum = 0;
		List<ResourceDynData> dynList = new ArrayList<ResourceDynData>();
		if (resourceList.size() > 0)
		{
			GroupResourceInfo topData = resourceList.get(0);

			GroupResourceInfo bottomData = resourceList.get(resourceList.size() - 1);

			// Read before setDynQueryTopIndex overwrites it, so each item is compared with the
			// previous top. With no stored value it is -1, and every non-negative id counts as
			// new.
			long topIndex = getDynQueryTopIndex();

			setDynQueryTopIndex(topData.mResourceID);
			setDynQueryBottomIndex(bottomData.mResourceID);

			for (GroupResourceInfo mData : resourceList)
			{
				ResourceDynData mResourceDynData = new ResourceDynData();
				mResourceDynData.mData = mData;
				mResourceDynData.mType = ResourceDynData.TYPE_GROUP;
				dynList.add(mResourceDynData);

				// Later matches overwrite earlier ones, so the fake time comes from the last item
				// at or above the old top, plus one.
				if (mData.mResourceID >= topIndex)
				{
					oldTemplateFakeTime = mData.mPublicTime + 1L;
				}
				if (isNewGroupInfo(mData, topIndex))
				{
					newInfoNum++;
				}
			}
		}
		mHandledGroupInfoDatas.newInfoNum = newInfoNum;
		mHandledGroupInfoDatas.mResourceDynDatas = dynList;
		return mHandledGroupInfoDatas;
	}

	public List<ResourceDynData> handleModeUpGroupData(List<GroupResourceInfo> resourceList)
	{
		List<ResourceDynData> dynList = new ArrayList<ResourceDynData>();
		if (resourceList.size() > 0)
		{
			// Only the bottom id moves, to the last element's id; the top id and fake time are
			// untouched.
			GroupResourceInfo groupResourceInfo = resourceList.get(-1 + resourceList.size());
			setDynQueryBottomIndex(groupResourceInfo.mResourceID);
			Iterator<GroupResourceInfo> iterator = resourceList.iterator();
			while (iterator.hasNext())
			{
				GroupResourceInfo mData = iterator.next();
				ResourceDynData mResourceDynData = new ResourceDynData();
				mResourceDynData.mData = mData;
				mResourceDynData.mType = ResourceDynData.TYPE_GROUP;
				dynList.add(mResourceDynData);
			}
		}
		return dynList;
	}

	/**
	 * Stamps every recommendation as read with one fake time derived from the last group rows and
	 * saves them. An empty groupList changes nothing. groupList entries must hold
	 * GroupResourceInfo and recommendList entries RecommendedResourceInfo, or the casts throw.
	 * With one group row at time 50, the fake time is 49.
	 */
	public void handleNoeReadOldDataFakeTime(List<ResourceDynData> groupList, List<ResourceDynData> recommendList)
	{
		if (groupList.size() == 1)
		{
			long fakeTime = ((GroupResourceInfo) groupList.get(0).mData).mPublicTime - 1L;
			Iterator<ResourceDynData> iterator = recommendList.iterator();
			while (iterator.hasNext())
			{
				RecommendedResourceInfo info = (RecommendedResourceInfo) iterator.next().mData;
				info.mFakeTime = fakeTime;
				info.mIsRead = true;
			}
			RecommenedResourceDb.getInstance().updateRes(recommendList);
		} else if (groupList.size() > 1)
		{
			ResourceDynData secondLastData = groupList.get(-2 + groupList.size());
			ResourceDynData lastData = groupList.get(-1 + groupList.size());
			long fakeTime = ((GroupResourceInfo) secondLastData.mData).mPublicTime;
			long lastTime = ((GroupResourceInfo) lastData.mData).mPublicTime;
			// For the last two times 40 and 30 the fake time is 39; for 30 and 30 it stays 30.
			if (fakeTime != lastTime)
				fakeTime -= 1L;
			updateRecomResourceInfos(recommendList, fakeTime);
		}
	}

	public boolean isNewGroupInfo(GroupResourceInfo data, long topIndex)
	{
		return (data.mResourceID > topIndex);
	}

	public void setDynQueryBottomIndex(long index)
	{
		SharedPreferences.Editor editor = BrothersApplication.sApplication.getSharedPreferences("res_dyn_listview", Context.MODE_PRIVATE).edit();
		editor.putLong("res_dyn_query_bottom_idx", index);
		editor.commit();
	}

	public void setDynQueryTopIndex(long index)
	{
		SharedPreferences.Editor editor = BrothersApplication.sApplication.getSharedPreferences("res_dyn_listview", Context.MODE_PRIVATE).edit();
		editor.putLong("res_dyn_query_top_idx", index);
		editor.commit();
	}

	public void setOldTemplateDataBottomTimestamp(long timestamp)
	{
		SharedPreferences.Editor editor = BrothersApplication.sApplication.getSharedPreferences("res_dyn_listview", Context.MODE_PRIVATE).edit();
		editor.putLong("res_dyn_query_bottom_idx", timestamp);
		editor.commit();
	}

	public void sortResDynData(List<ResourceDynData> list)
	{
		Collections.sort(list, new ResourceDynDataComparator(this));
	}

	public void updateRecomResourceInfos(List<ResourceDynData> dataList, long fakeTime)
	{
		for (ResourceDynData data : dataList)
		{
			RecommendedResourceInfo info = (RecommendedResourceInfo) data.mData;
			info.mFakeTime = fakeTime;
			info.mIsRead = true;
		}
		RecommenedResourceDb.getInstance().updateRes(dataList);
	}

	public void updateRecomResourceInfos(List<ResourceDynData> list, long maxFakeTime, long minFakeTime)
	{
		// The difference is truncated to an int. Each row gets min plus a random offset in [0,
		// difference): max 1000 and min 900 give 900 to 999. A difference of zero or less gives
		// every row min.
		int i = (int) (maxFakeTime - minFakeTime);
		Random random = new Random();
		for (ResourceDynData resourceDynData : list)
		{
			RecommendedResourceInfo info = (RecommendedResourceInfo) resourceDynData.mData;
			if (i > 0)
				info.mFakeTime = (minFakeTime + random.nextInt(i));
			else
				info.mFakeTime = (minFakeTime + 0L);
			info.mIsRead = true;
		}
		RecommenedResourceDb.getInstance().updateRes(list);
	}
}
