/*
 * Wraps the reply text of a commit request. JsonResponse does the parsing.
 */
package com.cyvolio.shortvideolib.api.video;

import com.common.api.JsonResponse;

public class XunleiCommitResponse extends JsonResponse {

	public XunleiCommitResponse(String jsonString) {
		super(jsonString);
	}

}
