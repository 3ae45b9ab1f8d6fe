package com.cyvolio.common.okhttpclient;

import android.text.TextUtils;

import com.cyvolio.common.okhttpclient.config.LoggingInterceptor;
import com.cyvolio.common.okhttpclient.exception.NetworkException;
import com.cyvolio.common.okhttpclient.exception.okexception.OkConnectException;
import com.cyvolio.common.okhttpclient.exception.okexception.OkNoRouteToHostException;
import com.cyvolio.common.okhttpclient.exception.okexception.OkPortUnreachableException;
import com.cyvolio.common.okhttpclient.exception.okexception.OkSSLException;
import com.cyvolio.common.okhttpclient.exception.okexception.OkSocketException;
import com.cyvolio.common.okhttpclient.exception.okexception.OkSocketTimeoutException;
import com.cyvolio.common.okhttpclient.exception.okexception.OkUnknownHostException;
import com.cyvolio.common.okhttpclient.request.FileRequst;
import com.cyvolio.common.okhttpclient.request.MultipartRequest;
import com.cyvolio.common.okhttpclient.request.PurgeJSONRequest;
import com.cyvolio.common.okhttpclient.request.RawDataRequest;
import com.cyvolio.common.okhttpclient.request.Request;
import com.cyvolio.common.okhttpclient.util.LogcatUtil;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.aa;
import okhttp3.e;
import okhttp3.f;
import okhttp3.internal.c_2;
import okhttp3.internal.connection.c;
import okhttp3.j;
import okhttp3.l;
import okhttp3.m;
import okhttp3.q;
import okhttp3.t;
import okhttp3.u;
import okhttp3.v;
import okhttp3.w;
import okhttp3.y;
import okhttp3.z;

import okio.BufferedSource;

/**
 * okhttp实现
 */
public class OkHttpNetwork implements Network {

    private static final String TAG = "OkHttpNetwork";

    /**
     * Request IDs start at 100001 and rise by one per built request; sendRequest returns this
     * value so cancelRequest can match it against each call's tag.
     */
    private static final AtomicLong mIdGenerator = new AtomicLong(100001);

    private w mHttpClient;
    private String mUserAgent = "xl-mobile-android-default-ua";

    public OkHttpNetwork() {
    }

    /**
     * Used by cloneNetwork so the clone gets its own client built from a copied builder instead of
     * sharing this instance's settings.
     */
    protected OkHttpNetwork(w.a_2 builder, String userAgent) {
        this.mHttpClient = builder.a();
        this.mUserAgent = userAgent;
    }

    @Override
    public void init(NetManager.Config config) {
        w.a_2 clientBuilder = new w.a_2();
        if (config != null) {
            clientBuilder.a(config.connectTimeout, TimeUnit.SECONDS);
            clientBuilder.b(config.readTimeout, TimeUnit.SECONDS);
            clientBuilder.c(config.writeTimeout, TimeUnit.SECONDS);
            mUserAgent = config.userAgent;
        }

        // 添加应用拦截器
        if (config != null && config.interceptors != null) {
            for (t interceptor : config.interceptors) {
                if (interceptor != null) {
                    clientBuilder.a(interceptor);
                }
            }
        }

        // 添加日志打印拦截器
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        clientBuilder.a(loggingInterceptor);

        // 添加网络拦截器
        if (config != null && config.networkInterceptors != null) {
            for (t interceptor : config.networkInterceptors) {
                if (interceptor != null) {
                    clientBuilder.a(interceptor);
                }
            }
        }

        // 支持重定向
        clientBuilder.w_3 = true;

        // 设置自定义的HostnameVerifier
        if (config != null && config.hostnameVerifier != null) {
            clientBuilder.a(config.hostnameVerifier);
        }

        // 添加cookies缓存
        clientBuilder.i = new m() {
            private final HashMap<String, List<l>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<l> cookies) {
                String host = httpUrl.b;
                LogcatUtil.d(TAG, "saveFromResponse host=" + host, null);
                if (!TextUtils.isEmpty(host) && cookies != null && !cookies.isEmpty()) {
                    l cookie = cookies.get(0);
                    if (cookie != null) {
                        String domain = cookie.c;
                        LogcatUtil.d(TAG, "domain=" + domain, null);
                        cookieStore.put(domain, cookies);
                    }
                }
            }

            @Override
            public List<l> loadForRequest(HttpUrl httpUrl) {
                String host = httpUrl.b;
                LogcatUtil.d(TAG, "loadForRequest host=" + host, null);
                if (!TextUtils.isEmpty(host) && !cookieStore.isEmpty()) {
                    for (String key : cookieStore.keySet()) {
                        if (key != null && domainMatches(host, key)) {
                            LogcatUtil.d(TAG, "loadForRequest key=" + key, null);
                            List<l> cookies = cookieStore.get(key);
                            LogcatUtil.d(TAG, "loadForRequest cookies=" + cookies.size(), null);
                            if (cookies != null) {
                                return cookies;
                            } else {
                                return new ArrayList<>();
                            }
                        }
                    }
                }

                return new ArrayList<>();
            }

            private boolean domainMatches(String host, String domain) {
                String h = host.toLowerCase(java.util.Locale.US);
                String d = domain.toLowerCase(java.util.Locale.US);
                if (d.startsWith(".")) {
                    d = d.substring(1);
                }
                if (d.isEmpty()) {
                    return false;
                }
                return h.equals(d) || h.endsWith("." + d);
            }
        };

