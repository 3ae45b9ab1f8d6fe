/*
 * Describes one network request: URL, method, headers, gzip flag, POST body, and connect and read
 * timeouts in milliseconds. It is built through the static buildRequestPackage overloads or the
 * Builder. NetWorkControl then checks its URL and hands it to a RequestRunnable. The two building
 * routes treat timeouts differently.
 */
package com.cyvolio.downloadprovider.net.control.entity;

import java.util.Map;

public class RequestPackage {

    public String mUrl;
    public Map<String, String> mHttpHeaders;

    // 是否使用gzip
    public boolean mGZip;
    // 请求方式
    public String mMethod;
    // post的参数包
    public PostParamPackage mPostParam;
    public int mConnectionTimeOut = 0;
    public int mReadTimeOut = 0;
    
    /**
     * Used only by Builder: gzip is off, both timeouts are 20000 ms, and no method is set.
     */
    private RequestPackage(String url) {
        mUrl = url;
        mGZip = false;
        // connect超时, 默认为20s
        mConnectionTimeOut = 20 * 1000;
        // read超时, 默认为20s
        mReadTimeOut = 20 * 1000;
    }

    /**
     * Leaves timeouts at 0 and gzip off; the full factory overload fills them right after.
     */
    private RequestPackage(String url, String method) {
        mUrl = url;
        mMethod = method;
    }

    // 请求包唯一标示，相同地址的请求包视为同一请求
    @Override
    public final int hashCode() {
        // The hash depends only on the URL, so two packages for the same address hash alike
        // whatever their method or body.
        return mUrl.hashCode();
    }

    public static RequestPackage buildRequestPackage(String url, String method,
            Map<String, String> header) {
        return buildRequestPackage(url, method, header, null);
    }

    public static RequestPackage buildRequestPackage(String url, String method,
            Map<String, String> header, PostParamPackage postParam) {

        // The shorter overloads pass gzip off and timeouts of 0, which fall through to the 20000
        // ms default below.
        return buildRequestPackage(url, method, header, false, 0, 0, postParam);
    }

    public static RequestPackage buildRequestPackage(String url, String method,
            Map<String, String> header, boolean isGZip, int connectTimeOut, int readTimeOut,
            PostParamPackage postParam) {

        RequestPackage requestPackage = new RequestPackage(url, method);
        requestPackage.mMethod = method;
        requestPackage.mGZip = isGZip;
        requestPackage.mHttpHeaders = header;
        // Any timeout of zero or less becomes 20000 ms: connectTimeOut -5 or 0 gives 20000, while
        // 5000 stays 5000.
        requestPackage.mConnectionTimeOut = connectTimeOut > 0 ? connectTimeOut : 20 * 1000;
        requestPackage.mReadTimeOut = readTimeOut > 0 ? readTimeOut : 20 * 1000;
        requestPackage.mPostParam = postParam;

        return requestPackage;
    }
    
    public void setPostParamPackage(PostParamPackage postParam) {
        mPostParam = postParam;
    }

    /**
     * The setters store values unchanged, so a timeout of 0 set here is kept rather than replaced
     * by the default.
     */
    public void setmConnectionTimeOut(int mConnectionTimeOut) {
        this.mConnectionTimeOut = mConnectionTimeOut;
    }

    public void setmGZip(boolean mGZip) {
        this.mGZip = mGZip;
    }

    public void setmHttpHeaders(Map<String, String> mHttpHeaders) {
        this.mHttpHeaders = mHttpHeaders;
    }

    public void setmMethod(String mMethod) {
        this.mMethod = mMethod;
    }

    public void setmReadTimeOut(int mReadTimeOut) {
        this.mReadTimeOut = mReadTimeOut;
    }

    /**
     * Starts from the 20-second defaults and writes each setter straight into the same package.
     * create returns that package without copying, so setter calls made after create still change
     * the returned object.
     */
    public static class Builder {

        RequestPackage mPackage;

        public Builder(String url) {
            mPackage = new RequestPackage(url);
        }

        public RequestPackage create() {
            return mPackage;
        }

        public Builder setConnTimeOut(int timeOut) {
            mPackage.mConnectionTimeOut = timeOut;
            return this;
        }

        public Builder setGzip(boolean gzip) {
            mPackage.mGZip = gzip;
            return this;
        }

        public Builder setHttpHeaders(Map<String, String> httpheaders) {
            mPackage.mHttpHeaders = httpheaders;
            return this;
        }

        public Builder setMethod(String method) {
            mPackage.mMethod = method;
            return this;
        }

        public Builder setPostParamPackage(PostParamPackage postParam) {
            mPackage.mPostParam = postParam;
            return this;
        }
        
        public Builder setReadTimeOut(int timeOut) {
            mPackage.mReadTimeOut = timeOut;
            return this;
        }
    }
    
}
