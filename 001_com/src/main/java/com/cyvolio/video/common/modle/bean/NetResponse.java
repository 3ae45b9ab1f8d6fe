/*
 * Generic wrapper pairing an int statusCode with a typed data payload.
 */
package com.cyvolio.video.common.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;

public class NetResponse<T> extends BaseBean {

    public int statusCode;
    public T data;
}
