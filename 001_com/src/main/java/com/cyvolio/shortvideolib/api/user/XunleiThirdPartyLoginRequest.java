/*
 * Request for a third-party login. Its public fields carry the credentials and app identifiers,
 * the base class gets the URL and the value 1, and the reply text is wrapped in
 * XunleiThirdPartyLoginResponse.
 */
package com.cyvolio.shortvideolib.api.user;

import com.common.api.BaseRequest;
import com.common.api.BaseResponse;

public class XunleiThirdPartyLoginRequest extends BaseRequest {

	public XunleiThirdPartyLoginRequest(String url) {
		super(url, 1);
	}

	public String accessToken;
	public String openId;
	public String type;
	public String unionId;
	public String cot;
	public String oauthAppId;

	@Override
	protected BaseResponse parseFromResult(String jsonString) {
		return new XunleiThirdPartyLoginResponse(jsonString);
	}

}
