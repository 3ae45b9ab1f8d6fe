/*
 * Carries out HTTP requests on an OkHttp client. init or the protected constructor builds the
 * client, and createOkHttpRequest turns each Request into an OkHttp request according to its
 * method and subclass. performRequest runs that request blocking and sendRequest enqueues it; both
 * convert the reply with createNetworkResponse and map I/O failures to the Ok* NetworkException
 * subclasses. Each built request carries a Long ID tag from a static counter shared by all
 * instances: sendRequest returns it, and cancelRequest looks it up in the dispatcher queues.
 * mHttpClient stays null until init runs or the protected constructor is used, so that must happen
 * before any request, cancel or clone.
 */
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
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSource;

/**
 * okhttp实现
 */
public class OkHttpNetwork implements Network {

    private static final String TAG = "OkHttpNetwork";

    /**
     * IDs start at 100001 and only grow, so any ID handed out is positive and never equals the -1
     * that sendRequest returns on failure. The counter is static, so IDs stay distinct across
     * instances, clones included.
     */
    private static final AtomicLong mIdGenerator = new AtomicLong(100001);

    private OkHttpClient mHttpClient;
    /**
     * Sent as the User-Agent header unless init or cloneNetwork supply another value; a null or
     * empty value means no such header is added.
     */
    private String mUserAgent = "xl-mobile-android-default-ua";

    public OkHttpNetwork() {
    }

    /**
     * Used by cloneNetwork: the client is built at once from the given builder, so this instance
     * needs no init call.
     */
    protected OkHttpNetwork(OkHttpClient.Builder builder, String userAgent) {
        this.mHttpClient = builder.build();
        this.mUserAgent = userAgent;
    }

    @Override
    public void init(NetManager.Config config) {
        // With a null config, OkHttp's default timeouts stay and mUserAgent keeps its default.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (config != null) {
            clientBuilder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
            clientBuilder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
            mUserAgent = config.userAgent;
        }

        // 添加应用拦截器
        if (config != null && config.interceptors != null) {
            // Application interceptors run in the order added, so these run before the logging
            // interceptor below, which then sees requests as these leave them; null entries are
            // skipped.
            for (Interceptor interceptor : config.interceptors) {
                if (interceptor != null) {
                    clientBuilder.addInterceptor(interceptor);
                }
            }
        }

        // 添加日志打印拦截器
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        clientBuilder.addInterceptor(loggingInterceptor);

        // 添加网络拦截器
        if (config != null && config.networkInterceptors != null) {
            // Network interceptors run only for calls that reach the network, once per actual
            // request sent, including each redirect hop; null entries are skipped.
            for (Interceptor interceptor : config.networkInterceptors) {
                if (interceptor != null) {
                    clientBuilder.addNetworkInterceptor(interceptor);
                }
            }
        }

        // 支持重定向
        clientBuilder.followRedirects(true);

        // 设置自定义的HostnameVerifier
        if (config != null && config.hostnameVerifier != null) {
            // Without a verifier in config, OkHttp's default hostname check applies.
            clientBuilder.hostnameVerifier(config.hostnameVerifier);
        }

        // 添加cookies缓存
        clientBuilder.cookieJar(new CookieJar() {
            // Keyed by each cookie's domain attribute, not by the request host, and held in memory
            // only. Clients made from this one by newBuilder, as in cloneNetwork, keep this same
            // jar and so share the store.
            private final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

            // Synchronized so that two responses saving cookies for one domain cannot both read
            // the old list and drop each other's update; loadForRequest takes no lock and reads
            // whole lists from the concurrent map. An empty host or an empty cookie list stores
            // nothing.
            @Override
            public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                String host = httpUrl.host();
                LogcatUtil.d(TAG, "saveFromResponse host=" + host, null);
                if (!TextUtils.isEmpty(host) && cookies != null && !cookies.isEmpty()) {
                    for (Cookie cookie : cookies) {
                        if (cookie != null) {
                            String domain = cookie.domain();
                            LogcatUtil.d(TAG, "domain=" + domain, null);
                            // A new list replaces the stored one, so a load never sees it change; a
                            // cookie of the same name and path replaces the stored one.
                            List<Cookie> kept = new ArrayList<>();
                            List<Cookie> stored = cookieStore.get(domain);
                            if (stored != null) {
                                for (Cookie old : stored) {
                                    // Example: stored [sid path "/", lang path "/"] plus a new sid
                                    // with path "/" gives [lang, new sid]; a sid with path "/api"
                                    // would be kept beside the old one.
                                    if (!old.name().equals(cookie.name()) || !old.path().equals(cookie.path())) {
                                        kept.add(old);
                                    }
                                }
                            }
                            kept.add(cookie);
                            cookieStore.put(domain, kept);
                        }
                    }
                }
            }

            // Returns a fresh list, empty when nothing matches. Every stored domain the host falls
            // under is scanned, and from it only unexpired cookies that Cookie.matches accepts for
            // this URL's domain, path and scheme are kept.
            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                String host = httpUrl.host();
                LogcatUtil.d(TAG, "loadForRequest host=" + host, null);
                List<Cookie> matching = new ArrayList<>();
                if (!TextUtils.isEmpty(host) && !cookieStore.isEmpty()) {
                    for (String key : cookieStore.keySet()) {
                        if (key != null && domainMatches(host, key)) {
                            LogcatUtil.d(TAG, "loadForRequest key=" + key, null);
                            List<Cookie> cookies = cookieStore.get(key);
                            LogcatUtil.d(TAG, "loadForRequest cookies=" + cookies.size(), null);
                            if (cookies != null) {
                                for (Cookie cookie : cookies) {
                                    // Expired cookies are skipped here but stay in the store until
                                    // a save of the same name and path replaces them.
                                    if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(httpUrl)) {
                                        matching.add(cookie);
                                    }
                                }
                            }
                        }
                    }
                }

