package com.cyvolio.shortvideolib.upload.check;

import com.common.api.JsonResponse;

/**
 * Holds the raw result string for the exists check.
 */
public class XunleiUploadCheckResponse extends JsonResponse {
    public XunleiUploadCheckResponse(final String s) {
        super(s);
    }
}
