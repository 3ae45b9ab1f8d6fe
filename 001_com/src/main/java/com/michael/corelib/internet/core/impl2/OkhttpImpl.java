/*
 * Sends GET or POST requests through one shared OkHttp client and returns the response as bytes, a
 * String, an InputStream or an HttpResponse that holds the code, headers and stream.
 * requestResource first validates the URL and method and copies header entries from a Bundle. For
 * GET it appends the extra Bundle to the URL as a query string; for POST it turns that Bundle into
 * a body whose format follows contentType. It then executes the call synchronously. A nested
 * TrustManager and a hostname verifier defer certificate and hostname checks to the platform
 * defaults. Apart from argument validation, every failure is printed and yields a null result.
 */
package com.michael.corelib.internet.core.impl2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.michael.corelib.config.CoreConfig;
import com.michael.corelib.coreutils.NetworkUtils;
import com.michael.corelib.internet.NameValuePair;
import com.michael.corelib.internet.NetworkLog;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpImpl {

    private static final int TIMEOUT_DELAY = 20 * 1000;

    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    private static final int READ_TIMEOUT = 20 * 1000; // 读取数据流时超时时间设置
    private static final int CONNECTION_TIMEOUT = 20 * 1000; // 连接超时时间设置
    private static final int DEFAULT_TIMEOUT = 20 * 1000;// 上传文件和下载文件超时设置

    private Context mContext;

    /**
     * One-element array in the shape SSLContext.init expects; only trustAllHosts reads it.
     */
    private TrustManager[] mTrustManager = new TrustManager[]{new TrustManager()};
    /**
     * Passes every check to the platform's default hostname verifier, so it gives the same answer
     * HttpsURLConnection would.
     */
    static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public final boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Created once per instance with OkHttp's default settings and reused for every call made
     * through requestResource.
     */
    private OkHttpClient mClient;

    public OkhttpImpl(Context context) {
        this.mContext = context;

        this.mClient = new OkHttpClient();
    }

    /**
     * Blocks the calling thread until the response arrives, because execute() is synchronous. A
     * null extra is replaced by an empty Bundle so the builders below never see null. Returns null
     * whenever anything inside the try fails.
     */
    public <T> T requestResource(Class<T> resourceType, String url, String method, Bundle header, Bundle extra, RequestBase.CustomHttpParams customHttpParams, String contentType, boolean encodeUrl) throws NetWorkException {
        // Runs outside the try, so its IllegalArgumentException reaches the caller instead of
        // being turned into a null result.
        checkParams(url, method);
        T result = null;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            // 1. 拼接Header
            addRequestHeaders(requestBuilder, header);

            // 1. 根据 Method构造 Url
            Request request = null;
            if (METHOD_GET.equalsIgnoreCase(method)) {
                // Query parameters are built before the URL goes through BpUrlLoader.toServerUrl,
                // so that call receives the full query string.
                url = buildUrl(url, extra != null ? extra : new Bundle(), encodeUrl);
                requestBuilder.url(BpUrlLoader.toServerUrl(url));
                request = requestBuilder.build();
            } else if (METHOD_POST.equalsIgnoreCase(method)) {
                requestBuilder.url(BpUrlLoader.toServerUrl(url));
                // Only the body depends on contentType. A null contentType throws inside
                // buildBody, and the catch below turns that into a null result.
                RequestBody body = buildBody(contentType, extra != null ? extra : new Bundle(), encodeUrl);
                request = requestBuilder.post(body).build();
            } else {
                throw new IOException("can not handle method=" + method);
            }

            /***************** 2 执行请求 ***********************/
            Response response = mClient.newCall(request).execute();

            /***************** 3 转换成相应结果 ***********************/
            if (resourceType == byte[].class) {
                // The status code is not checked, so the body of an error response is returned
                // like any other. bytes() and string() read the whole body and close it.
                result = (T)response.body().bytes();
            } else if (resourceType == String.class) {
                result = (T)response.body().string();
            } else if (resourceType == InputStream.class) {
                // The stream is handed over still open, so the caller owns the response body and
                // must read and close it.
                result = (T)response.body().byteStream();
            } else if (resourceType == HttpResponse.class) {
                HttpResponse httpResponse = new HttpResponse();
                httpResponse.code = (response.code());
                httpResponse.headers = (toHeaders(response.headers()));
                httpResponse.inputStream = response.body().byteStream();
                result = (T)httpResponse;
            } else {
                // This is thrown inside the try, so the catch below swallows it and an unsupported
                // type also yields null.
                throw new RuntimeException("Unknown resoureType :" + resourceType);
            }
        } catch (Exception ex) {
            // Covers network errors, NetWorkException from buildBody and the type error above
            // alike; the caller can't tell them apart, only see null.
            ex.printStackTrace();;
        }
        return result;
    }

    /**
     * Builds one list per name in the header name set, each holding every value returned by
     * headers.values(name). Returns null when headers is null.
     */
    private Map<String, List<String>> toHeaders(Headers headers) {
        if (headers == null) {
            return null;
        }
        // headers.size() counts name/value pairs, which is at least the number of distinct names,
        // so the map does not need to grow.
        Map<String, List<String>> ret = new HashMap<String, List<String>>(headers.size());
        Set<String> names = headers.names();
        for (String name : names) {
            List<String> values;
            String value = headers.get(name);
            if (ret.containsKey(name)) {
                values = ret.get(name);
                values.add(value);
            } else {
                values = new ArrayList<String>();
                values.addAll(headers.values(name));
            }
            ret.put(name, values);
        }
        return ret;
    }

    private void addRequestHeaders(Request.Builder builder, Bundle headers)  {

        if(builder != null && headers!=null) {
            Set<String> keys = headers.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // addHeader appends rather than replaces. Bundle.getString returns null for any
                // value that is not a String.
                builder.addHeader(key, headers.getString(key));
            }
        }
    }


    /**
     * 构造POST请求体
     *
     * @param contentType
     *            http请求Content-Type
     * @param bundle
     *            bundle
     * @param needUrlEncode
     *            是否需要URL编码
     * @return 请求体
     * @throws NetWorkException
     *            参数编码失败
     */
    private RequestBody buildBody(String contentType, Bundle bundle, boolean needUrlEncode) throws NetWorkException {
        RequestBody body = null;
        String content = "";
        if (contentType.equals("multipart/form-data")) {
            // The multipart type gets the raw-value JSON text from convertNVPairToJsonObj, not
            // form fields.
            content = convertNVPairToJsonObj(bundle);
            body = RequestBody.create(MediaType.parse("multipart/form-data"), content);
        } else if (contentType.equals("application/json")) {
            // Every value is sent as a JSON string, so a number 5 becomes "5".
            content = convertNVPairToJson(bundle);
            body = RequestBody.create(MediaType.parse("application/json"), content);
        }
        else if (contentType.equals("application/json_object")) {
            // Values are written unquoted, but the media type sent is plain application/json.
            content = convertNVPairToJsonObj(bundle);
            body = RequestBody.create(MediaType.parse("application/json"), content);
        } else {
            // A null bundle leaves the body null. An empty bundle gives an empty body, because
            // nothing is appended.
            List<NameValuePair> requestParamsList = convertBundleToNVPair(bundle);
            if (requestParamsList != null) {
                String CONTENT_CHARSET = "UTF-8";
                try {
                    // sample 按参数名，正序排列
                    Collections.sort(requestParamsList, new Comparator<NameValuePair>() {
                        @Override
                        public int compare(NameValuePair lhs, NameValuePair rhs) {
                            // Plain String.compareTo orders names by UTF-16 code units, so
                            // uppercase names sort before lowercase, e.g. "B" comes before "a".
                            return lhs.getName().compareTo(rhs.getName());
                        }
                    });
                    StringBuilder encodedParams = new StringBuilder();
                    for (NameValuePair pair : requestParamsList) {
                        String name = pair.getName();
                        String value = pair.getValue();
                        if (needUrlEncode) {
                            // URLEncoder uses form encoding. For example, bundle {b:"2", a:"x y"}
                            // with encoding on gives "a=x+y&b=2".
                            value = URLEncoder.encode(value, CONTENT_CHARSET);
                        }
                        encodedParams.append(name);
                        encodedParams.append("=");
                        encodedParams.append(value);
                        encodedParams.append("&");
                    }

                    if (encodedParams.length() > 0) {
                        // Drops the trailing "&". The length check keeps an empty bundle from
                        // cutting into an empty string.
                        content = encodedParams.subSequence(0, encodedParams.length() - 1).toString();
                    }
                    if (CoreConfig.DEBUG) {
                        NetworkLog.LOGD("[[Request]] content : " + content);
                    }
                    // The caller's contentType string is used as the media type for this
                    // form-style body.
                    body = RequestBody.create(MediaType.parse(contentType), content);
                } catch (UnsupportedEncodingException e) {
                    // Code -8 marks a parameter encoding failure; requestResource's catch still
                    // turns it into a null result.
                    throw new NetWorkException(-8, "Unable to encode http parameters", null, null);
                }
            }
        }
        return body;
    }

    /**
     * 构造GET请求的Url
     *
     * @param url
     *            url
     * @param bundle
     *            bundle
     * @param needUrlEncode
     *            是否需要URL编码
     * @return url
     */
    private String buildUrl(String url, Bundle bundle, boolean needUrlEncode) {
        StringBuilder sb = new StringBuilder(url);
        // A "?" is always added, and the final substring removes either it or the last "&". So an
        // empty bundle gives back the bare url, and {a:"1"} gives url?a=1.
        sb.append("?");
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            // Unlike the POST form body, keys follow the Bundle's own order and are not sorted. A
            // null or non-String value is appended as the text "null".
            String value = bundle.getString(key);
            if (needUrlEncode) {
                value = urlEnCode(value);
            }
            sb.append(key).append("=").append(value).append("&");
        }
        return sb.substring(0, sb.length() - 1);
    }

    private String urlEnCode(String outputInfo) {
        String out = null;
        // Returns null for a null value and also when encoding fails.
        if (outputInfo == null) {
            return null;
        }
        try {
            out = URLEncoder.encode(outputInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return out;
    }

    private String convertNVPairToJson(Bundle bundle) {

        if(bundle==null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        List<String> paramsStr = new ArrayList<String>();
        Set<String> keySet = bundle.keySet();
        for(String key : keySet) {
            sb.append(JSONObject.quote(key));
            sb.append(":");
            // Both key and value are escaped and quoted. For example, {n:5, s:"a\"b"} becomes
            // {"n":"5","s":"a\"b"}.
            sb.append(JSONObject.quote(String.valueOf(bundle.get(key))));
            sb.append(",");
        }
        // Removes the trailing comma. An empty bundle has no comma, so it yields "{}".
        int end = sb.lastIndexOf(",");
        String substring = end >= 0 ? sb.substring(0, end) : sb.toString();
        substring = substring + "}";
        if(CoreConfig.DEBUG) {
            NetworkLog.LOGD("[[BeanRequestDefaultImplInternal::convertNVPairToJson]] convertNVPairToJson data : " + substring);
        }

        return substring;
    }

    private String convertNVPairToJsonObj(Bundle bundle) {

        if (bundle == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        List<String> paramsStr = new ArrayList<String>();
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            // Keys are quoted but not escaped, and values are appended through toString() without
            // quotes. For example, {n:5, o:"{\"k\":1}"} becomes {"n":5,"o":{"k":1}}, and a null
            // value becomes null.
            sb.append("\"").append(key).append("\":");
            sb.append(bundle.get(key)).append(",");
        }
        int end = sb.lastIndexOf(",");
        String substring = end >= 0 ? sb.substring(0, end) : sb.toString();
        substring = substring + "}";
        if (CoreConfig.DEBUG) {
            NetworkLog.LOGD("[[BeanRequestDefaultImplInternal::convertNVPairToJson]] convertNVPairToJson data : " + substring);
        }

        return substring;
    }

    private List<NameValuePair> convertBundleToNVPair(Bundle postData) {

        if(postData==null) {
            return null;
        }

        List<NameValuePair> requestParamsList = new ArrayList<NameValuePair>();
        Set<String> keySet = postData.keySet();

        for(String key : keySet) {
            // getString gives null for non-String values, so numbers put into the Bundle reach the
            // form body as null.
            requestParamsList.add(new NameValuePair(key, postData.getString(key)));
        }

        return requestParamsList;
    }

    /**
     * 使用系统默认证书校验服务器
     *
     * @throws java.security.KeyManagementException
     * @throws java.security.NoSuchAlgorithmException
     */
    private void trustAllHosts() throws KeyManagementException, NoSuchAlgorithmException {
        // Sets the process-wide default socket factory for HttpsURLConnection, using the
        // TrustManager below. That manager defers to the system certificate checks.
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, mTrustManager, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this.mContext);
    }

    /**
     * 校验请求url和method, 只支持GET和POST
     *
     * @param url
     * @param method
     */
    private void checkParams(String url, String method) throws IllegalArgumentException {

        // TextUtils.isEmpty is true for both null and "", so either one is rejected.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Request url MUST NOT be null");
        }
        if (TextUtils.isEmpty(method)) {
            throw new IllegalArgumentException("Request method MUST NOT be null");
        }
        // The comparison ignores case, so "get" and "Post" pass, and requestResource matches them
        // the same way.
        if (!method.equalsIgnoreCase("GET") && !method.equalsIgnoreCase("POST")) {
            throw new IllegalArgumentException("Only support GET and POST");
        }
    }

    /**
     * Wraps the platform's default X509TrustManager and looks it up again on each call instead of
     * caching it.
     */
    class TrustManager implements X509TrustManager {

        private X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the system's default trusted
                // certificates.
                tmf.init((KeyStore) null);
                for (javax.net.ssl.TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Lookup failures are rethrown as CertificateException, so a check fails rather
                // than passes when no default manager can be built.
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            defaultTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return defaultTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // Returns an empty array when no default manager is available, because this method
                // cannot throw a checked exception.
                return new X509Certificate[0];
            }
        }
    }

}
