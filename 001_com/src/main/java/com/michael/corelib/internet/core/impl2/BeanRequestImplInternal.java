/*
 * Runs one bean-style request synchronously. A process-wide singleton takes a RequestBase and
 * pulls the target URL, an optional path suffix and the HTTP method out of its basic-params
 * Bundle. It hands the remaining params to HttpClientInternalImpl2.requestResource, asking for an
 * HttpResponse. The response text is then returned as is or parsed by JsonUtils into the request's
 * generic type, and ResponseBase results also get the status code, body and headers. Bad input
 * raises a NetWorkException with a numeric code or an IllegalArgumentException, JSON parse
 * failures yield null, and debug logging is gated by CoreConfig.DEBUG.
 */
package com.michael.corelib.internet.core.impl2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.michael.corelib.config.CoreConfig;
import com.michael.corelib.internet.NetworkLog;
import com.michael.corelib.internet.core.BeanRequestInterface;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.NetworkResponse;
import com.michael.corelib.internet.core.RequestBase;
import com.michael.corelib.internet.core.RequestEntity;
import com.michael.corelib.internet.core.ResponseBase;
import com.michael.corelib.internet.core.util.JsonUtils;

import java.io.IOException;

/**
 * BeanRequest模式数据网络接口实现类， 每次接口请求都会创建对应的RequestBean对象保存请求的响应解析数据。 该实现类通过UrlConnection去请求数据
 */
public class BeanRequestImplInternal implements BeanRequestInterface {

    /**
     * Basic-param key holding the request URL; it is removed from the Bundle so it is not sent as
     * a parameter.
     */
    private static final String KEY_METHOD = "method";

    private static final String KEY_METHOD_EXT = "methodExt";

    /**
     * Key carrying "GET" or "POST"; it is removed too, so it never reaches the query string or
     * body.
     */
    private static final String KEY_HTTP_METHOD = "httpMethod";

    public static final String UTF_8 = "UTF-8";

    /**
     * Built once by getInstance; the Context passed on the first call is the one the HTTP client
     * keeps, and contexts passed later are ignored.
     */
    private static BeanRequestImplInternal mInstance;

    private static Object lockObject = new Object();
    /**
     * One HTTP client shared by every request made through this singleton.
     */
    private HttpClientInternalImpl2 mHttpClientImpl;

