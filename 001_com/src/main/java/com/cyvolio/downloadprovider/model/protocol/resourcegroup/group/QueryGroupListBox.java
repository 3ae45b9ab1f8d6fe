/*
 * Fetches one page of the signed-in user's groups. getGroupList builds a GET URL from the common
 * parameters, the user id from LoginHelper and the paging window, then loads it with
 * QueryGroupListParser. On completion it sets a status and posts the QueryGroupListResponse to the
 * constructor's Handler as message 3100.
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
 * 查询组列表的box
 *
 */
public class QueryGroupListBox extends BpBox {
	
	public QueryGroupListBox(Handler listener, Object param) {
		super(listener, param);
	}
	
	/**
	 * 获取请求的url
	 */
	private String getRequestURL(int indexFrom, int num) {
		StringBuilder urlBuilder = new StringBuilder();
		// The user id is read when the URL is built, and indexFrom and num are appended unchecked;
		// for example, indexFrom 20 and num 10 end the URL with "&indexFrom=20&num=10".
		urlBuilder.append("http://groups.example/cgi-bin/queryGroupList?")
			.append(GroupUtil.getCommonRequestParam())
			.append("&userID=").append(LoginHelper.getInstance().getUserId())
			.append("&indexFrom=").append(indexFrom)
			.append("&num=").append(num);
		return urlBuilder.toString();
	}
	
	public int getGroupList(int indexFrom, int num) {
		String url = getRequestURL(indexFrom, num);
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new QueryGroupListParser(), 10*1000, 10*1000, 1);
		
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			
			@Override
			public void onComplete(int errcode, Object object,
					Map<String, List<String>> responseHeaders,
					BpDataLoader loader) {
				// errcode zero sets status 3 and any other value sets 4; the message passes
				// errcode in arg1 and -1 in arg2.
				if (errcode == 0) {
					setStatus(3);
				} else {
					setStatus(4);
				}
				mListener.obtainMessage(3100, errcode, -1, object).sendToTarget();
			}
		});
		
		setBpFuture(loader);
		return runBox(this);
	}
	
}
