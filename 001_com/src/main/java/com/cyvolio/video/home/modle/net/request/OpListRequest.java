/*
 * Declares the POST call to video.op.list with URL-encoded params; the reply is parsed into
 * BannerResp.
 */
package com.cyvolio.video.home.modle.net.request;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;
import com.cyvolio.video.common.modle.net.BaseRequest;
import com.cyvolio.video.home.modle.bean.BannerResp;

@HttpMethod("POST")
@UrlEncodedParam(true)
@RestMethodUrl("video.op.list")
public class OpListRequest extends BaseRequest<BannerResp> {
    /**
     * posCode is the only param this request sends.
     */
    @RequiredParam("posCode")
    private String posCode;

    public OpListRequest(String posCode) {
        this.posCode = posCode;
    }
}
