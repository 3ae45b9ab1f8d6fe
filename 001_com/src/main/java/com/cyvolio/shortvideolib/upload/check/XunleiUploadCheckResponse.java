package com.cyvolio.shortvideolib.upload.check;

import com.common.network.ResultResponse;

/**
 * Holds the raw result string for the exists check.
 */
public class XunleiUploadCheckResponse extends ResultResponse {
    public XunleiUploadCheckResponse(final String s) {
        super(s);
    }
}
