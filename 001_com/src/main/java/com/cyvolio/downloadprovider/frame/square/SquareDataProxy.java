/*
 * Keeps one process-wide cache of the square page's three titles and three lists. The cache is
 * seeded at construction from preferences, the database and, failing those, bundled default data.
 * getData posts message 100 to a main-looper handler whose listener, ProxyMessageListener, drives
 * the fetch. Results come back through updateFromResponse, which replaces cached values, writes
 * them to preferences or the database, and reports the changed parts to the registered callback as
 * a bit mask. The getters and updateFromResponse share the instance monitor, so a reader never
 * sees a half-applied response.
 */
package com.cyvolio.downloadprovider.frame.square;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.androidutil.PreferenceHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.model.ThunderDatabaseProvider;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.square.QuerySquareResponse;
import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceChannelInfo;
import com.cyvolio.downloadprovider.model.protocol.square.SquareSiteCategoryInfo;

import java.util.List;

public class SquareDataProxy {
	/**
	 * Each constant is a distinct bit, so several changes can be OR-ed into one code.
	 * updateFromResponse sets these same values as literals (1, 2, 4, ...), so changing one here
	 * means changing it there as well.
	 */
	public static final int DATA_REFRESH_CHANNEL_TITLE = 1;
	public static final int DATA_REFRESH_CHANNEL_LIST = 2;
	public static final int DATA_REFRESH_GROUP_TITLE = 4;
	public static final int DATA_REFRESH_GROUP_LIST = 8;
	public static final int DATA_REFRESH_SITE_TITLE = 16;
	public static final int DATA_REFRESH_SITE_LIST = 32;
	
	private PreferenceHelper preferenceHelper;
	
	/**
	 * 频道标题.
	 */
	private String channelTitle;
	
	/**
	 * 热门群组标题.
	 */
	private String hotGroupTitle;
	
	/**
	 * 推荐站点标题.
	 */
	private String recommendSiteTitle;
	
	/**
	 * 频道列表.
	 */
	private List<SquareResourceChannelInfo> channelList;
	
	/**
	 * 热门群组列表.
	 */
	private List<GroupInfo> hotGroupList;
	
	/**
	 * 广场推荐站点列表.
	 */
	private List<SquareSiteCategoryInfo> siteCategoryList;
	
	private static SquareDataProxy sInstance = null;

	
	private SquareDataProxy() {
		new StringBuilder("begin time:").append(System.currentTimeMillis());
		preferenceHelper = new PreferenceHelper(BrothersApplication.sApplication, "SquareDataProxy");
		
		channelTitle = preferenceHelper.getString("channel_title", BrothersApplication.sApplication.getString(R.string.square_channel_default_title));
		hotGroupTitle = preferenceHelper.getString("hot_group_title", BrothersApplication.sApplication.getString(R.string.square_hot_group_default_title));
		recommendSiteTitle = preferenceHelper.getString("site_title", BrothersApplication.sApplication.getString(R.string.square_recommend_site_default_title));
		
		long lastTime = preferenceHelper.getLong("last_request_time", 0);
		long nextTime = preferenceHelper.getLong("next_request_time", 0);
		
		ThunderDatabaseProvider pprovider = ThunderDatabaseProvider.getInstance(BrothersApplication.sApplication);
		channelList = pprovider.queryAllSquareChannelInfo();
		hotGroupList = pprovider.queryAllHotGroupInfos();
		siteCategoryList = pprovider.queryAllSquareSiteCategoryInfos();
		
		// Bundled defaults are parsed only when at least one list is missing from the database. If
		// the asset cannot be read, channels still get the hard-coded list, but the group and site
		// lists stay null, so callers of those getters must accept null.
		if (null == channelList || null == hotGroupList || null == siteCategoryList) {
			QuerySquareResponse defaultSquareData = SquareDefaultData.getDefaultSquareData();
			
			if (null == channelList) {
				if (null != defaultSquareData) {
					channelList = defaultSquareData.mResourceChannelList;
				} else {
					channelList = SquareDefaultData.getDefaultChannelData();
				}
			}
			if (null == hotGroupList && null != defaultSquareData) {
				hotGroupList = defaultSquareData.mHotGroupList;
			}
			if (null == siteCategoryList && null != defaultSquareData) {
				siteCategoryList = defaultSquareData.mRecommondSiteCategoryList;
			}
		}
		
		// A request is posted when the stored next time is not after the last time. When neither
		// is stored, both read 0, so 0 <= 0 holds and the fetch starts at once. The handler
		// already exists here because field initializers run before the constructor body.
		if (nextTime <= lastTime) {
			getData();
		}
		
		new StringBuilder("end time:").append(System.currentTimeMillis());
	}

