package com.cyvolio.downloadprovider.model.protocol.resgroup;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

/** The client values every group request carries. */
public class ProtocolParams {
	public static String getCommonParams() {
		return GroupUtil.getCommonRequestParam();
	}
}
