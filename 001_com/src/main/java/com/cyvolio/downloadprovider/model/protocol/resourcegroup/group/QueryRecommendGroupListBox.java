/*
 * Fetches the recommended group list. getRecommendGroupList sends a GET to the queryHotGroup
 * endpoint with only the common parameters, so no user or paging values are added. It reuses
 * QueryGroupListParser, so the result is a QueryGroupListResponse, then sets a status and posts
 * that response as message 3108 to the constructor's Handler.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.group;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.List;
import java.util.Map;

/**
 * 查询推荐列表的box
 *
 */
public class QueryRecommendGroupListBox extends BpBox {
	
	public QueryRecommendGroupListBox(Handler listener, Object param) {
		super(listener, param);
	}
	
	/**
	 * 获取请求头cookie
	 */
	public static String getCookie() {
		// Joins four key=value pairs with semicolons and no trailing semicolon, reading the
		// session and user ids from LoginHelper on every call; for example, session "abc" and user
		// 123 give "sessionid=abc;session_type=2;userid=123;clientoperationid=40".
		StringBuilder cookieBuilder = new StringBuilder();
		cookieBuilder.append("sessionid=").append(LoginHelper.getInstance().getSessionId()).append(";")
			.append("session_type=").append("2").append(";")
			.append("userid=").append(LoginHelper.getInstance().getUserId()).append(";")
			.append("clientoperationid=").append("40");
		return cookieBuilder.toString();
	}
	
	/**
	 * 获取请求的url
	 */
	private String getRequestURL() {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://groups.example/queryHotGroup?")
			.append(GroupUtil.getCommonRequestParam());
		return urlBuilder.toString();
	}
	
	public int getRecommendGroupList() {
		String url = getRequestURL();
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new QueryGroupListParser(), 10*1000, 10*1000, 1);
		
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			
			@Override
			public void onComplete(int errcode, Object object,
					Map<String, List<String>> responseHeaders,
					BpDataLoader loader) {
				// Status 3 follows errcode zero and 4 any other code; the message passes errcode
				// in arg1 and -1 in arg2.
				if (errcode == 0) {
					setStatus(3);
				} else {
					setStatus(4);
				}
				mListener.obtainMessage(3108, errcode, -1, object).sendToTarget();
			}
		});
		
		setBpFuture(loader);
		return runBox(this);
	}
	
}