                return matching;
            }

            // A leading dot is dropped, then the host must equal the domain or end with a dot
            // followed by it. Example: ".example.com" matches "example.com" and "api.example.com"
            // but not "myexample.com"; a domain of just "." matches nothing.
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
        });

        // The built client cannot be changed afterwards; other settings need another init or a
        // clone.
        mHttpClient = clientBuilder.build();
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws NetworkException {
        try {
            // A FileRequst with a download listener carries its own client as an OkHttpClient tag;
            // any other request has none and runs on mHttpClient.
            okhttp3.Request httpRequest = createOkHttpRequest(request);
            OkHttpClient client = httpRequest.tag(OkHttpClient.class);
            Response response = (client != null ? client : mHttpClient).newCall(httpRequest).execute();
            return createNetworkResponse(request, response);
        } catch (NoRouteToHostException e) {
            // The order of these catches matters: NoRouteToHostException, ConnectException and
            // PortUnreachableException all extend SocketException, so they must come before it.
            // Anything else, including the IllegalArgumentException for an unsupported method,
            // ends as a plain NetworkException.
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

    /**
     * Returns the request's ID at once, before the call runs, or -1 when building the request
     * fails; in that case callback.onError has already run on the caller's thread. Otherwise the
     * callback runs later on an OkHttp dispatcher thread.
     */
    @Override
    public long sendRequest(final Request<?> request, final NetCallback callback) {
        try {
            okhttp3.Request httpRequest = createOkHttpRequest(request);
            OkHttpClient client = httpRequest.tag(OkHttpClient.class);
            (client != null ? client : mHttpClient).newCall(httpRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogcatUtil.e(TAG, "Send request failure:" + call.request().url(), e);
                    NetworkException networkException;
                    // Same mapping as performRequest, with subclasses checked first for the same
                    // reason. A call cancelled through cancelRequest also ends up here, as a plain
                    // NetworkException.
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
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the worker thread. An I/O error while reading, or an
                    // exception thrown by callback.onResponse itself, is reported through
                    // callback.onError.
                    try {
                        NetworkResponse networkResponse = createNetworkResponse(request, response);
                        LogcatUtil.i(TAG, "Send request success:" + call.request().url(), null);
                        callback.onResponse(networkResponse);
                    } catch (Exception e) {
                        callback.onError(new NetworkException(e));
                    }
                }
            });
            // tag() without a type returns the Long ID set in createOkHttpRequest; the
            // OkHttpClient tag of a download request is stored under its own type and does not
            // clash with it.
            return (Long)httpRequest.tag();
        } catch (Exception e) {
            LogcatUtil.e(TAG, "Send request error:" + request.getUrl(), e);
            callback.onError(new NetworkException(e));
        }
        return -1;
    }

    @Override
    public void cancelRequest(long requestId) {
        // Negative IDs, such as the -1 from a failed sendRequest, are never handed out, so they
        // are ignored.
        if (requestId < 0) {
            return;
        }
        Long id = requestId;
        // 检查这个队列中是否有此任务，有的话则取消它。
        for (Call call : mHttpClient.dispatcher().queuedCalls()) {
            Object tag = call.request().tag();
            if (id.equals(tag)) {
                call.cancel();
            }
        }
        // 检查这个队列中是否有此任务，有的话则取消它。
        for (Call call : mHttpClient.dispatcher().runningCalls()) {
            Object tag = call.request().tag();
            if (id.equals(tag)) {
                call.cancel();
            }
        }
    }

    private okhttp3.Request createOkHttpRequest(Request<?> request) throws Exception {
        // The URL is first passed through BpUrlLoader.toServerUrl; a null or malformed result
        // makes the builder throw, and the callers report that as a NetworkException.
        String url = BpUrlLoader.toServerUrl(request.getUrl());
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);

        if (!TextUtils.isEmpty(mUserAgent)) {
            requestBuilder.addHeader("User-Agent", mUserAgent);
        }

        if (request.getMethod() == 0) {
            HttpUrl parsedHttpUrl = HttpUrl.get(url);
            HttpUrl.Builder builder = parsedHttpUrl.newBuilder();
            Map<String, String> params = request.getParams();
            if (params != null) {
                Iterator<String> it = params.keySet().iterator();
                while(it.hasNext()) {
                    String name = it.next();
                    if (name != null) {
                        String value = params.get(name);
                        if (name == null) {
                            throw new NullPointerException("name == null");
                        } else {
                            builder.addQueryParameter(name, value);
                        }
                    }
                }
            }

            requestBuilder.url(builder.build());
        } else if (request.getMethod() == 1) {
            if (request instanceof PurgeJSONRequest) {
                PurgeJSONRequest<?> puchRequest = (PurgeJSONRequest<?>) request;
                String stringJson = puchRequest.getPurgeJSON();
                MediaType mediaType = MediaType.parse(puchRequest.getMediaType());
                // The JSON string is sent unchanged. If the media type does not parse,
                // MediaType.parse gives null and the body goes out as UTF-8 with no content type
                // of its own.
                RequestBody body = RequestBody.create(mediaType, stringJson);
                requestBuilder.method("POST", body);
            } else if (request instanceof MultipartRequest) {
                MultipartRequest<?> multipartRequest = (MultipartRequest<?>) request;
                // form表单提交，支持多参数添加
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                // FORM makes the body multipart/form-data: plain params become text parts first,
                // then one file part for each non-empty path.
                multipartBuilder.setType(MultipartBody.FORM);
                Map<String, String> params = multipartRequest.getParams();
                if (params != null) {
                    Iterator<String> it = params.keySet().iterator();
                    while(it.hasNext()) {
                        String name = it.next();
                        String value = params.get(name);
                        multipartBuilder.addFormDataPart(name, value); // 追加数据
                    }
                }

                Map<String, List<String>> filePaths = multipartRequest.getFilePaths();
                MediaType mediaType = MediaType.parse(multipartRequest.getMediaType());
                if (filePaths != null && !filePaths.isEmpty()) {
                    Iterator<String> it = filePaths.keySet().iterator();
                    while(it.hasNext()) {
                        String name = it.next();
                        List<String> paths = filePaths.get(name);
                        for (String path : paths) {
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                // Every file part uses the request's one media type and is named
                                // after the file's last path segment. The file is read only when
                                // the body is written, so a missing file fails during the call,
                                // not here.
                                multipartBuilder.addFormDataPart(name, file.getName(), RequestBody.create(mediaType, file));
                            }
                        }
                    }
                }

                RequestBody requestBody = multipartBuilder.build();
                if (multipartRequest.getProgressListener() != null) {
                    // Wrapping the built body keeps its boundary and length, while the listener is
                    // fed percentages as the bytes are written to the connection.
                    ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody,
                            multipartRequest.getProgressListener());
                    requestBody = progressRequestBody; // 包装为可监听上传进度的body
                }
                requestBuilder.method("POST", requestBody);
            } else if (request instanceof FileRequst) {
                FileRequst fileRequst = (FileRequst)request;
                if (fileRequst.getProgressResponseListener() != null) {
                    // A copy of the shared client that carries this request's download-progress
                    // interceptor rides on the request as its OkHttpClient tag, and the call is made
                    // on that copy, so the interceptor applies to this request only. No POST body
                    // is set here.
                    requestBuilder.tag(OkHttpClient.class, mHttpClient.newBuilder().addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Response originalResponse = chain.proceed(chain.request());
                            Response.Builder responseBuilder = originalResponse.newBuilder();
                            // Progress is reported while the caller reads the BufferedSource that
                            // createNetworkResponse returns for a FileRequst, not while OkHttp
                            // receives headers.
                            responseBuilder.body(new ProgressResponseBody(originalResponse.body(), fileRequst.getProgressResponseListener()));
                            return responseBuilder.build();
                        }
                    }).build());
                }
            } else if (request instanceof RawDataRequest) {
                // The raw bytes are posted unchanged with the request's media type.
                RawDataRequest rawDataRequest = (RawDataRequest) request;
                MediaType mediaType = MediaType.parse(rawDataRequest.getMediaType());
                RequestBody body = RequestBody.create(mediaType, rawDataRequest.getRawData());
                requestBuilder.method("POST", body);
            } else {
                // FormBody yields an application/x-www-form-urlencoded body from the params in map
                // order.
                FormBody.Builder formBuilder = new FormBody.Builder();
                Map<String, String> params = request.getParams();
                if (params != null) {
                    Iterator<String> it = params.keySet().iterator();
                    while(it.hasNext()) {
                        String name = it.next();
                        String value = params.get(name);

                        // 手动编码参数名和值
                        formBuilder.add(name, value);
                    }
                }

                requestBuilder.method("POST", formBuilder.build());
            }
        } else {
            throw new IllegalArgumentException("暂不支持:" + request.getMethod() + "方式请求");
        }

        // Headers are added after User-Agent with addHeader, which appends. A User-Agent in
        // getHeaders is therefore sent alongside the default one rather than replacing it.
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            Iterator<String> it = headers.keySet().iterator();
            while(it.hasNext()) {
                String key = it.next();
                requestBuilder.addHeader(key, headers.get(key));
            }
        }

        // The untyped tag holds the ID that sendRequest returns and cancelRequest matches; it is
        // set on every request, whatever its method.
        requestBuilder.tag(mIdGenerator.getAndIncrement()); // 请求ID

        return requestBuilder.build();
    }

    /**
     * Status and headers are copied first. A header sent several times keeps only its last value,
     * since header(name) returns the last one.
     */
    public NetworkResponse createNetworkResponse(Request request, Response httpResponse) throws IOException {
        int statusCode = httpResponse.code();
        Map<String, String> responseHeaders = new HashMap<String, String>();
        for (String name : httpResponse.headers().names()) {
            responseHeaders.put(name, httpResponse.header(name, null));
        }
        NetworkResponse response;
        // A FileRequst gets the unread body source so the caller can stream it, with download
        // progress when it is wrapped; the response stays open until that source is read or
        // closed. Any other request reads the whole body into memory, which also closes the
        // response.
        if (request instanceof FileRequst) {
            BufferedSource source = httpResponse.body().source();
            response = new NetworkResponse(statusCode, source);
        } else {
            byte[] contents = httpResponse.body().bytes();
            response = new NetworkResponse(statusCode, contents);
        }
        response.setHeaders(responseHeaders);
        return response;
    }

    @Override
    public Network cloneNetwork(NetManager.Config config) {
        // The clone starts from this client's settings, so it keeps the logging interceptor, the
        // cookie jar with its store, the connection pool and the dispatcher. Config's interceptors
        // are appended after the ones already there.
        OkHttpClient.Builder builder = mHttpClient.newBuilder(); // 这样builder与mHttpClient独立
        // With a null config the clone keeps this client's timeouts and verifier but uses the
        // default user agent, not this instance's.
        String userAgent = "xl-mobile-android-default-ua";
        if (config != null) {
            userAgent = config.userAgent;
        }

        if (config != null) {
            builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
        }

        // 添加应用拦截器
        if (config != null && config.interceptors != null) {
            for (Interceptor interceptor : config.interceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }

        // 添加网络拦截器
        if (config != null && config.networkInterceptors != null) {
            for (Interceptor interceptor : config.networkInterceptors) {
                if (interceptor != null) {
                    builder.addNetworkInterceptor(interceptor);
                }
            }
        }

        // 支持重定向
        builder.followRedirects(true);

        // 设置自定义的HostnameVerifier
        if (config != null && config.hostnameVerifier != null) {
            builder.hostnameVerifier(config.hostnameVerifier);
        }

        return new OkHttpNetwork(builder, userAgent);
    }

    @Override
    public void clearInvalidConnections() {
        // The pool is shared with clones and per-request download clients made by newBuilder, so
        // their idle connections are closed too; connections in use are left alone.
        if (mHttpClient != null) {
            // 关闭并移除所有闲置的连接
            mHttpClient.connectionPool().evictAll();
        }
    }
}
