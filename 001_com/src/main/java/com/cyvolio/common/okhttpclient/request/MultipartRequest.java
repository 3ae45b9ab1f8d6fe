/*
 * Base for requests that upload files in a multipart body. Subclasses return form keys mapped to
 * lists of file paths. Each part is labelled application/octet-stream unless getMediaType is
 * overridden. An upload progress listener can be attached and read back, but this class only
 * stores it.
 */
package com.cyvolio.common.okhttpclient.request;

import com.cyvolio.common.okhttpclient.ProgressRequestBody;
import com.cyvolio.common.okhttpclient.Response;

import java.util.List;
import java.util.Map;

/**
 * 描述：请求Multipart的Request
 */

public abstract class MultipartRequest<T> extends Request<T> {

    /** 请求数据的文件类型描述，application/octet-stream */
    private static final String APPLICATION_OCTET_STREAM = "application/octet-stream";

    /**
     * Null until setProgressListener is called; the getter returns it as stored.
     */
    private ProgressRequestBody.ProgressListener mProgressListener;

    public MultipartRequest(int method) {
        super(method);
    }

    public MultipartRequest(String url) {
        super(url);
    }

    public MultipartRequest(int method, String url) {
        super(method, url);
    }

    public MultipartRequest(int method, String url, Map<String, String> params) {
        super(method, url, params);
    }

    public MultipartRequest(int method, String url, Response.Listener<T> listener) {
        super(method, url, listener);
    }

    public MultipartRequest(int method, String url, Map<String, String> params, Response.Listener<T> listener) {
        super(method, url, params, listener);
    }

    /**
     * Keys map to lists, so one key can hold several paths.
     */
    public abstract Map<String, List<String>> getFilePaths();

    public String getMediaType() {
        return APPLICATION_OCTET_STREAM;
    }

    public ProgressRequestBody.ProgressListener getProgressListener() {
        return mProgressListener;
    }

    public void setProgressListener(ProgressRequestBody.ProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }
}
