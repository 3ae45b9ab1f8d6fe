/*
 * Builds statistics-report URLs and hands them to a new PublicReportClient for sending. Each
 * get*Url method first writes a small JSON object as the report content. It then passes that
 * object to buildReportUrl, which prefixes the fixed endpoint and appends the type, peer id, user
 * id, product id, version name, version code and the URL-encoded content as query parameters. The
 * startPublicReport overloads drop empty URLs and differ only in whether a Handler or a finish
 * callback goes along with the request. The only shared state is the singleton, which getInstance
 * creates on its first call.
 */
package com.cyvolio.downloadprovider.web;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.commonutil.MD5;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicReportUtil {
    /**
     * Query fragments appended in this order by buildReportUrl; every one except the type starts
     * with "&".
     */
    public static final String PUBLIC_REPORT_CONTENT = "&content=";
    public static final String PUBLIC_REPORT_DATA_TO_SERVER_URL = "http://report.example/cgi-bin/stat?";
    public static final String PUBLIC_REPORT_PEER_ID = "&peerid=";
    public static final String PUBLIC_REPORT_PRODUCT_ID = "&productid=";
    /**
     * No leading "&", because it comes straight after the "?" that ends the endpoint URL.
     */
    public static final String PUBLIC_REPORT_TYPE = "type=";
    public static final String PUBLIC_REPORT_USER_ID = "&userid=";
    public static final String PUBLIC_REPORT_VERSION = "&version=";
    public static final String PUBLIC_REPORT_VERSION_CODE = "&versionCode=";
    /**
     * The JSON keys below match what the builders write, but the builders spell the keys as
     * literals, so editing a constant alone does not change the content that is sent.
     */
    public static final String REPORT_BROWSER_INPUT_CONTENT_INPUT = "input";
    public static final String REPORT_BROWSER_INPUT_CONTENT_TYPE = "type";
    public static final String REPORT_CONTENT_TYPE_DOWN = "down";
    public static final String REPORT_CONTENT_TYPE_FINISH = "finish";
    public static final String REPORT_CONTENT_TYPE_PLAY = "play";
    public static final String REPORT_CONTENT_TYPE_START = "start";
    public static final String REPORT_CONTENT_TYPE_URL = "url";
    public static final String REPORT_CONTENT_TYPE_WORD = "word";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_ACTION = "action";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_CID = "cid";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_FILE_SIZE = "file_size";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_GCID = "gcid";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_KEY = "key";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_NAME = "name";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_REF = "ref";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_SPEED = "speed";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_TS = "ts";
    public static final String REPORT_CREATE_TASK_CONTENT_TYPE_URL = "url";
    public static final String REPORT_CREATE_TASK_TYPE_FINISH = "finish";
    public static final String REPORT_CREATE_TASK_TYPE_START = "start";
    public static final String REPORT_DETAIL_CONTENT_TYPE = "type";
    public static final String REPORT_DETAIL_CONTENT_TYPE_ACTION = "action";
    public static final String REPORT_DETAIL_CONTENT_TYPE_NAME = "name";
    public static final String REPORT_DETAIL_CONTENT_TYPE_URL = "url";
    public static final String REPORT_PAGE_LOAD_CONTENT_TYPE_ACTION = "action";
    public static final String REPORT_PAGE_LOAD_CONTENT_TYPE_KEY = "key";
    public static final String REPORT_PAGE_LOAD_CONTENT_TYPE_TIME_STAMP = "ts";
    public static final String REPORT_PAGE_LOAD_CONTENT_TYPE_URL = "url";
    public static final int REPORT_RESPONSE_RESULT_CALLBACK = 453674;
    public static final String REPORT_SNIFF_CONTENT_TYPE_ACTION = "action";
    public static final String REPORT_SNIFF_CONTENT_TYPE_NAME = "name";
    public static final String REPORT_SNIFF_CONTENT_TYPE_REF_URL = "ref";
    public static final String REPORT_SNIFF_CONTENT_TYPE_URL = "url";
    /**
     * Values for the type argument, which goes into the query and not into the JSON;
     * getFinishInstallUrl writes the literal that equals REPORT_TYPE_FINISHED_INSTALLED.
     */
    public static final String REPORT_TYPE_BROWSER_INPUT = "BrowserInput";
    public static final String REPORT_TYPE_CREATE_TASK = "TaskCreate";
    public static final String REPORT_TYPE_DETAIL = "DetailPage";
    public static final String REPORT_TYPE_FINISHED_INSTALLED = "AppInstalled";
    public static final String REPORT_TYPE_PAGE_LOAD = "PageLoad";
    public static final String REPORT_TYPE_SNIFF = "Sniffing";
    public static final String REPORT_TYPE_UC_CALL = "UCCall";
    public static final String REPORT_UC_CALL_CONTENT_TYPE_ACTION = "action";
    public static final String REPORT_UC_CALL_CONTENT_TYPE_NAME = "name";
    public static final String REPORT_UC_CALL_CONTENT_TYPE_URL = "url";
    /**
     * Lazily created by getInstance and never reset.
     */
    private static PublicReportUtil instance;

    /**
     * Produces endpoint +
     * "type=<type>&peerid=...&userid=...&productid=...&version=...&versionCode=...&content=<encoded>",
     * taking the peer, product and version values from AndroidConfig and the user id from
     * LoginHelper at call time.
     */
    private static String buildReportUrl(String type, String content) {
        Exception e;
        try {
            // Only the content is URL-encoded; the type and the config values go in as they are,
            // e.g. content {"a":"b"} becomes %7B%22a%22%3A%22b%22%7D.
            StringBuilder url = new StringBuilder(PUBLIC_REPORT_DATA_TO_SERVER_URL).append(PUBLIC_REPORT_TYPE + type).append(PUBLIC_REPORT_PEER_ID + AndroidConfig.getPeerid()).append(PUBLIC_REPORT_USER_ID + LoginHelper.getInstance().getUserId()).append(PUBLIC_REPORT_PRODUCT_ID + AndroidConfig.getProductId()).append(PUBLIC_REPORT_VERSION + AndroidConfig.getVersionName()).append(PUBLIC_REPORT_VERSION_CODE + AndroidConfig.getVersionCode()).append(PUBLIC_REPORT_CONTENT + URLEncoder.encode(content, "UTF-8"));
            return url.toString();
        } catch (UnsupportedEncodingException encodingError) {
            e = encodingError;
        }
        e.printStackTrace();
        StringBuilder append2 = null;
        return append2.toString();
    }

    public static PublicReportUtil getInstance() {
        if (instance == null) {
            instance = new PublicReportUtil();
        }
        return instance;
    }

    /**
     * Content is {"type":"<inputType>","input":"<input>"}, with the values inserted verbatim and
     * without JSON escaping; a null argument is written as the text null by StringBuilder.
     */
    public String getBrowserInputParamUrl(String type, String inputType, String input) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("type\":\"").append(inputType).append("\",\"").append("input\":\"").append(input).append("\"}");
        return buildReportUrl(type, stringBuilder.toString());
    }

    /**
     * Content keys in order: action, key, name, url, ref, file_size, cid, gcid, speed, so speed
     * comes last even though it is not the last parameter. The key is computed here rather than
     * supplied by the caller.
     */
    public String getCreateTaskParamUrl(String type, String action, String name, String url, String ref, String fileSize, String speed, String cid, String gcid) {
        StringBuilder stringBuilder = new StringBuilder();
        // The key is the MD5 of the peer id followed by the current milliseconds (peer id "P" at
        // time 1000 hashes "P1000"), so it changes with each call made in a different millisecond.
        stringBuilder.append("{\"").append("action\":\"").append(action).append("\",\"").append("key\":\"").append(MD5.md5(AndroidConfig.getPeerid() + System.currentTimeMillis())).append("\",\"").append("name\":\"").append(name).append("\",\"").append("url\":\"").append(url).append("\",\"").append("ref\":\"").append(ref).append("\",\"").append("file_size\":\"").append(fileSize).append("\",\"").append("cid\":\"").append(cid).append("\",\"").append("gcid\":\"").append(gcid).append("\",\"").append("speed\":\"").append(speed).append("\"}");
        return buildReportUrl(type, stringBuilder.toString());
    }

    /**
     * The JSON "type" key carries detailType, while the type parameter becomes the query's type=.
     */
    public String getDetailParamUrl(String type, String action, String detailType, String name, String url) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("action\":\"").append(action).append("\",\"").append("type\":\"").append(detailType).append("\",\"").append("name\":\"").append(name).append("\",\"").append("url\":\"").append(url).append("\"}");
        return buildReportUrl(type, stringBuilder.toString());
    }

    /**
     * Unlike the other builders, this one uses JSONObject, so packageName is JSON-escaped. A null
     * packageName removes the mapping and yields "{}", and a JSONException returns null instead of
     * a URL.
     */
    public String getFinishInstallUrl(String packageName) {
        JSONObject json = new JSONObject();
        try {
            json.put("package", packageName);
            return buildReportUrl("AppInstalled", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The caller supplies both key and ts here, unlike getCreateTaskParamUrl, which derives its
     * own key.
     */
    public String getPageLoadParamUrl(String type, String action, String key, String url, String ts) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("action\":\"").append(action).append("\",\"").append("key\":\"").append(key).append("\",\"").append("url\":\"").append(url).append("\",\"").append("ts\":\"").append(ts).append("\"}");
        return buildReportUrl(type, stringBuilder.toString());
    }

    /**
     * Content keys: action, name, url, ref, inserted verbatim.
     */
    public String getSniffParamUrl(String type, String action, String name, String url, String ref) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("action\":\"").append(action).append("\",\"").append("name\":\"").append(name).append("\",\"").append("url\":\"").append(url).append("\",\"").append("ref\":\"").append(ref).append("\"}");
        return buildReportUrl(type, stringBuilder.toString());
    }

    /**
     * Content keys: action, name, url, inserted verbatim.
     */
    public String getUCCallParamUrl(String type, String action, String name, String url) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("action\":\"").append(action).append("\",\"").append("name\":\"").append(name).append("\",\"").append("url\":\"").append(url).append("\"}");
        return buildReportUrl(type, stringBuilder.toString());
    }

    /**
     * TextUtils.isEmpty covers both null and "", so the null from a failed getFinishInstallUrl is
     * silently skipped.
     */
    public void startPublicReport(String reportUrl) {
        if (!TextUtils.isEmpty(reportUrl)) {
            new PublicReportClient(null, null).report(reportUrl);
        }
    }

    /**
     * The handler goes into the client constructor's first slot.
     */
    public void startPublicReport(String reportUrl, Handler handler) {
        if (!TextUtils.isEmpty(reportUrl)) {
            new PublicReportClient(handler, null).report(reportUrl);
        }
    }

    /**
     * Here the callback is passed to report itself, and both constructor slots stay null.
     */
    public void startPublicReport(String reportUrl, PublicReportUtil$OnFinishReportCallback onFinishReportCallback) {
        if (!TextUtils.isEmpty(reportUrl)) {
            new PublicReportClient(null, null).report(reportUrl, onFinishReportCallback);
        }
    }
}
