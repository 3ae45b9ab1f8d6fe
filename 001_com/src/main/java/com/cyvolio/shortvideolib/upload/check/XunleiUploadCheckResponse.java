package com.cyvolio.shortvideolib.upload.check;

import com.common.api.JsonResponse;

/**
 * Holds the raw jsonString string for the exists check.
 */
public class XunleiUploadCheckResponse extends JsonResponse {
    public XunleiUploadCheckResponse(final String jsonString) {
        super(jsonString);
    }
}
