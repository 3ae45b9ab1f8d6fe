/*
 * Declares the POST call to video.home.category, whose reply is parsed into HotListResp; num is
 * its one required param.
 */
package com.cyvolio.video.home.modle.net.request;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;
import com.cyvolio.video.common.modle.net.BaseRequest;
import com.cyvolio.video.home.modle.bean.HotListResp;

@HttpMethod("POST")
@UrlEncodedParam(true)
@RestMethodUrl("video.home.category")
public class HotListRequest extends BaseRequest<HotListResp> {

    /**
     * Makes this call report API version "2.1" to BaseRequest for this method only.
     */
    @Override
    protected String getApiVersion() {
        return "2.1";
    }

    @RequiredParam("num")
    private int num;

    public HotListRequest(int num) {
        this.num = num;
    }
}
