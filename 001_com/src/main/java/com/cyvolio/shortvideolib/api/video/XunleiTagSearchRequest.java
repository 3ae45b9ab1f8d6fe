/*
 * Request for a tag search by keyword. The base class gets the URL and 1, and the reply is wrapped
 * in XunleiTagSearchResponse.
 */
package com.cyvolio.shortvideolib.api.video;

import com.common.api.BaseRequest;
import com.common.api.BaseResponse;

public class XunleiTagSearchRequest extends BaseRequest {

	public String apiVersion = "1.1";
	public boolean optionalTicket;
	public String keyword;
	/**
	 * Boxed Integer and Long fields start as null, not 0, so count and userId can stay unset.
	 */
	public Integer count;
	public String startKey;
	public Long userId;

	public XunleiTagSearchRequest(String url) {
		super(url, 1);
		// Set to true in the constructor, so every new search starts with it on.
		this.optionalTicket = true;
	}

	@Override
	protected BaseResponse parseFromResult(String jsonString) {
		return new XunleiTagSearchResponse(jsonString);
	}
}
