/*
 * Fetches a page of a group's resources, or one resource's info, and posts message 3102 or 3107 to
 * the handler. Each method builds a GET URL from the common parameters and runs a BpDataLoader
 * through runBox. The callback sets status 3 on errorCode 0 and 4 otherwise before posting.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.List;
import java.util.Map;

public class QueryGroupResourceListBox extends BpBox {

	/**
	 * A copy of the constructor's userData that the getGroupList callback clears, so that method
	 * posts at most once.
	 */
	Object userData;
	public QueryGroupResourceListBox(Handler listener, Object userData) {
		super(listener, userData);
		this.userData = userData;
	}

	private String getRequestURL(long groupID, long indexFrom, int num, int sortType) {
		StringBuilder url = new StringBuilder();
		url.append("http://resgroup.host.example/cgi-bin/queryGroupResource?").append(GroupUtil.getCommonRequestParam())
		.append("&groupID=").append(groupID)
		.append("&indexFrom=").append(indexFrom)
		.append("&num=").append(num)
		.append("&sortType=").append(sortType);
		return url.toString();
	}

	public int getGroupList(long groupID, long indexFrom, int num, int sortType) {
		String url = getRequestURL(groupID, indexFrom, num, sortType);
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new QueryGroupResourceListParser(), 10000, 10000, 1);
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
					@Override
					public void onComplete(int errorCode, Object rspObj,
							Map<String, List<String>> extraData, BpDataLoader dataLoader) {
						// The first completion clears userData and posts. A later completion on
						// this box, or any completion when userData was null from the start, sets
						// no status and posts nothing.
						if (null != userData) {
							userData = null;
							if (errorCode == 0) {
								setStatus(3);
							} else {
								setStatus(4);
							}

							// arg1 carries errorCode, arg2 is -1 and obj is rspObj.
							mListener.obtainMessage(
									3102,
									errorCode, -1, rspObj).sendToTarget();
						}
					}
				});
		setBpFuture(loader);
		return runBox(this);
	}
	
	/**
	 * 获取单个资源数据
	 * @param resourceId	资源Id
	 */
	public int getOneResource(long resourceId) {
		StringBuilder urlString = new StringBuilder("http://resgroup.host.example/cgi-bin/queryGroupResourceInfo?");
		urlString.append(GroupUtil.getCommonRequestParam());
		urlString.append("&resourceID=").append(resourceId);
		// This path never checks userData, so it posts 3107 on every completion, even after
		// getGroupList has cleared it.
		BpDataLoader loader = new BpDataLoader(urlString.toString(), "GET", null, null, null, new QueryOneResourceParser(), 10000, 10000, 1);
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			@Override
			public void onComplete(int errorCode, Object rspObj, Map<String, List<String>> extraData, BpDataLoader dataLoader) {
				if (errorCode == 0) {
					setStatus(3);
				} else {
					setStatus(4);
				}

				mListener.obtainMessage(3107, errorCode, -1, rspObj).sendToTarget();
			}
		});
		setBpFuture(loader);
		return runBox(this);
	}
}
