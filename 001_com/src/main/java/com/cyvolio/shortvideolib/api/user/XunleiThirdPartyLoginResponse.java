/*
 * Wraps the reply text of a third-party login. All parsing is left to the JsonResponse
 * constructor.
 */
package com.cyvolio.shortvideolib.api.user;

import com.common.api.JsonResponse;

public class XunleiThirdPartyLoginResponse extends JsonResponse {

	public XunleiThirdPartyLoginResponse(String jsonString) {
		super(jsonString);
	}

}