        mHttpClient = clientBuilder.a();
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws NetworkException {
        try {
            y httpRequest = createOkHttpRequest(request);
            aa response = mHttpClient.a(httpRequest).b();
            return createNetworkResponse(request, response);
        } catch (NoRouteToHostException e) {
            throw new OkNoRouteToHostException(e);
        } catch (ConnectException e) {
            throw new OkConnectException(e);
        } catch (PortUnreachableException e) {
            throw new OkPortUnreachableException(e);
        } catch (SocketException e) {
            throw new OkSocketException(e);
        } catch (SSLException e) {
            throw new OkSSLException(e);
        } catch (SocketTimeoutException e) {
            throw new OkSocketTimeoutException(e);
        } catch (UnknownHostException e) {
            throw new OkUnknownHostException(e);
        } catch (Exception e) {
            throw new NetworkException(e);
        }
    }

    @Override
    public long sendRequest(final Request<?> request, final NetCallback callback) {
        try {
            y httpRequest = createOkHttpRequest(request);
            mHttpClient.a(httpRequest).a(new f() {
                @Override
                public void onFailure(e call, IOException e) {
                    LogcatUtil.e(TAG, "Send request failure:" + call.a().a, e);
                    NetworkException networkException;
                    // The same ordering rule as performRequest: specific SocketException
                    // subclasses are checked before SocketException itself.
                    if (e instanceof NoRouteToHostException) {
                        networkException = new OkNoRouteToHostException(e);
                    } else if (e instanceof ConnectException) {
                        networkException = new OkConnectException(e);
                    } else if (e instanceof PortUnreachableException) {
                        networkException = new OkPortUnreachableException(e);
                    } else if (e instanceof SocketException) {
                        networkException = new OkSocketException(e);
                    } else if (e instanceof SSLException) {
                        networkException = new OkSSLException(e);
                    } else if (e instanceof SocketTimeoutException) {
                        networkException = new OkSocketTimeoutException(e);
                    } else if (e instanceof UnknownHostException) {
                        networkException = new OkUnknownHostException(e);
                    } else if (e instanceof SocketException) {
                        networkException = new OkSocketException(e);
                    } else {
                        networkException = new NetworkException(e);
                    }
                    callback.onError(networkException);
                }

                @Override
                public void onResponse(e call, aa response) throws IOException {
                    try {
                        NetworkResponse networkResponse = createNetworkResponse(request, response);
                        LogcatUtil.i(TAG, "Send request success:" + call.a().a, null);
                        callback.onResponse(networkResponse);
                    } catch (Exception e) {
                        callback.onError(new NetworkException(e));
                    }
                }
            });
            return (Long)httpRequest.e;
        } catch (Exception e) {
            LogcatUtil.e(TAG, "Send request error:" + request.getUrl(), e);
            callback.onError(new NetworkException(e));
        }
        return -1;
    }

