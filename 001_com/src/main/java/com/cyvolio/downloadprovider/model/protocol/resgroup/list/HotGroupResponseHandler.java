package com.cyvolio.downloadprovider.model.protocol.resgroup.list;

/** The hot groups' answer, handed on as GroupListResponseHandler does. */
public class HotGroupResponseHandler extends GroupListResponseHandler {
	public HotGroupResponseHandler(HotGroupRequest request) {
		super(request);
	}
}
