/*
 * Turns the channel-list JSON into an ArrayList of BookedChannel, one per element of the required
 * list array. Each entry needs id, name, detail, image_url and url, and other fields fall back to
 * defaults such as category 4.
 */
package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.BookedChannel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析提醒频道列表返回的数据 
 */
public class  UserCenterParser$ChannelListParser extends BpJSONParser{
	
	/**
	 * The list belongs to the instance, so a second parse on the same parser would add to the
	 * first result; UserCenterBox builds a new parser for each request.
	 */
	private final ArrayList<BookedChannel> channels = new ArrayList<BookedChannel>();
	
	@Override
	public Object parseJson(JSONObject root) throws JSONException{
		JSONArray array = root.getJSONArray("list");
		if (null != array) {
			int len = array.length();
			for(int i=0; i<len; i++){
				JSONObject item = array.getJSONObject(i);
				BookedChannel channel = new BookedChannel();
				channel.mChannelId = item.getString("id");
				channel.mChannelName = item.getString("name");
				channel.mDetail = item.getString("detail");
				channel.mImgUrl = item.getString("image_url");
				channel.mChannelUrl = item.getString("url");
				channel.mCategory = item.optInt("category", 4);
				channel.mCategoryStr = item.optString("categoryStr", "");
				channel.mCode = item.optString("code", "");
				channel.mSelection = item.optInt("selection", 0);
				channel.mDefaultSortType = item.optString("defaultSort", "");
				channel.mChannelType = item.optInt("channelType", 0);
				channels.add(channel);
			}
		}
		return channels;
	}
}