	/**
	 * Creates the instance lazily on first use, with a check, a lock and a second check, so only
	 * one thread runs the constructor that reads preferences and the database.
	 */
	public static SquareDataProxy getInstance() {
		if (null == sInstance) {
			synchronized ("square_data_proxy_lock") {
				if (null == sInstance) {
					sInstance = new SquareDataProxy();
				}
			}
		}
		return sInstance;
	}
	
	public synchronized List<SquareResourceChannelInfo> getChannelList() {
		return channelList;
	}

	public synchronized String getChannelTitle() {
		return channelTitle;
	}

	public synchronized String getHotGroupTitle() {
		return hotGroupTitle;
	}

	public synchronized String getRecommendSiteTitle() {
		return recommendSiteTitle;
	}

	public synchronized List<GroupInfo> getHotGroupList() {
		return hotGroupList;
	}

	public synchronized List<SquareSiteCategoryInfo> getSiteCategoryList() {
		return siteCategoryList;
	}

	/**
	 * Counts scheduled retries for this instance; scheduleRetry stops reposting once the count
	 * reaches 3.
	 */
	int retryCount = 0 ;
	boolean firstRequest = true;
	private HandlerUtil.MessageListener messageListener = new ProxyMessageListener(this);
	HandlerUtil.StaticHandler handler = new HandlerUtil.StaticHandler(BrothersApplication.sApplication.getMainLooper(), messageListener);
	
	/**
	 * 数据变化回调.
	 */
	private SquareDataProxy$SquareDataRefreshCallBack refreshCallBack;
	
	/**
	 * 设置刷新回调函数.
	 */
	public void setDataRefreshCallBack(SquareDataProxy$SquareDataRefreshCallBack pcallBack) {
		refreshCallBack = pcallBack;
	}
	
	/**
	 * 获取快频道数据.
	 */
	public void getData() {
		// Removing any pending message 100 first keeps at most one fetch queued, so repeated calls
		// collapse into one request.
		handler.removeMessages(100);
		handler.sendEmptyMessage(100);
	}
	
	/**
	 * 累计请求次数,未达到3次时延迟10秒重新请求.
	 */
	static void scheduleRetry(SquareDataProxy proxy) {
		// Starting from 0, the first two calls give counts 1 and 2, and each reposts message 100
		// ten seconds later. The third call reaches 3, and no further retry is sent.
		proxy.retryCount++;
		if (proxy.retryCount < 3) {
			proxy.handler.sendEmptyMessageDelayed(100, 10000L);
		}
	}
	
	/**
	 * Expects a non-null response. Each non-null field replaces its cached value, is persisted and
	 * sets its bit, while null fields leave the cache as it was. For example, a response carrying
	 * only the channel title and the channel list yields 1 | 2 = 3.
	 */
	final synchronized void updateFromResponse(QuerySquareResponse pquerySquareResponse) {
		int changeCode = 0;
		
		if (null != pquerySquareResponse.mResourceChannelTitle) {
			channelTitle = pquerySquareResponse.mResourceChannelTitle;
			preferenceHelper.setString("channel_title", channelTitle);
			changeCode |= 1;
		}
		
		if (null != pquerySquareResponse.mHotGroupTitle) {
			hotGroupTitle = pquerySquareResponse.mHotGroupTitle;
			preferenceHelper.setString("hot_group_title", hotGroupTitle);
			changeCode |= 4;
		}
		
		if (null != pquerySquareResponse.mRecommondSiteTitle) {
			recommendSiteTitle = pquerySquareResponse.mRecommondSiteTitle;
			preferenceHelper.setString("site_title", recommendSiteTitle);
			changeCode |= 16;
		}
		
		ThunderDatabaseProvider pprovider = ThunderDatabaseProvider.getInstance(BrothersApplication.sApplication);	
		
		if (null != pquerySquareResponse.mResourceChannelList) {
			channelList = pquerySquareResponse.mResourceChannelList;
			pprovider.updateAllSquareChannelInfo(channelList);
			changeCode |= 2;
		}
		
		if (null != pquerySquareResponse.mHotGroupList) {
			hotGroupList = pquerySquareResponse.mHotGroupList;
			pprovider.updateAllHotGroupInfos(hotGroupList);
			changeCode |= 8;
		}
		
		if (null != pquerySquareResponse.mRecommondSiteCategoryList) {
			siteCategoryList = pquerySquareResponse.mRecommondSiteCategoryList;
			pprovider.updateSquareSiteCategoryInfos(siteCategoryList);
			changeCode |= 32;
		}
		
		// The callback runs on the caller's thread while this monitor is still held. Java monitors
		// are reentrant, so the callback can call the getters directly.
		if (changeCode > 0 && refreshCallBack != null) {
			refreshCallBack.onDataRefresh(changeCode);
		}
	}
}