    /*
     * 双锁的方式获得本类实例
     * 
     * @return 实例
     */
    public static BeanRequestImplInternal getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (lockObject) {
                if (mInstance == null) {
                    mInstance = new BeanRequestImplInternal(context);
                }
            }
        }
        return mInstance;
    }

    private BeanRequestImplInternal(Context context) {
        mHttpClientImpl = new HttpClientInternalImpl2(context);
    }

    /**
     * Blocks the calling thread for the whole network round trip and returns the raw string, the
     * parsed bean, or null when parsing throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T request(RequestBase<T> requestBean) throws NetWorkException {
        long currentTime = System.currentTimeMillis();
        if (CoreConfig.DEBUG) {
            NetworkLog.LOGD("[[BeanRequestDefaultImplInternal::request]] entry Internet request, current time = "
                    + currentTime + "ms from 1970");
        }
        if (requestBean == null) {
            throw new NetWorkException(-9, "Request can't be NUll", null, null);
        }
        // Checked before any Bundle work, so an offline device fails fast with code -1.
        if (!mHttpClientImpl.isNetworkAvailable()) {
            throw new NetWorkException(-1, "NetWork error, not wifi or mobile", null,
                    null);
        }

        RequestEntity requestEntity = requestBean.getRequestEntity();
        Bundle bParams = requestEntity.getBasicParams();
        Bundle hParams = requestEntity.getHeaderParams();
        if (bParams == null) {
            throw new NetWorkException(-5, "Params can't be Null", null, null);
        }

        // Removing these keys changes the entity's own Bundle, so after this point it holds only
        // the parameters that will actually be sent.
        String handlerMethod = bParams.getString(KEY_METHOD);
        bParams.remove(KEY_METHOD);
        boolean hasExt = bParams.containsKey(KEY_METHOD_EXT);
        if (hasExt) {
            handlerMethod = handlerMethod + "/" + bParams.getString(KEY_METHOD_EXT);
            bParams.remove(KEY_METHOD_EXT);
        }

        String httpMethod = bParams.getString(KEY_HTTP_METHOD);
        bParams.remove(KEY_HTTP_METHOD);
        String contentType = requestEntity.getContentType();
        if (contentType == null) {
            throw new NetWorkException(-7, "Content type must be specified.", null, null);
        }

        dumpRequestInfo(requestBean, bParams, httpMethod, hParams, handlerMethod);

        // Checked after dumpRequestInfo, so a rejected request is still logged in debug builds.
        if (TextUtils.isEmpty(handlerMethod)) {
            throw new NetWorkException(-11, "Target host must not be null.", null, null);
        }
        // Exact, case-sensitive match, so "post" is rejected here even though the client's own
        // check ignores case.
        if (!"POST".equals(httpMethod) && !"GET".equals(httpMethod)) {
            throw new IllegalArgumentException("Lib not support this http method : " + httpMethod);
        }

        // Always asks for HttpResponse so the status code and headers are available both to
        // ResponseBase results and to the error path.
        HttpResponse data = mHttpClientImpl.requestResource(HttpResponse.class, handlerMethod, httpMethod, hParams,
                bParams, requestBean.getCustomHttpParams(), contentType, requestBean.isShouldUrlEncodedParam());

        if (data != null) {

            String responseStr = data.data;

            if (requestBean.getShowResponseLog()) {
                dumpResponse(requestBean.getClass().getName(), responseStr);
            } else {
                dumpResponseSample(requestBean.getClass().getName());
            }

            // data stays null when the transfer failed or the body was empty, even with status
            // 200; this becomes a NetWorkException that shows the code and headers.
            if (responseStr == null) {
                throwNetWorkException(data, null);
            }

            Object entity = null;
            try {
                // String-typed requests skip JSON parsing, so bodies that are not JSON can still
                // be returned.
                if (requestBean.isStringRawResponse() || requestBean.getGenericType() == String.class) {
                    // return the raw response string without parsing
                    entity = responseStr;
                } else {
                    entity = JsonUtils.parse(responseStr, requestBean.getGenericType());
                    if (entity != null && (entity instanceof ResponseBase)) {
                        // set the response base message , like status code
                        // and headers info.
                        NetworkResponse networkResponse = new NetworkResponse(data.code, responseStr, data.headers);
                        ((ResponseBase) entity).networkResponse = networkResponse;
                    }
                }
            } catch (Exception e) {
                // 当解析json出现异常时，只打印异常信息，对外界不抛出异常信息，只返回null。 不能因为解析异常导致整个网络请求运行中断.
                e.printStackTrace();
            }
            // Unchecked cast to the caller's type; entity is null when parsing threw.
            return (T) entity;
        } else {
            throw new NetWorkException(-2, "Server response is null", null, null);
        }
    }

    /**
     * The IOException is passed on as the cause; the only caller passes null, and the body is left
     * out of the NetworkResponse.
     */
    private void throwNetWorkException(HttpResponse response, IOException e) throws NetWorkException {
        NetworkResponse nr = new NetworkResponse(response.code, null, response.headers);
        throw new NetWorkException("Connect to server error:\n" + nr, e);
    }

    /**
     * Debug only: logs the remaining basic params, the HTTP method, the headers and any custom
     * timeout and buffer settings as one boxed block.
     */
    private <T> void dumpRequestInfo(RequestBase<T> requestBean, Bundle bParams, String httpMethod, Bundle hParams,
                                     String handlerMethod) {
        if (CoreConfig.DEBUG) {
            StringBuilder sb = new StringBuilder();
            if (bParams != null) {
                for (String k : bParams.keySet()) {
                    sb.append("|    ").append(k).append(" : ").append(bParams.get(k)).append("\n");
                }
                sb.append("| HTTP Method = \n");
                sb.append("|    httpMethod : ").append(httpMethod).append("\n");
                sb.append("| header params = \n");
                for (String k : hParams.keySet()) {
                    sb.append("|    ").append(k).append(" : ").append(hParams.get(k)).append("\n");
                }
                sb.append("| CustomHttpParams = \n");
                if (requestBean.getCustomHttpParams() != null) {
                    sb.append("|    connection_timeout : ").append(requestBean.getCustomHttpParams().connection_timeout)
                            .append("\n");
                    sb.append("|    so_timeout : ").append(requestBean.getCustomHttpParams().so_timeout).append("\n");
                    sb.append("|    buffer_size : ").append(requestBean.getCustomHttpParams().buffer_size).append("\n");
                    sb.append("|    tcpNoDelay : ").append(requestBean.getCustomHttpParams().tcpNoDelay).append("\n");
                    sb.append("|    staleCheckingEnabled : ").append(requestBean.getCustomHttpParams().staleCheckingEnabled).append("\n");
                }
            }
            NetworkLog.LOGD("\n\n//*****\n" + "| [[request::" + requestBean + "]] \n" + "| RestAPI URL = "
                    + handlerMethod + "\n" + "| Params is = \n" + sb + " \n\\\\*****\n");
        }
    }

    /**
     * Used when the request turns response logging off; it logs only the request class name in
     * place of the body.
     */
    private void dumpResponseSample(String requestClassName) {
        if (CoreConfig.DEBUG) {
            final StringBuilder buffer = new StringBuilder(1024);
            buffer.append("\n\n//*****\n").append("| ------------- begin response(URLConnectionImpl) ------------\n")
                    .append("|\n");
            buffer.append("| [[Request::" + requestClassName + "]] SAMPLE response");
            buffer.append("|\n").append("| ------------- end response ------------\n").append("\\\\*****\n");
            NetworkLog.LOGD(buffer.toString());
        }
    }

    private void dumpResponse(String requestClassName, String response) {
        if (CoreConfig.DEBUG) {
            long time = System.currentTimeMillis();
            final StringBuilder buffer = new StringBuilder(1024);
            buffer.append("\n\n//*****\n").append("| ------------- begin response(URLConnectionImpl) ------------\n")
                    .append("|\n");
            buffer.append("| [[Request::" + requestClassName + "]] raw response string = ");
            NetworkLog.LOGD(buffer.toString());
            // The header block is logged first, and the builder is then reused for the body text.
            buffer.setLength(0);
            if (response != null) {
                try {
                    buffer.append("| " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                buffer.append("| null");
            }

            // Logs the body in slices of at most 1024 characters; a 2500-character buffer is
            // logged as 0–1024, 1024–2048 and 2048–2500.
            int i = 0;
            int duration = 1024;
            while (i < buffer.length()) {
                int end = i + duration;
                if (end < buffer.length()) {
                    NetworkLog.LOGD(buffer.substring(i, end));
                } else {
                    NetworkLog.LOGD(buffer.substring(i, buffer.length()));
                }
                i = end;
                if (end >= buffer.length())
                    break;
            }
            buffer.setLength(0);
            buffer.append("|\n").append("| ------------- end response ------------\n").append("\\\\*****\n");
            NetworkLog.LOGD(buffer.toString());
        }
    }
}
