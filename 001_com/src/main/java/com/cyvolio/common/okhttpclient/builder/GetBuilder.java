/*
 * Builder whose request is a StringRequest created with method code 0, the same code OkGetRequest
 * passes, and no extra initial parameters.
 */
package com.cyvolio.common.okhttpclient.builder;

import com.cyvolio.common.okhttpclient.request.StringRequest;

public class GetBuilder extends BaseBuilder {
    public GetBuilder() {
        request = new StringRequest(0) {
            @Override
            protected void initParams() {

            }
        };
    }
}
