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

/**
 * Builds stat-report URLs and starts report requests. Each URL is the stat endpoint plus type,
 * peer id, user id, product id, version name, version code, then the URL-encoded content.
 */
public class PublicReportUtil {
    public static final String PUBLIC_REPORT_CONTENT = "&content=";
    public static final String PUBLIC_REPORT_DATA_TO_SERVER_URL = "http://report.example/cgi-bin/stat?";
    public static final String PUBLIC_REPORT_PEER_ID = "&peerid=";
    public static final String PUBLIC_REPORT_PRODUCT_ID = "&productid=";
    public static final String PUBLIC_REPORT_TYPE = "type=";
    public static final String PUBLIC_REPORT_USER_ID = "&userid=";
    public static final String PUBLIC_REPORT_VERSION = "&version=";
    public static final String PUBLIC_REPORT_VERSION_CODE = "&versionCode=";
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
    /**
     * Result code for report-response callbacks.
     */
    public static final int REPORT_RESPONSE_RESULT_CALLBACK = 453674;
    public static final String REPORT_SNIFF_CONTENT_TYPE_ACTION = "action";
    public static final String REPORT_SNIFF_CONTENT_TYPE_NAME = "name";
    public static final String REPORT_SNIFF_CONTENT_TYPE_REF_URL = "ref";
    public static final String REPORT_SNIFF_CONTENT_TYPE_URL = "url";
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
     * Lazily created singleton, with no synchronization. Concurrent first calls to getInstance can
     * each create an instance.
     */
    private static PublicReportUtil instance;

    /**
     * Only the content is URL-encoded. The type and the device and account values are appended
     * raw, so they must already be safe in a query string.
     */
    private static String buildReportUrl(String str, String str2) {
        Exception e;
        try {
            // The parameter order here is the order on the wire. For example, type "PageLoad"
            // gives "...stat?type=PageLoad&peerid=...&content=%7B...%7D".
            StringBuilder append = new StringBuilder(PUBLIC_REPORT_DATA_TO_SERVER_URL).append(PUBLIC_REPORT_TYPE + str).append(PUBLIC_REPORT_PEER_ID + AndroidConfig.getPeerid()).append(PUBLIC_REPORT_USER_ID + LoginHelper.getInstance().getUserId()).append(PUBLIC_REPORT_PRODUCT_ID + AndroidConfig.getProductId()).append(PUBLIC_REPORT_VERSION + AndroidConfig.getVersionName()).append(PUBLIC_REPORT_VERSION_CODE + AndroidConfig.getVersionCode()).append(PUBLIC_REPORT_CONTENT + URLEncoder.encode(str2, "UTF-8"));
            return append.toString();
        } catch (UnsupportedEncodingException e1) {
            e = e1;
        }
        // Reached only if UTF-8 is unsupported, which Java platforms always support. The null
        // dereference below would then throw NullPointerException instead of returning.
        e.printStackTrace();
        StringBuilder append2 = null;
        return append2.toString();
    }

    /**
     * Not thread-safe. Call from one thread, such as the UI thread.
     */
    public static PublicReportUtil getInstance() {
        if (instance == null) {
            instance = new PublicReportUtil();
        }
        return instance;
    }

    /**
     * The content is a hand-built JSON string. Values are inserted without escaping, so a quote or
     * backslash in a value yields invalid JSON.
     */
    public String getBrowserInputParamUrl(String str, String str2, String str3) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("type\":\"").append(str2).append("\",\"").append("input\":\"").append(str3).append("\"}");
        return buildReportUrl(str, stringBuilder.toString());
    }

    /**
     * The key field is an MD5 of the peer id concatenated with the current millisecond time, so
     * two calls give different keys. The JSON field order is action, key, name, url, ref,
     * file_size, cid, gcid, speed. Note that speed comes from the seventh argument but is written
     * last.
     */
    public String getCreateTaskParamUrl(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("action\":\"").append(str2).append("\",\"").append("key\":\"").append(MD5.md5(AndroidConfig.getPeerid() + System.currentTimeMillis())).append("\",\"").append("name\":\"").append(str3).append("\",\"").append("url\":\"").append(str4).append("\",\"").append("ref\":\"").append(str5).append("\",\"").append("file_size\":\"").append(str6).append("\",\"").append("cid\":\"").append(str8).append("\",\"").append("gcid\":\"").append(str9).append("\",\"").append("speed\":\"").append(str7).append("\"}");
        return buildReportUrl(str, stringBuilder.toString());
    }

    public String getDetailParamUrl(String str, String str2, String str3, String str4, String str5) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("action\":\"").append(str2).append("\",\"").append("type\":\"").append(str3).append("\",\"").append("name\":\"").append(str4).append("\",\"").append("url\":\"").append(str5).append("\"}");
        return buildReportUrl(str, stringBuilder.toString());
    }

    /**
     * Unlike the other builders, this one uses JSONObject, so the package name is properly
     * escaped. The type is always "AppInstalled".
     */
    public String getFinishInstallUrl(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("package", str);
            return buildReportUrl("AppInstalled", jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null on failure. The startPublicReport methods skip null or empty URLs, so a
            // failed build sends nothing.
            return null;
        }
    }

    /**
     * The ts field is inserted as a quoted string exactly as given. No timestamp is generated
     * here.
     */
    public String getPageLoadParamUrl(String str, String str2, String str3, String str4, String str5) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("action\":\"").append(str2).append("\",\"").append("key\":\"").append(str3).append("\",\"").append("url\":\"").append(str4).append("\",\"").append("ts\":\"").append(str5).append("\"}");
        return buildReportUrl(str, stringBuilder.toString());
    }

    public String getSniffParamUrl(String str, String str2, String str3, String str4, String str5) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("action\":\"").append(str2).append("\",\"").append("name\":\"").append(str3).append("\",\"").append("url\":\"").append(str4).append("\",\"").append("ref\":\"").append(str5).append("\"}");
        return buildReportUrl(str, stringBuilder.toString());
    }

    public String getUCCallParamUrl(String str, String str2, String str3, String str4) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"").append("action\":\"").append(str2).append("\",\"").append("name\":\"").append(str3).append("\",\"").append("url\":\"").append(str4).append("\"}");
        return buildReportUrl(str, stringBuilder.toString());
    }

    /**
     * Null or empty URLs are ignored silently. A new client is created for every report.
     */
    public void startPublicReport(String str) {
        if (!TextUtils.isEmpty(str)) {
            new PublicReportClient(null, null).report(str);
        }
    }

    /**
     * The handler is passed to the client and receives its result messages.
     */
    public void startPublicReport(String str, Handler handler) {
        if (!TextUtils.isEmpty(str)) {
            new PublicReportClient(handler, null).report(str);
        }
    }

    /**
     * The callback is invoked only when a report is actually started. Empty URLs never call it
     * back.
     */
    public void startPublicReport(String str, PublicReportUtil$OnFinishReportCallback onFinishReportCallback) {
        if (!TextUtils.isEmpty(str)) {
            new PublicReportClient(null, null).report(str, onFinishReportCallback);
        }
    }
}
