/*
 * Wraps the reply text of a tag search. JsonResponse does the parsing.
 */
package com.cyvolio.shortvideolib.api.video;

import com.common.api.JsonResponse;

public class XunleiTagSearchResponse extends JsonResponse {

	public XunleiTagSearchResponse(String jsonString) {
		super(jsonString);
	}

}
