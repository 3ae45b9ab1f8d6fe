/*
 * Declares the POST call to the video.category.list method with URL-encoded params; its reply is
 * parsed into CategoryListResp. BaseRequest does the sending, and this class only supplies its two
 * required params: the category string and a ListReq with startKey and num.
 */
package com.cyvolio.video.home.modle.net.request;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;
import com.cyvolio.video.common.modle.net.BaseRequest;
import com.cyvolio.video.home.modle.bean.CategoryListResp;
import com.cyvolio.video.home.modle.bean.ListReq;

@HttpMethod("POST")
@UrlEncodedParam(true)
@RestMethodUrl("video.category.list")
public class CategoryListRequest extends BaseRequest<CategoryListResp> {
    @RequiredParam("category")
    private String category;
    @RequiredParam("listReq")
    private ListReq listReq;

    /**
     * Neither argument is checked here, so a null category or listReq goes to the request as
     * given.
     */
    public CategoryListRequest(String category, ListReq listReq) {
        this.category = category;
        this.listReq = listReq;
    }
}