    @Override
    public void cancelRequest(long requestId) {
        if (requestId < 0) {
            return;
        }
        Long id = requestId;
        // 检查这个队列中是否有此任务，有的话则取消它。
        for (e call : mHttpClient.c.a()) {
            Object tag = call.a().e;
            if (id.equals(tag)) {
                call.c();
            }
        }
        // 检查这个队列中是否有此任务，有的话则取消它。
        for (e call : mHttpClient.c.b()) {
            Object tag = call.a().e;
            if (id.equals(tag)) {
                call.c();
            }
        }
    }

    private y createOkHttpRequest(Request<?> request) throws Exception {
        String url = request.getUrl();
        y.a_2 requestBuilder = new y.a_2();
        requestBuilder.a(request.getUrl());

        if (!TextUtils.isEmpty(mUserAgent)) {
            requestBuilder.b("User-Agent", mUserAgent);
        }

        // Method 0 appends the params to the URL query with the given characters percent-encoded.
        // Method 1 picks a POST body from the request's subtype, and any other method throws.
        if (request.getMethod() == 0) {
            HttpUrl parsedHttpUrl = HttpUrl.d(url);
            HttpUrl.Builder builder = parsedHttpUrl.h();
            Map<String, String> parmas = request.getParams();
            if (parmas != null) {
                Iterator<String> it = parmas.keySet().iterator();
                while(it.hasNext()) {
                    String name = it.next();
                    if (name != null) {
                        String value = parmas.get(name);
                        if (name == null) {
                            throw new NullPointerException("name == null");
                        } else {
                            if (builder.g == null) {
                                builder.g = new ArrayList<>();
                            }

                            builder.g.add(HttpUrl.a(name, " \"'<>#&=", false, false, true, true));
                            builder.g.add(value != null ? HttpUrl.a(value, " \"'<>#&=", false, false, true, true) : null);
                        }
                    }
                }
            }

            requestBuilder.a(builder.b());
        } else if (request.getMethod() == 1) {
            if (request instanceof PurgeJSONRequest) {
                PurgeJSONRequest<?> puchRequest = (PurgeJSONRequest<?>) request;
                String stringJson = puchRequest.getPurgeJSON();
                u mediaType = u.a(puchRequest.getMediaType());
                z body = z.create(mediaType, stringJson);
                requestBuilder.a("POST", body);
            } else if (request instanceof MultipartRequest) {
                MultipartRequest<?> multipartRequest = (MultipartRequest<?>) request;
                // form表单提交，支持多参数添加
                v.a_2 multipartBuilder = new v.a_2();
                multipartBuilder.a(v.e);
                Map<String, String> parmas = multipartRequest.getParams();
                if (parmas != null) {
                    Iterator<String> it = parmas.keySet().iterator();
                    while(it.hasNext()) {
                        String name = it.next();
                        String value = parmas.get(name);
                        multipartBuilder.a(name, value); // 追加数据
                    }
                }

                Map<String, List<String>> filePaths = multipartRequest.getFilePaths();
                u mediaType = u.a(multipartRequest.getMediaType());
                if (filePaths != null && !filePaths.isEmpty()) {
                    Iterator<String> it = filePaths.keySet().iterator();
                    while(it.hasNext()) {
                        String name = it.next();
                        List<String> paths = filePaths.get(name);
                        for (String path : paths) {
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                multipartBuilder.a(name, file.getName(), z.create(mediaType, file));
                            }
                        }
                    }
                }

                z requestBody = multipartBuilder.a();
                if (multipartRequest.getProgressListener() != null) {
                    ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody,
                            multipartRequest.getProgressListener());
                    requestBody = progressRequestBody; // 包装为可监听上传进度的body
                }
                requestBuilder.a("POST", requestBody);
            } else if (request instanceof FileRequst) {
                FileRequst fileRequst = (FileRequst)request;
                if (fileRequst.getProgressResponseListener() != null) {
                    // This replaces the shared client field with a copy that carries a
                    // download-progress interceptor, so the interceptor applies to every later
                    // request on this instance, and the copies build up on each FileRequst. No
                    // POST body is set here.
                    mHttpClient = mHttpClient.a().a(new t() {
                        @Override
                        public aa intercept(t.a_2 chain) throws IOException {
                            aa originalResponse = chain.a(chain.a());
                            aa.a_2 responseBuilder = originalResponse.e();
                            responseBuilder.g = new ProgressResponseBody(originalResponse.g, fileRequst.getProgressResponseListener());
                            return responseBuilder.a();
                        }
                    }).a();
                }
            } else if (request instanceof RawDataRequest) {
                RawDataRequest rawDataRequest = (RawDataRequest) request;
                u mediaType = u.a(rawDataRequest.getMediaType());
                z body = z.create(mediaType, rawDataRequest.getRawData());
                requestBuilder.a("POST", body);
            } else {
                q.a_2 paramBuilder = new q.a_2();
                Map<String, String> parmas = request.getParams();
                if (parmas != null) {
                    Iterator<String> it = parmas.keySet().iterator();
                    while(it.hasNext()) {
                        String name = it.next();
                        String value = parmas.get(name);

                        // 手动编码参数名和值
                        paramBuilder.a.add(HttpUrl.a(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
                        paramBuilder.b.add(HttpUrl.a(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
                    }
                }

                requestBuilder.a("POST", new q(paramBuilder.a, paramBuilder.b));
            }
        } else {
            throw new IllegalArgumentException("暂不支持:" + request.getMethod() + "方式请求");
        }

        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            Iterator<String> it = headers.keySet().iterator();
            while(it.hasNext()) {
                String key = it.next();
                requestBuilder.b(key, headers.get(key));
            }
        }

        // The ID stored as the tag is what cancelRequest matches on. It is a Long, so the cast in
        // sendRequest must stay in step with it.
        requestBuilder.e = mIdGenerator.getAndIncrement(); // 请求ID

        return requestBuilder.a();
    }

    /**
     * For a FileRequst the body is handed over as an open stream that the caller must read and
     * close. For any other request the whole body is read into memory and closed. When a header
     * appears more than once, only one of its values is kept.
     */
    public NetworkResponse createNetworkResponse(Request request, aa httpResponse) throws IOException {
        int statusCode = httpResponse.c;
        Map<String, String> responseHeaders = new HashMap<String, String>();
        for (String name : httpResponse.f.b()) {
            responseHeaders.put(name, httpResponse.a(name, null));
        }
        NetworkResponse response;
        if (request instanceof FileRequst) {
            BufferedSource source = httpResponse.g.source();
            response = new NetworkResponse(statusCode, source);
        } else {
            byte[] contents = httpResponse.g.bytes();
            response = new NetworkResponse(statusCode, contents);
        }
        response.setHeaders(responseHeaders);
        return response;
    }

    @Override
    public Network cloneNetwork(NetManager.Config config) {
        w.a_2 builder = mHttpClient.a(); // 这样builder与mHttpClient独立
        String userAgent = "xl-mobile-android-default-ua";
        if (config != null) {
            userAgent = config.userAgent;
        }

        if (config != null) {
            builder.a(config.connectTimeout, TimeUnit.SECONDS);
            builder.b(config.readTimeout, TimeUnit.SECONDS);
            builder.c(config.writeTimeout, TimeUnit.SECONDS);
        }

        // 添加应用拦截器
        if (config != null && config.interceptors != null) {
            for (t interceptor : config.interceptors) {
                if (interceptor != null) {
                    builder.a(interceptor);
                }
            }
        }

        // 添加网络拦截器
        if (config != null && config.networkInterceptors != null) {
            for (t interceptor : config.networkInterceptors) {
                if (interceptor != null) {
                    builder.a(interceptor);
                }
            }
        }

        // 支持重定向
        builder.w_3 = true;

        // 设置自定义的HostnameVerifier
        if (config != null && config.hostnameVerifier != null) {
            builder.a(config.hostnameVerifier);
        }

        return new OkHttpNetwork(builder, userAgent);
    }

    @Override
    public void clearInvalidConnections() {
        if (mHttpClient != null) {
            // 关闭并移除所有闲置的连接
            j connectionPool = mHttpClient.u;
            List<c> evictedConnections = new ArrayList<>();
            synchronized(connectionPool) {
                Iterator<c> i = connectionPool.d.iterator();
                while(i.hasNext()) {
                    c connection = i.next();
                    if (connection.k_3.isEmpty()) {
                        connection.h = true;
                        evictedConnections.add(connection);
                        i.remove();
                    }
                }
            }
            for (c connection : evictedConnections) {
                c_2.a(connection.c);
            }
        }
    }
}
