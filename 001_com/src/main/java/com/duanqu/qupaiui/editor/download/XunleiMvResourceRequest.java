/*
 * Request whose parseFromResult wraps each raw response body in a XunleiMvResourceResponse for
 * ServerResourceManager to read.
 */
package com.duanqu.qupaiui.editor.download;

import com.common.api.BaseRequest;
import com.common.api.BaseResponse;

public class XunleiMvResourceRequest extends BaseRequest {
    public XunleiMvResourceRequest(String url) {
        super(url);
    }

    @Override
    protected BaseResponse parseFromResult(String response) {
        return new XunleiMvResourceResponse(response);
    }
}
