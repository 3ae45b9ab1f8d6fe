/*
 * Sends a signed GET request that deletes one resource from a group and posts the parsed
 * DeleteGroupResourceResponse to the handler as message 3106. deleteResource gets the URL from
 * getRequestURL, which signs the query through getSign, then hands the loader to runBox and
 * returns its value.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.commonutil.MD5;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.List;
import java.util.Map;

public class DeleteGroupResourceBox extends BpBox {

	public DeleteGroupResourceBox(Handler listener, Object userData) {
		super(listener, userData);
	}

	private String getRequestURL(long groupID, long resourceID) {
		StringBuilder url = new StringBuilder();
		url.append("http://resgroup.host.example/cgi-bin/delResource?")
				.append(GroupUtil.getCommonRequestParam())
				.append("&userID=")
				.append(LoginHelper.getInstance().getUserId())
				.append("&groupID=").append(groupID).append("&resourceID=")
				.append(resourceID)
				.append("&sessionID=")
				.append(LoginHelper.getInstance().getSessionId())
				.append("&clientOperationID=").append(40)
				.append("&timeStamp=")
				.append(System.currentTimeMillis())
				.append("&sign="+getSign(url.toString()));
		return url.toString();
	}
	
	private String getSign( final String url) {
		// Takes everything after the first "?", so ".../delResource?a=1&b=2" gives "a=1&b=2", then
		// hashes it with "&" and a fixed salt appended.
		String sign = url.substring(url.indexOf("?")+1);
		return MD5.md5(sign+"&"+"SIGN_SALT");
	}

	public int deleteResource(long groupID, long resourceID) {
		String url = getRequestURL(groupID, resourceID);
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, new DeleteGroupResourceParser(),
				10000, 10000);
		loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
					@Override
					public void onComplete(int errorCode, Object rspObj,
							Map<String, List<String>> extraData, BpDataLoader dataLoader) {
						// Status 3 is recorded when errorCode is 0 and status 4 otherwise, and the
						// message is posted in both cases with errorCode in arg1, -1 in arg2 and
						// rspObj as obj.
						if (errorCode == 0) {
							setStatus(3);
						} else {
							setStatus(4);
						}

						mListener.obtainMessage(
								3106,
								errorCode, -1, rspObj).sendToTarget();
					}
				});
		setBpFuture(loader);
		return runBox(this);
	}

}
