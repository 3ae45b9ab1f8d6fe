package com.cyvolio.shortvideolib.upload.check;

import com.common.api.BaseRequest;
import com.common.api.BaseResponse;

/**
 * POST-style request carrying comma-joined gcids in the public gcids field; the second constructor
 * fixes the mode to 1.
 */
public class XunleiUploadCheckRequest extends BaseRequest {
    public String gcids;

    public XunleiUploadCheckRequest(final String s, final int n) {
        super(s, n);
    }

    public XunleiUploadCheckRequest(final String s, final String s2) {
        super(s, 1);
        this.gcids = s2;
    }

    @Override
    protected BaseResponse parseFromResult(final String s) {
        // Wraps the raw result text; its parsing happens later in the check manager.
        return new XunleiUploadCheckResponse(s);
    }
}
