/*
 * Sends a one-way GET that reports a resource within a group. getRequestURL combines GroupUtil's
 * common parameters with the user, group and resource fields. reportResource runs the request
 * through the BpBox with no parser and no completion listener, and it returns runBox's result, or
 * -1 when the URL could not be built.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 
 * 向服务端上报资源群中的资源
 * 
 */
public class ReportGroupResourceBox extends BpBox {

	public ReportGroupResourceBox(Handler h, Object params) {
		super(h, params);
	}

	private String getRequestURL(long groupId, String groupName, long resourceId, String resourceTitle) throws UnsupportedEncodingException{
		StringBuilder builder = new StringBuilder();
		builder.append("http://resgroup.example/cgi-bin/resourceReport?");
		builder.append(GroupUtil.getCommonRequestParam());
		builder.append("&userID=");
		// Appended without checking login state.
		builder.append(LoginHelper.getInstance().getUserId());
		builder.append("&groupID=");
		builder.append(groupId);
		builder.append("&groupName=");
		// Names are URL-encoded as UTF-8; URLEncoder throws on a null name, and reportResource
		// catches that and returns -1.
		builder.append(URLEncoder.encode(groupName, "UTF-8"));
		builder.append("&resourceID=");
		builder.append(resourceId);
		builder.append("&resourceTitle=");
		builder.append(URLEncoder.encode(resourceTitle, "UTF-8"));
		return builder.toString();
	}

	public int reportResource(long groupId, String groupName, long resourceId, String resourceTitle) {
		String url = null;
		try {
			url = getRequestURL(groupId, groupName, resourceId, resourceTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(url)) {
			return -1;
		}
		// Both timeouts are 10 seconds, and no parser is supplied.
		BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null, null, 10 * 1000, 10 * 1000);
		setBpFuture(loader);
		return runBox(this);
	}

}
