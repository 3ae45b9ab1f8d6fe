/*
 * Wraps the reply text of an upload request. JsonResponse does the parsing.
 */
package com.cyvolio.shortvideolib.api.video;

import com.common.api.JsonResponse;

public class XunleiVideoUploadResponse extends JsonResponse {

	public XunleiVideoUploadResponse(String jsonString) {
		super(jsonString);
	}

}
