/*
 * Request for a user's profile chosen by userId. The base class gets the URL and 1, and the reply
 * is wrapped in XunleiUserInfoResponse.
 */
package com.cyvolio.shortvideolib.api.user;

import com.common.api.BaseRequest;
import com.common.api.BaseResponse;

public class XunleiUserInfoRequest extends BaseRequest {
	public long userId;
	/**
	 * Starts as true on every new instance.
	 */
	public boolean optionalTicket = true;
	public XunleiUserInfoRequest(String url) {
		super(url, 1);
	}

	
	@Override
	protected BaseResponse parseFromResult(String jsonString) {
		return new XunleiUserInfoResponse(jsonString);
	}

}
