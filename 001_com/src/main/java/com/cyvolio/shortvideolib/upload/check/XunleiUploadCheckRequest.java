/*
 * Exists-check request: the gcids constructor fixes the method to POST and keeps the comma-joined
 * gcids in a public field, and parseFromResult wraps the reply text in an exists-check response.
 */
package com.cyvolio.shortvideolib.upload.check;

import com.common.api.BaseRequest;
import com.common.api.BaseResponse;

public class XunleiUploadCheckRequest extends BaseRequest {
    public String gcids;

    public XunleiUploadCheckRequest(final String url, final int method) {
        super(url, method);
    }

    public XunleiUploadCheckRequest(final String url, final String gcids) {
        super(url, METHOD_POST);
        this.gcids = gcids;
    }

    @Override
    protected BaseResponse parseFromResult(final String jsonString) {
        return new XunleiUploadCheckResponse(jsonString);
    }
}
