package com.cyvolio.common.okhttpclient;

import com.cyvolio.common.okhttpclient.exception.NetworkException;
import com.cyvolio.common.okhttpclient.request.Request;

/**
 * 网络结果处理接口，与{@link NetManager}结合使用。
 */
public interface ResponseDelivery {

    /**
     * 处理响应结果
     *
     * @param request  请求
     * @param response 请求结果
     */
    public void postResponse(Request<?> request, Response<?> response);

    /**
     * 处理响应结果
     *
     * @param request  请求
     * @param response 请求结果
     * @param runnable 回调
     */
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable);


    /**
     * 处理响应错误
     *
     * @param request 请求
     * @param error   网络错误
     */
    public void postError(Request<?> request, NetworkException error);
}
