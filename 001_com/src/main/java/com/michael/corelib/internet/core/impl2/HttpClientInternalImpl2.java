/*
 * Performs one blocking GET or POST through HttpURLConnection and returns the result as a String,
 * a byte array or an HttpResponse. requestResource checks the method, then builds either a query
 * string for GET or a body for POST whose format depends on the content type. It opens the
 * connection through openConnection, applies fixed 20-second timeouts and the caller's headers,
 * and reads the status, headers and stream. HTTPS connections get a process-wide default socket
 * factory built around an inner X509TrustManager that delegates to the platform one, plus a
 * hostname verifier that defers to the platform default. Only status 200 is decoded by type; other
 * codes and exceptions fall through to a shared return after the connection is disconnected.
 */
package com.michael.corelib.internet.core.impl2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.michael.corelib.config.CoreConfig;
import com.michael.corelib.coreutils.NetworkUtils;
import com.michael.corelib.internet.NameValuePair;
import com.michael.corelib.internet.NetworkLog;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;
import com.michael.corelib.internet.core.util.InternetStringUtils;
import com.michael.corelib.io.IoUtils;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpClientInternalImpl2 {
    private static final String HTTP_REQUEST_METHOD_POST = "POST";
    private static final String HTTP_REQUEST_METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    /**
     * Lower-case, but only ever compared with equalsIgnoreCase, so "GET" matches it.
     */
    private static final String METHOD_GET = "get";

    /**
     * 网络超时时间
     */
    private static final int DEFAULT_TIMEOUT = 20 * 1000;
    /**
     * Fixed 20-second connect and read timeouts applied to every connection opened in
     * requestResource.
     */
    private static final int CONNECTION_TIMEOUT = 20000;
    private static final int READ_TIMEOUT = 20000;
    private static final int TIMEOUT_DELAY = 20000;
    /**
     * One delegating trust manager per client instance, reused each time trustAllHosts builds an
     * SSLContext.
     */
    private TrustManager[] mTrustManager = new TrustManager[]{new TrustManager()};

    /**
     * Set on each HTTPS connection; it hands the decision to HttpsURLConnection's default
     * verifier, so hostnames are checked as the platform would check them.
     */
    static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            // delegate to the platform hostname verifier
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
    private Context mContext;

    public HttpClientInternalImpl2(Context context) {
        this.mContext = context;
    }

    /**
     * checkParams throws IllegalArgumentException before any I/O. Every later failure is logged
     * and becomes null for String or byte[], or a partly filled HttpResponse. resoureType must be
     * byte[], String or HttpResponse.
     */
    public <T> T requestResource(Class<T> resoureType, String methodPath, String method,
                                 Bundle headerParams, Bundle bodyParams, RequestBase.CustomHttpParams customParams,
                                 String contentType, boolean isUrlEncoded) throws NetWorkException {

        checkParams(methodPath, method);
        HttpURLConnection urlconnection = null;
        InputStream responseStream = null;
        int code = 0;
        HttpResponse httpResponse = new HttpResponse();

        try {

            String url;
            // GET carries bodyParams in the query string; POST keeps the URL as given and sends
            // them in the body.
            if (TextUtils.isEmpty(method) || METHOD_GET.equalsIgnoreCase(method)) {
                // method为空，默认为GET
                url = buildUrl(methodPath, bodyParams != null ? bodyParams : new Bundle(), isUrlEncoded);
            } else {
                url = methodPath;
            }

            // Null when the protocol is neither http nor https; the next line then throws a
            // NullPointerException, which the catch below logs.
            urlconnection = openConnection(url);
            urlconnection.setConnectTimeout(CONNECTION_TIMEOUT);
            urlconnection.setReadTimeout(READ_TIMEOUT);
            urlconnection.setUseCaches(false);
            urlconnection.setInstanceFollowRedirects(true);

            // Headers must be added before getOutputStream or connect, because HttpURLConnection
            // refuses new request properties once connected.
            addRequestHeaders(urlconnection, headerParams);

            // 请求方法为空，默认为GET方式
            if (TextUtils.isEmpty(method) || METHOD_GET.equalsIgnoreCase(method)) {
                urlconnection.setRequestMethod(HTTP_REQUEST_METHOD_GET);
                urlconnection.setDoInput(true);
                urlconnection.setDoOutput(false);
            } else if (METHOD_POST.equalsIgnoreCase(method)) {
                urlconnection.setRequestMethod(HTTP_REQUEST_METHOD_POST);
                urlconnection.setDoInput(true);
                urlconnection.setDoOutput(true);
                // getOutputStream opens the connection, so for POST the later connect() call has
                // no further effect.
                String body = buildBody(contentType, bodyParams, isUrlEncoded);
                writeBody(urlconnection.getOutputStream(), body);
            }
            urlconnection.connect();
            // Sends the request if it has not been sent yet and blocks until the status line
            // arrives.
            code = urlconnection.getResponseCode();
            Map<String, List<String>> headerMap = urlconnection.getHeaderFields();

            httpResponse.code = code;
            httpResponse.headers = headerMap;
            // HttpURLConnection throws IOException here for status 400 and above; code and headers
            // are already recorded, so the catch leaves them in httpResponse with data null.
            responseStream = urlconnection.getInputStream();
            httpResponse.inputStream = responseStream;

            // Only 200 is decoded here. For other codes the body is read before the connection is
            // closed, and they fall through to the shared return after the finally block.
            if (code == HttpURLConnection.HTTP_OK) {
                if (resoureType == byte[].class) {

                    return (T) handleToByte(responseStream);
                } else if (resoureType == String.class) {

                    return (T) handleToString(responseStream);
                } else if (resoureType == HttpResponse.class) {
                    httpResponse.data = handleToString(responseStream);
                    return (T) httpResponse;
                } else {
                    // Caught by the catch below, so an unsupported type ends as a null return
                    // instead of propagating.
                    throw new RuntimeException("Unknown resoureType :" + resoureType);
                }
            }
            httpResponse.data = handleToString(responseStream);

        } catch (Exception e) {

            NetworkLog.LOGD("request exc", e);

        } finally {
            if (urlconnection != null) {
                // Runs on every path, including the early returns, which have already read the
                // body into memory.
                urlconnection.disconnect();
            }
        }

        // Reached on any non-200 code or any exception. A String or byte[] request gets null, as
        // from OkhttpImpl; an HttpResponse request gets the response with code and any data.
        if (resoureType != HttpResponse.class) {
            return null;
        }
        return (T) httpResponse;
    }

    /**
     * 根据url和bundle，生成url参数部分。
     *
     * @return url+bundle的get参数组成的字符串
     */
    private String buildUrl(String url, Bundle params, boolean needUrlEncode) {
        // Keys follow Bundle iteration order, unsorted; with encoding, {a:"1", q:"x y"} gives
        // url?a=1&q=x+y, and an empty Bundle still yields url followed by "?".
        StringBuilder sb = new StringBuilder();
        for (String k : params.keySet()) {
            // Bundle.getString returns null for a value that is not a String, and that null is
            // appended as the text "null".
            sb.append(k).append("=").append(needUrlEncode ? urlEnCode(params.getString(k)) : params.getString(k)).append("&");
        }
        // Drops the trailing '&'.
        String str = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        return url + "?" + str;
    }

    /**
     * 字符转码，如果需要进行urlencode的话，对中文进行转码
     */
    private String urlEnCode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // URLEncoder applies form encoding, so spaces become '+' and non-ASCII characters
            // become UTF-8 percent escapes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Build the request body.
     *
     * @param contentType        Http content type.
     * @param needUrlEncodeParam urlEncode the body params.
     * @return Encoded body.
     */
    private String buildBody(String contentType, Bundle bodyParams, boolean needUrlEncodeParam)
            throws NetWorkException {

        String body = null;
        // Expects a non-null contentType. multipart/form-data produces the same unquoted-value
        // JSON text as application/json_object.
        if (contentType.equals("multipart/form-data")) {
             body = convertNVPairToJsonObj(bodyParams);
        } else if (contentType.equals("application/json")) {
            body = convertNVPairToJson(bodyParams);
        } else if (contentType.equals("application/json_object")) {// 用于上传JSONObject
             body = convertNVPairToJsonObj(bodyParams);
        } else {
            // Any other content type gets a form-style body; with encoding, {b:"2", a:"x y"}
            // becomes a=x+y&b=2.
            List<NameValuePair> bParams = convertBundleToNVPair(bodyParams);
            if (bParams != null) {
                try {
                    // Sorting by key makes the body order independent of Bundle iteration order.
                    Collections.sort(bParams, new Comparator<NameValuePair>() {
                        public int compare(NameValuePair bparm1, NameValuePair bparm2) {
                            return bparm1.getName().compareTo(bparm2.getName());
                        }
                    });

                    StringBuilder sb = new StringBuilder();
                    String key, value;
                    for (NameValuePair e : bParams) {
                        key = e.getName();
                        value = e.getValue();
                        if (needUrlEncodeParam) {// urlencode params.
                            value = URLEncoder.encode(value, "UTF-8");
                        }
                        sb.append(key).append("=").append(value).append("&");
                    }

                    // An empty Bundle leaves body null, and writeBody then sends nothing.
                    if (sb.length() > 0) {
                        body = sb.subSequence(0, sb.length() - 1).toString();
                    }

                    if (CoreConfig.DEBUG) {
                        NetworkLog.LOGD("[[Request]] content : " + body);
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new NetWorkException(-8,
                            "Unable to encode http parameters", null, null);
                }
            }
        }
        return body;
    }

    /**
     * 将bundle数据转为json格式
     */
    private String convertNVPairToJson(Bundle params) {
        if (params == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        List<NameValuePair> bParams = new ArrayList();
        for (String k : params.keySet()) {
            // Every value is turned into a string and quoted, so {id:5, ok:true} becomes
            // {"id":"5","ok":"true"}.
            sb.append(JSONObject.quote(k)).append(":").append(JSONObject.quote(String.valueOf(params.get(k)))).append(",");
        }
        // The last comma is always the trailing one; with no keys there is none, and the result is
        // {}.
        int end = sb.lastIndexOf(",");
        String data = (end >= 0 ? sb.substring(0, end) : sb.toString()) + "}";
        if (CoreConfig.DEBUG) {
            NetworkLog.LOGD("[[BeanRequestDefaultImplInternal::convertNVPairToJson]] convertNVPairToJson data : " + data);
        }
        return data;
    }

    /**
     * 将bundle数据转为json格式，值不加引号
     */
    private String convertNVPairToJsonObj(Bundle params) {
        if (params == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        List<NameValuePair> bParams = new ArrayList();
        for (String k : params.keySet()) {
            // Keys are quoted without escaping and values are appended unquoted, so each value
            // must already be valid JSON text: {id:5, o:"{\"x\":1}"} becomes {"id":5,"o":{"x":1}}.
            sb.append("\"").append(k).append("\"").append(":").append(params.get(k)).append(",");
        }
        int end = sb.lastIndexOf(",");
        String data = (end >= 0 ? sb.substring(0, end) : sb.toString()) + "}";
        if (CoreConfig.DEBUG) {
            NetworkLog.LOGD("[[BeanRequestDefaultImplInternal::convertNVPairToJson]] convertNVPairToJson data : " + data);
        }
        return data;
    }

    private List<NameValuePair> convertBundleToNVPair(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        List<NameValuePair> NVList = new ArrayList();
        for (String k : bundle.keySet()) {
            // getString yields null for values that are not Strings, so those pairs carry a null
            // value.
            NVList.add(new NameValuePair(k, bundle.getString(k)));
        }
        return NVList;
    }

    public String handleToString(InputStream responseStream) {
        if (responseStream == null) {
            return null;
        }
        String data = InternetStringUtils.unGzipBytesToString(responseStream);
        // An empty result becomes null; otherwise leading and trailing whitespace is trimmed.
        return !TextUtils.isEmpty(data) ? data.trim() : null;
    }

    public byte[] handleToByte(InputStream responseStream) throws IOException {
        return IoUtils.readAllBytesAndClose(responseStream);
    }

    public HttpURLConnection openConnection(String url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        // The URL first passes through BpUrlLoader.toServerUrl, and the protocol is read from the
        // rewritten URL.
        URL u = new URL(BpUrlLoader.toServerUrl(url));
        String protocol = u.getProtocol();
        HttpURLConnection conn = null;
        if ("http".equalsIgnoreCase(protocol)) {
            conn = (HttpURLConnection) u.openConnection();
        } else if ("https".equalsIgnoreCase(protocol)) {
            // Must run before openConnection so the new HttpsURLConnection picks up the default
            // factory just installed.
            trustAllHosts();
            HttpsURLConnection https = (HttpsURLConnection) u.openConnection();
            https.setHostnameVerifier(DO_NOT_VERIFY);
            conn = https;
        }
        return conn;
    }

    private void writeBody(OutputStream os, String postString) throws IOException {
        if (postString == null) {
            return;
        }
        DataOutputStream dos = new DataOutputStream(os);
        dos.write(postString.getBytes("utf-8"));
        dos.flush();
        // Closing the DataOutputStream also closes the connection's output stream, which ends the
        // request body.
        IoUtils.safeClose(dos);

    }

    /**
     * Install the trust manager on the default SSL socket factory
     */
    private void trustAllHosts() throws KeyManagementException, NoSuchAlgorithmException {
        TrustManager[] trustAllCerts = mTrustManager;
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, trustAllCerts, new SecureRandom());
        // Replaces the default SSL socket factory for every HttpsURLConnection created afterwards
        // in the process, and does so again on each HTTPS request.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    /**
     * Looks up the platform's default X509 trust manager, or null if none is available.
     */
    private static X509TrustManager findDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (javax.net.ssl.TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Logged and turned into a null return, which makes the inner TrustManager reject
            // every chain.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the platform X509 trust manager found when it is built; each check delegates to it,
     * and every check throws CertificateException if none was found.
     */
    class TrustManager implements X509TrustManager {

        // platform trust manager that performs the actual certificate checks
        private final X509TrustManager mDefaultTrustManager = findDefaultTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (mDefaultTrustManager == null) {
                throw new CertificateException("No default trust manager available");
            }
            mDefaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (mDefaultTrustManager == null) {
                throw new CertificateException("No default trust manager available");
            }
            mDefaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array, not null, when there is no platform manager.
            return mDefaultTrustManager != null ? mDefaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
        }

    }

    /**
     * 向 conn 添加自定义的 headers
     */
    private void addRequestHeaders(HttpURLConnection conn, Bundle headParams) {
        if (conn == null || headParams == null) {
            return;
        }
        for (String k : headParams.keySet()) {
            // addRequestProperty appends rather than replaces, so these values sit alongside any
            // header of the same name already set.
            conn.addRequestProperty(k, headParams.getString(k));
        }
    }

    /**
     * 检测网络是否可用
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(mContext);
    }


    /**
     * 检测参数
     */
    private void checkParams(String methodPath, String method) throws IllegalArgumentException {
        // Runs outside the try in requestResource, so these exceptions reach the caller; the
        // method comparison ignores case.
        if (TextUtils.isEmpty(methodPath)) {
            throw new IllegalArgumentException("Request url MUST NOT be null");
        }

        if (TextUtils.isEmpty(method)) {
            throw new IllegalArgumentException("Request method MUST NOT be null");
        }

        if (!method.equalsIgnoreCase("GET") && !method.equalsIgnoreCase("POST")) {
            throw new IllegalArgumentException("Only support GET and POST");
        }
    }
}
