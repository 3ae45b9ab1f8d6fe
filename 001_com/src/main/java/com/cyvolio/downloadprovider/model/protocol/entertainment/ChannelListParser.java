/*
 * Turns a channel response object into a ChannelListItem. Paging, type, tab and the app and media
 * lists come from the "data" object, while the selection groups and tabs come from the top level.
 * All of these fields are read only when "data" is present. filterSelection drops selection groups
 * that are too small or hold only one real choice. An exception during parsing is swallowed and
 * the partly filled item is returned, so some of its lists can stay null.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem.Item;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem.Selection;
import com.cyvolio.downloadprovider.model.protocol.entertainment.ChannelListItem.Tab;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListParser extends BpJSONParser {
	public static final String TAG = "ChannelListParser";
	@Override
	public Object parseJson(JSONObject jsonObj) {
		// A null object gives null, whereas a missing data object gives an item that keeps all its
		// default values.
		if (jsonObj == null)
			return null;
		
		ChannelListItem item = new ChannelListItem();
		JSONObject data = jsonObj.optJSONObject("data");
		if (data != null) {
			try {
				// Both paging fields default to 1 when absent.
				item.mCurPage = data.optInt("currentPage", 1);
				item.mAllPage = data.optInt("allPage", 1);
				item.channelType = data.optInt("channelType", ChannelListItem.ENGINE_CHANNEL);
				item.defaultSortKey=data.optString("defaultSort");
				item.mType = data.optString("type");
				item.mTab = data.optString("tab");
				// A list is created only when its array is present, so a missing appInfoList
				// leaves mAppInfoList null rather than empty.
				JSONArray appInfoList = data.optJSONArray("appInfoList");
				if (appInfoList != null) {
					int size = appInfoList.length();
					item.mAppInfoList = new ArrayList<ChannelListItem.AppInfoItem>();
					for (int i = 0; i < size; i++) {
						JSONObject obj = appInfoList.optJSONObject(i);
						ChannelListItem.AppInfoItem infoItem = new ChannelListItem.AppInfoItem();
						infoItem.mAppId = obj.optString("appId");
						infoItem.mTitle = obj.optString("title");
						infoItem.mPackageName = obj.optString("packageName");
						infoItem.mDownloadCount = obj.optInt("downloadCount");
						infoItem.mSize = obj.optString("size");
						infoItem.mIconUrl = obj.optString("iconUrl");
						infoItem.mFileUrl = obj.optString("fileUrl");
						infoItem.mNewAdd = obj.optString("newAdd");
						// detailUrl2 takes priority, and detailUrl is used only when detailUrl2 is
						// missing or empty.
						infoItem.mDetailUrl = obj.optString("detailUrl2", "");
						if (TextUtils.isEmpty(infoItem.mDetailUrl)) {
							infoItem.mDetailUrl = obj.optString("detailUrl",
									"");
						}
						item.mAppInfoList.add(infoItem);
					}
				}

				JSONArray infoList = data.optJSONArray("infoList");
				if (infoList != null) {
					item.mInfoList = new ArrayList<ChannelListItem.InfoItem>();
					int size = infoList.length();
					for (int i = 0; i < size; i++) {
						JSONObject obj = infoList.optJSONObject(i);
						ChannelListItem.InfoItem infoItem = new ChannelListItem.InfoItem();
						infoItem.mId = obj.optString("id", "");
						infoItem.mTitle = obj.optString("title", "");
						infoItem.mPic = obj.optString("pic","");
						infoItem.mSize = obj.optString("size", "");
						infoItem.mActor = obj.optString("actor","");
						infoItem.mArea = obj.optString("area", "");
						infoItem.mType = obj.optString("type", "");
						// A missing score becomes 0, and missing string fields become the empty
						// string.
						infoItem.mScore = obj.optDouble("score",0);
						infoItem.mDownTime = obj.optString("downtime", "");
						infoItem.mDuration = obj.optString("duration", "");
						infoItem.mLanguage = obj.optString("language", "");
						infoItem.mNewAdd = obj.optString("newAdd", "");
						infoItem.mLanguage = obj.optString("language", "");
						infoItem.mWordNum = obj.optString("wordNum", "");
						infoItem.mAuthor = obj.optString("author", "");
						infoItem.mRecommendNum = obj.optString("recommendNum",
								"");
						infoItem.mDetailUrl = obj.optString("detailUrl2", "");
						infoItem.mSource = obj.optString("source", "");
						if (TextUtils.isEmpty(infoItem.mDetailUrl)) {
							infoItem.mDetailUrl = obj
									.optString("detailUrl", "");
						}
						infoItem.mTeleplayState = obj.optString("teleplayState",
								"");
						// A missing dict_status counts as UPDATED.
						infoItem.mUpdateState = obj.optInt("dict_status",
								ChannelListItem.InfoItem.UPDATED);
						item.mInfoList.add(infoItem);
					}
				}
				
				// Read from jsonObj rather than data, although this code runs only when data
				// exists.
				JSONArray selection = jsonObj.optJSONArray("selection");
				if (selection != null) {
					int size = selection.length();
					item.mSelectionList = new ArrayList<Selection>();
					for (int i = 0; i < size; i++) {
						JSONObject node = selection.optJSONObject(i);
						Selection select = new Selection();
						select.mKey = node.optString("key","");
						select.mTitle = node.optString("title","");
						JSONArray list = node.optJSONArray("list");
						if(list != null){
							int length = list.length();
							// A group needs more than one choice; a group with a single choice or
							// an empty list is left out entirely.
							if(length > 1){
								select.mList = new ArrayList<ChannelListItem.Item>();
								for(int j = 0; j < length; j++){
									Item iItem = new ChannelListItem.Item();
									// node is reused for each choice object, after the group's key
									// and title have already been copied out.
									node = list.optJSONObject(j);
									iItem.mTitle = node.optString("title");
									iItem.mCode = node.optString("code");
									select.mList.add(iItem);
								}
								// Second-stage filter: a group that passes the length check can
								// still be dropped here.
								if (!filterSelection(select.mList)) {
									item.mSelectionList.add(select);
								}
							}
						}
					}
				}
				JSONArray tabs = jsonObj.optJSONArray("tabs");
				if (tabs != null) {
					int size = tabs.length();
					item.mTabs = new ArrayList<ChannelListItem.Tab>();
					for (int i = 0; i < size; i++) {
						JSONObject tabInfo = tabs.optJSONObject(i);
						Tab tab = new Tab();
						tab.mKey = tabInfo.optString("key","");
						tab.mTitle = tabInfo.optString("title","");
						item.mTabs.add(tab);
					}
				}
			} catch (Exception e) {
			}
		}
		return item;

	}
	
	/**
	 * Returns true when the group should be dropped: the list is null, has fewer than two entries,
	 * or has exactly two entries and the second title equals the fixed "其它" label. A two-entry
	 * list ending in that label is dropped, while a three-entry list ending in it is kept.
	 */
	private boolean filterSelection(List<Item> items){
		if(items == null || items.size() < 2){
			return true;
		}else if(items.size() == 2){
			Item tmpItem = items.get(1);
			if(tmpItem.mTitle.equals("其它")){
				return true;
			}
		}
		return false;
	}

}
