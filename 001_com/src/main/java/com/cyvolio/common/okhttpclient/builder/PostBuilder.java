/*
 * Builder whose request is a StringRequest created with method code 1, the same code OkPostRequest
 * passes, and no extra initial parameters.
 */
package com.cyvolio.common.okhttpclient.builder;

import com.cyvolio.common.okhttpclient.request.StringRequest;

public class PostBuilder extends BaseBuilder{
    public PostBuilder() {
        request = new StringRequest(1) {
            @Override
            protected void initParams() {

            }
        };
    }
}
