/*
 * Records a user action on a resource. supportResource sends a GET to the userMark endpoint with
 * the resource id, source and operation, and parses the reply with QueryGroupResSupportParser. On
 * completion it sets a status and posts the result as message 3110 to the constructor's Handler.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.group;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource.QueryGroupResSupportParser;

import java.util.List;
import java.util.Map;

public class QueryGroupResSupportBox extends BpBox {

	/**
	 * Values for the op argument of supportResource.
	 */
	public static final String OP_CLICK_GOOD = "good";
	public static final String OP_PLAY = "play";
	public static final String OP_DOWN = "down";
	
	/**
	 * Values for the from argument of supportResource.
	 */
	public static final String FROM_FRIEND = "friend";
	public static final String FROM_GROUP = "group";
	public static final String FROM_CHANNEL = "channel";
	
	
	public QueryGroupResSupportBox(Handler listener, Object param) {
		super(listener, param);
	}
	
	public int supportResource(long resourceID, String from, String op) {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("http://feedback.example/cgi-bin/userMark?");
		urlBuilder.append(GroupUtil.getCommonRequestParam());
		// resourceID is a long here, unlike the String id in QueryGroupResExtendBox; for example,
		// id 77 with FROM_GROUP and OP_PLAY ends the URL with "&resourceID=77&from=group&op=play".
		urlBuilder.append("&resourceID=").append(resourceID);
		urlBuilder.append("&from=").append(from);
		urlBuilder.append("&op=").append(op);
		BpDataLoader loader = new BpDataLoader(urlBuilder.toString(), "GET", null, null, null, new QueryGroupResSupportParser(), 10*1000, 10*1000, 1);
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
			
			@Override
			public void onComplete(int errcode, Object object,
					Map<String, List<String>> responseHeaders, BpDataLoader loader) {
				// errcode zero sets status 3 and any other value sets 4; errcode is passed on in
				// arg1.
				if (errcode == 0) {
					setStatus(3);
				} else {
					setStatus(4);
				}
				mListener.obtainMessage(3110, errcode, -1, object).sendToTarget();
			}
		});
		
		setBpFuture(loader);
		return runBox(this);
	}

}
