/*
 * Holds what one HTTP call needs: a method code, a URL, parameter and header maps, a response
 * listener and a cancel flag. Subclasses turn a NetworkResponse into T in parseNetworkResponse and
 * fill in parameters in initParams, which getParams runs before it returns the map.
 * deliverResponse and deliverError pass results to the listener while one is set. finish drops the
 * listener, after which both do nothing, and cancel only raises a flag that isCanceled reports.
 */
package com.cyvolio.common.okhttpclient.request;

import com.cyvolio.common.okhttpclient.NetworkResponse;
import com.cyvolio.common.okhttpclient.Response;
import com.cyvolio.common.okhttpclient.exception.NetworkException;

import java.util.HashMap;
import java.util.Map;

public abstract class Request<T> {

    private static final String TAG = "Request";
    /**
     * 请求方法
     */
    private int mMethod;

    /**
     * Integer codes for the HTTP methods, from 0 to 7. The constructor that takes only a URL
     * defaults to GET.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    /**
     * 请求接口地址
     */
    private String mUrl;

    /**
     * 请求参数
     */
    protected Map<String, String> mParamMap = new HashMap<String, String>();

    /**
     * 请求头部参数
     */
    protected Map<String, String> mHeaderMap = new HashMap<String, String>();

    /**
     * The listener for response
     */
    private Response.Listener<T> mListener;

    /**
     * Indicates whether this request has been canceled.
     */
    private boolean mCanceled;

    /**
     * Leaves the URL and listener null, while both map fields keep their fresh empty HashMaps.
     */
    public Request(int method) {
        this.mMethod = method;
    }

    public Request(String url) {
        this(Method.GET, url);
    }

    public Request(int method, String url) {
        this.mMethod = method;
        this.mUrl = url;
    }

    public Request(int method, String url, Response.Listener<T> listener) {
        this.mMethod = method;
        this.mUrl = url;
        this.mListener = listener;
    }

    /**
     * The map passed in becomes the parameter map itself and replaces the default empty one.
     * Anything a subclass later puts into mParamMap therefore goes into the caller's map, and a
     * null map leaves mParamMap null.
     */
    public Request(int method, String url, Map<String, String> params) {
        this.mMethod = method;
        this.mUrl = url;
        this.mParamMap = params;
    }

    public Request(int method, String url, Map<String, String> params, Response.Listener<T> listener) {
        this.mMethod = method;
        this.mUrl = url;
        this.mListener = listener;
        this.mParamMap = params;
    }

    /**
     * 初始化默认URL
     *
     * @return
     */
    protected String initUrl() {
        // Subclasses that rely on a default URL must override this, because the base version
        // always throws.
        throw new IllegalArgumentException("initUrl method must be override by subclass!");
    }

    /**
     * 设置默认URL
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setListener(Response.Listener listener) {
        this.mListener = listener;
    }


    /**
     * 获取请求的方式
     *
     * @return
     */
    public int getMethod() {
        return mMethod;
    }

    /**
     * 获取URL地址
     *
     * @return
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 设置Header参数
     *
     * @param headerMap
     */
    public void setHeader(Map<String,String> headerMap){
        // Replaces the whole header map instead of merging into it.
        this.mHeaderMap=headerMap;
    }

    /**
     * 获取Header
     *
     * @return
     */
    public Map<String, String> getHeaders() {
        return mHeaderMap;
    }

    /**
     * 设置基本参数，由子类实现
     *
     * 每次调用getParams时都会调用一次
     */
    protected abstract void initParams();

    /**
     * 获取基本参数，一般情况下没必要override
     *
     * @return
     */
    public Map<String, String> getParams() {
        initParams();
        return mParamMap;
    }

    /**
     * 设置自定义参数
     *
     * @param params
     */
    public void setParam(HashMap<String, String> params) {
        // Replaces the whole parameter map; initParams still runs on the new map at the next
        // getParams.
        this.mParamMap = params;
    }

    /**
     * 分发请求结果
     *
     * @param response
     */
    public void deliverResponse(T response) {
        if (mListener != null) {
            mListener.success(response);
        }
    }

    /**
     * 分发错误信息
     *
     * @param error
     */
    public void deliverError(NetworkException error) {
        if (mListener != null) {
            mListener.fail(error);
        }
    }

    /**
     * 解析请求回来的数据
     *
     * @param response
     * @return
     */
    public abstract T parseNetworkResponse(NetworkResponse response);

    public void finish() {
        mListener = null;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

}
