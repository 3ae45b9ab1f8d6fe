package com.cyvolio.downloadprovider.model.protocol.group;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

/** The client values every square request carries. */
public class SquareUrlParams {
	public static String getCommonParams() {
		return GroupUtil.getCommonRequestParam();
	}
}
