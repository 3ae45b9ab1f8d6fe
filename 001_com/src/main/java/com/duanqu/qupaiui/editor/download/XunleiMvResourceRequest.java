package com.duanqu.qupaiui.editor.download;

import com.common.b.a_2;
import com.common.b.b;

/**
 * Request used by ServerResourceManager to fetch the MV list.
 */
public class XunleiMvResourceRequest extends a_2 {
    public XunleiMvResourceRequest(String url) {
        super(url);
    }

    @Override
    protected b parseFromResult(String response) {
        return new XunleiMvResourceResponse(response);
    }
}
