/*
 * Wraps the reply text of a user-info request. JsonResponse does the parsing.
 */
package com.cyvolio.shortvideolib.api.user;

import com.common.api.JsonResponse;

public class XunleiUserInfoResponse extends JsonResponse {

	public XunleiUserInfoResponse(String jsonString) {
		super(jsonString);
	}

}
