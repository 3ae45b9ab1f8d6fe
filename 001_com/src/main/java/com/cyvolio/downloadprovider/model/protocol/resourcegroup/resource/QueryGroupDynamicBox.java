/*
 * Queries a user's group activity feed, or only the count of new feed messages, and posts the
 * result to the handler as message 3103. getGroupList parses the feed, then
 * fetchGroupResExtendInfo makes a follow-up request for extra info on the listed resources before
 * posting. queryDynIsHaveNewMsg posts straight after its single request. Both need the
 * constructor's userData to be an Integer, because it is unboxed into arg2 of every posted
 * message.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResExtendInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class QueryGroupDynamicBox extends BpBox {
	
	public static final int QUERY_NEW_MSG_COUNT = 1;
	public static final int NOT_QUERY_NEW_MSG_COUNT = 0;
	/**
	 * 0不可播放
	 */
	public static final int PLAY_ENABLE_CAN_NOT_PLAY = 0;

	/**
	 * 1可播放
	 */
	public static final int PLAY_ENABLE_CAN_PLAY = 1;
	
	/**
	 * 0 不需要破解播放
	 */
	public static final int PLAY_TAG_NOT_NEED_CRACK = 0;

	/**
	 * 1 需要破解播放
	 */
	public static final int PLAY_TAG_NEED_CRACK = 1;
	
	/**
	 *  isNeedCloudPlay 0 可以云播放
	 */
	public static final int IS_NEED_CLOUD_PLAY = 0;

	/**
	 *  isNeedCloudPlay 1 不能云播放
	 */
	public static final int IS_NOT_NEED_CLOUD_PLAY = 1;
	
	public QueryGroupDynamicBox(Handler listener, Object userData) {
		super(listener, userData);
	}
	
	/**
	 * Attaches extend info to the resources of a feed and then posts 3103 once on whichever path
	 * runs: no resources, follow-up success or follow-up failure. Each path carries the feed's
	 * errorCode.
	 */
	final void fetchGroupResExtendInfo(final QueryGroupDynamicResponse response, final int errorCode) {
		if (response != null && response.mGroupResourceList != null && response.mGroupResourceList.size() > 0) {
			StringBuffer resourceId = new StringBuffer();
			// Builds a comma-separated ID list with no trailing comma; for example, IDs 7, 9 and
			// 12 give "7,9,12".
			for (int i = 0; i < response.mGroupResourceList.size(); i++) {
				GroupResourceInfo groupResourceInfo = response.mGroupResourceList.get(i);
				if (i == response.mGroupResourceList.size() - 1) {
					resourceId.append(groupResourceInfo.mResourceID);
				} else {
					resourceId.append(groupResourceInfo.mResourceID + ",");
				}
			}
			StringBuilder urlString = new StringBuilder("http://comment.host.example/cgi-bin/queryMark?");
			urlString.append(GroupUtil.getCommonRequestParam());
			urlString.append("&resourceID=").append(resourceId);
			urlString.append("&from=group").append("&type=good,play,down,comment,commentNum").append("&maxNum=2");
			// The timeout is set on the shared HttpBox instance before this request is issued.
			HttpBox.getInstance().setTimeOut(1000);
			HttpBox.getInstance().getString(urlString.toString(), null, new OnResultListener() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, Object data, Object callbackParameter) {
					if (data != null) {
						try {
							String jsonData = (String) data;
							JSONObject responseData = new JSONObject(jsonData);
							// If rtn is missing, getInt throws and the outer catch skips
							// attaching, but the message below is still posted.
							if (responseData.getInt("rtn") == 0) {
								JSONArray dataArray = responseData.optJSONArray("data");
								if (dataArray != null) {
									Map<String, GroupResExtendInfo> extendInfos = new HashMap<String, GroupResExtendInfo>();
									for (int i = 0; i < dataArray.length(); i++) {
										JSONObject extendJSONObject = dataArray.getJSONObject(i);
										// Each entry is parsed in its own try, so one bad entry is
										// skipped without dropping the rest.
										try {
											GroupResExtendInfo extendInfo = GroupUtil.parseGroupResExtendInfo(extendJSONObject);
											// Entries are keyed by their resource ID string, so a
											// later entry with the same ID replaces an earlier
											// one.
											extendInfos.put(extendInfo.mResourceID, extendInfo);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									for (GroupResourceInfo groupResourceInfo : response.mGroupResourceList) {
										// A resource with no matching entry gets null; the list is
										// changed in place, so the posted response carries the
										// attached info.
										groupResourceInfo.mResExtendInfo = extendInfos.get(String.valueOf(groupResourceInfo.mResourceID));
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					mListener.obtainMessage(3103, errorCode, ((Integer) QueryGroupDynamicBox.this.mUserData).intValue(), response).sendToTarget();
				}

				@Override
				public void onFailure(Throwable error, Object callbackParameter) {
					// A failed follow-up request still posts the feed response, only without
					// extend info.
					mListener.obtainMessage(3103, errorCode, ((Integer) QueryGroupDynamicBox.this.mUserData).intValue(), response).sendToTarget();
				}
			});
		} else {
			// Reached when the response or its list is null or empty. This includes a nonzero rtn
			// reply, because the parser never sets the list then.
			mListener.obtainMessage(3103,
					errorCode, ((Integer) this.mUserData).intValue(), response)
					.sendToTarget();
		}
	}
	
	private String getRequestURL(long userID, long indexFrom, int num, int up,
			String sessionID, int newInt) {
		StringBuilder url = new StringBuilder();
		// new is 1 for a count query and 0 for a feed page, taken from the two constants above.
		url.append("http://resgroup.host.example/cgi-bin/queryGroupDynamic?").append(GroupUtil.getCommonRequestParam())
		.append("&userID=").append(userID)
		.append("&indexFrom=").append(indexFrom)
		.append("&num=").append(num)
		.append("&up=").append(up)
		.append("&sessionID=").append(sessionID)
		.append("&new=").append(newInt);
		return url.toString();
	}
	
	public int getGroupList(long userID, long indexFrom, int num, int up, String sessionID) {
		String url = getRequestURL(userID, indexFrom, num, up, sessionID, NOT_QUERY_NEW_MSG_COUNT);
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new QueryGroupDynamicParser(),
				10000, 10000);
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errorCode, Object rspObj,
					Map<String, List<String>> extraData, BpDataLoader dataLoader) {
				// Status is set from the feed's errorCode before the follow-up request starts, so
				// it is final before this call's message is posted.
				if (errorCode == 0) {
					setStatus(3);
				} else {
					setStatus(4);
				}
				// The cast throws ClassCastException for any other type; a null response goes
				// straight to the else branch of fetchGroupResExtendInfo.
				QueryGroupDynamicResponse response = (QueryGroupDynamicResponse) rspObj;
				fetchGroupResExtendInfo(response, errorCode);
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}
	
	public int queryDynIsHaveNewMsg(long userID, long indexFrom, String sessionID) {
		// Fixes num at 20 and up at 1 and sends new=1; QueryDynNewMsgCountParser reads only rtn
		// and newNum from the reply.
		String url = getRequestURL(userID, indexFrom, 20, 1, sessionID, QUERY_NEW_MSG_COUNT);
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new QueryDynNewMsgCountParser(),
				10000, 10000);
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errorCode, Object rspObj, Map<String, List<String>> extraData, BpDataLoader dataLoader) {
				if (errorCode == 0) {
					setStatus(3);
				} else {
					setStatus(4);
				}

				// Uses the same what value and arg2 as getGroupList, but here the response holds
				// only mRtn and the count or the error reason.
				mListener.obtainMessage(3103, errorCode, ((Integer) QueryGroupDynamicBox.this.mUserData).intValue(), rspObj).sendToTarget();
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}
  
}
