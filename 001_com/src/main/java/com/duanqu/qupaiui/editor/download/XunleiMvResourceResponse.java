/*
 * Wraps a JSON response body by passing it unchanged to JsonResponse.
 */
package com.duanqu.qupaiui.editor.download;

import com.common.api.JsonResponse;

public class XunleiMvResourceResponse extends JsonResponse {

	public XunleiMvResourceResponse(String jsonData) {
		super(jsonData);
	}
}
