/*
 * Queries feedback data for one resource. getResourceExtend builds a GET URL for the queryMark
 * endpoint and loads it with QueryGroupResExtendParser. On completion it sets a status and posts
 * the parsed result to the constructor's Handler as message 3109.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.group;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource.QueryGroupResExtendParser;

import java.util.List;
import java.util.Map;

public class QueryGroupResExtendBox extends BpBox {

	public QueryGroupResExtendBox(Handler listener, Object param) {
		super(listener, param);
	}
	
	public int getResourceExtend(String resourceID, String from, int maxNum) {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://feedback.example/cgi-bin/queryMark?");
		urlBuilder.append(GroupUtil.getCommonRequestParam());
		urlBuilder.append("&resourceID=").append(resourceID);
		urlBuilder.append("&from=").append(from);
		// The type list is fixed, so callers choose only resourceID, from and maxNum, each
		// appended as given; for example, "r1", "group" and 5 give "&resourceID=r1&from=group",
		// then the type list, then "&maxNum=5".
		urlBuilder.append("&type=good,play,down,comment,commentNum");
		urlBuilder.append("&maxNum=").append(maxNum);
		BpDataLoader loader = new BpDataLoader(urlBuilder.toString(), "GET", null, null, null, new QueryGroupResExtendParser(), 10*1000, 10*1000, 1);
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			
			@Override
			public void onComplete(int errcode, Object object,
					Map<String, List<String>> responseHeaders, BpDataLoader loader) {
				// Status 3 follows errcode zero and 4 any other code; errcode also travels in the
				// message's arg1.
				if (errcode == 0) {
					setStatus(3);
				} else {
					setStatus(4);
				}
				mListener.obtainMessage(3109, errcode, -1, object).sendToTarget();
			}
		});
		
		setBpFuture(loader);
		return runBox(this);
	}

}
