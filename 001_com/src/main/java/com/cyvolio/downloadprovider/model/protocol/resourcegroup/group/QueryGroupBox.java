/*
 * Fetches one group's details. getGroupList builds a GET URL for the given group id and loads it
 * through a BpDataLoader with QueryGroupParser. On completion it records a status and posts the
 * loader's object, a QueryGroupResponse when parsing succeeds, to the Handler given at
 * construction as message 3101.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.group;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.List;
import java.util.Map;

/**
 * 查询组信息Box
 *
 */
public class QueryGroupBox extends BpBox {

	public QueryGroupBox(Handler listener, Object param) {
		super(listener, param);
	}
	
	/**
	 * 获取请求的url
	 */
	private String getRequestURL(long groupId) {
		// The shared GroupUtil parameters come first, then groupID; for example, groupId 42 ends
		// the URL with "&groupID=42".
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://groups.example/cgi-bin/queryGroup?")
			.append(GroupUtil.getCommonRequestParam())
			.append("&groupID=").append(groupId);
		return urlBuilder.toString();
	}
	
	public int getGroupList(long groupId) {
		String url = getRequestURL(groupId);
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new QueryGroupParser(), 10*1000, 10*1000);
		
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			
			@Override
			public void onComplete(int errcode, Object object,
					Map<String, List<String>> responseHeaders,
					BpDataLoader loader) {
				// Status 3 is set when errcode is zero and 4 for any other code, before the
				// message is sent.
				if (errcode == 0) {
					setStatus(3);
				} else {
					setStatus(4);
				}
				// arg1 carries errcode and arg2 is always -1.
				mListener.obtainMessage(3101, errcode, -1, object).sendToTarget();
			}
		});
		
		setBpFuture(loader);
		return runBox(this);
	}
}
