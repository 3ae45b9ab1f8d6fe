package com.cyvolio.downloadprovider.model.protocol.resgroup.list;

import android.os.Handler;

/** The recommended (hot) groups; answered as MSG_HOT_GROUPS like a GroupListRequest. */
public class HotGroupRequest extends GroupListRequest {
	public static final int MSG_HOT_GROUPS = 3201;

	public HotGroupRequest(Handler callback, String sessionParams) {
		super(callback, sessionParams);
	}

	@Override
	protected int messageWhat() {
		return MSG_HOT_GROUPS;
	}
}
