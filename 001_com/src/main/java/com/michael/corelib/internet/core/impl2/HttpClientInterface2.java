package com.michael.corelib.internet.core.impl2;

import android.content.Context;
import android.os.Bundle;

import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;

import java.io.InputStream;

/**
 * 
 * Http数据接口基础接口, 提供get,post等常用方法
 */
public interface HttpClientInterface2 {

    /**
     * 初始化接口, 在request前必须调用此接口，并且执行成功后才能发起request请求
     * 
     * @param context  初始化参数
     * @return true:init成功。false:init失败
     */
    public boolean init(Context context);

    /**
     * 以POST模式请求指定的resourceUrl
     * 
     * @param responseType the SpecificType for the Bean <br>
     *            object
     * @param resourceUrl the targetURL for the specific entity
     * @param httpMethod The http method use to connect to server.
     * @param headerParams header params that will send to server
     * @param contentType Http content type.
     * @param customHttpParams  自定义的HttpParam
     * @return the parsed response, or null
     * @throws NetWorkException 服务端返回无数据是,返回错误原因，body和port
     */
    public <T> T postResource(Class<T> responseType, String resourceUrl, String httpMethod,
                              Bundle headerParams, String contentType, RequestBase.CustomHttpParams customHttpParams)
            throws NetWorkException;

    /**
     * 以GET模式请求指定的resourceUrl
     * 
     * @param responseType the SpecificType for the Bean <br>
     *            object
     * @param resourceUrl the targetURL for the specific entity
     * @param httpMethod The http method use to connect to server.
     * @param headerParams header params that will send to server
     * @param contentType Http content type.
     * @param customHttpParams  自定义的HttpParam
     * @return the parsed response, or null
     * @throws NetWorkException 服务端返回无数据是,返回错误原因，body和port
     */
    public <T> T getResource(Class<T> responseType, String resourceUrl, String httpMethod,
                             Bundle headerParams, String contentType, RequestBase.CustomHttpParams customHttpParams)
            throws NetWorkException;

    /**
     * 检测是否可以联网
     * 
     * @return true if the network is available
     */
    public boolean isNetworkAvailable();

    /**
     * 以GET模式请求指定的resourceUrl, 返回InputStream
     * 
     * @param resourceUrl the targetURL for the specific entity
     * @param httpMethod The http method use to connect to server.
     * @param headParams header params that will send to server
     * @param contentType Http content type.
     * @param customHttpParams  自定义的HttpParam
     * @return inputstream
     * @throws NetWorkException 服务端返回无数据是,返回错误原因，body和port
     */
    public InputStream getInputStreamResource(String resourceUrl, String httpMethod, Bundle headParams,
                                              String contentType, RequestBase.CustomHttpParams customHttpParams)
            throws NetWorkException;
}
