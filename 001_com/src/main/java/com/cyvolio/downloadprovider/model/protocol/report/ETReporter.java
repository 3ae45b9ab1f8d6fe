/*
 * Builds one JSON record of a download task's statistics and posts it to a fixed stats endpoint.
 * reportTaskDownStat reads fields from a TaskInfo and its TaskDownStatInfo and maps task state,
 * task type and high-speed channel state through small private translators. It wraps the record in
 * a one-element JSON array and hands the text to sendReport, which escapes spaces, URL-encodes the
 * text and posts it through the shared HttpBox. The one OnResultListener built in the constructor
 * is reused for every post, so every response reaches the same callbacks.
 */
package com.cyvolio.downloadprovider.model.protocol.report;

import android.os.Build;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;
import com.cyvolio.downloadprovider.service.TaskDownStatInfo;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ETReporter {
    static final String TAG = ETReporter.class.getSimpleName();
    private static final String REQUEST_BASE_URL = "http://hubstat.example/";
    /**
     * Created once per instance and passed to every post; each override first delegates to the
     * base OnResultListener handler.
     */
    private OnResultListener mOnResultListener;

    public ETReporter() {
        this.mOnResultListener = new OnResultListener() {
            public void onFailure(Throwable t, Object debugInfo) {
                super.onFailure(t, debugInfo);
                new StringBuilder("onFailure : error = ").append(t);
            }

            public void onSuccess(int responseCode, Header[] headers, Object result, Object c) {
                super.onSuccess(responseCode, headers, result, c);
                new StringBuilder("onSuccess : responseCode = ").append(responseCode).append(" , result = ").append(result);
            }
        };
    }

    /**
     * Nothing is sent when either argument is null, or when any put throws JSONException, because
     * jsonObjReport then stays or is reset to null and the send below is skipped. statEndTime and
     * ts come from two separate System.currentTimeMillis() calls, so they can differ by a few
     * milliseconds.
     */
    public void reportTaskDownStat(TaskInfo taskInfo, TaskDownStatInfo downStatInfo) {
        JSONObject jsonObjReport = null;
        if (!(taskInfo == null || downStatInfo == null)) {
            try {
                jsonObjReport = new JSONObject();
                jsonObjReport.put("commandID", 1000);
                jsonObjReport.put("id", taskInfo.mTaskId);
                jsonObjReport.put("createTime", downStatInfo.createTime);
                jsonObjReport.put("statBeginTime", downStatInfo.beginTime);
                jsonObjReport.put("statEndTime", System.currentTimeMillis());
                // Task state and type are translated to report codes; an unknown code becomes -1
                // rather than failing.
                jsonObjReport.put("actionID", getReportAction(taskInfo.mTaskState));
                jsonObjReport.put("taskType", getReportTaskType(taskInfo.mTaskType));
                jsonObjReport.put("sourceType", 1000);
                jsonObjReport.put("url", taskInfo.mUrl);
                jsonObjReport.put("cid", taskInfo.cid);
                jsonObjReport.put("fs", taskInfo.mFileSize);
                jsonObjReport.put("gcid", taskInfo.gcid);
                jsonObjReport.put("referUrl", taskInfo.mRefUrl);
                // For any task whose type is not 1 this value is null, and org.json's put with a
                // null value removes the key, so infoid is left out of the record.
                jsonObjReport.put("infoid", getReportInfoID(taskInfo));
                jsonObjReport.put("originBytes", downStatInfo.orisrvDownloadSize);
                jsonObjReport.put("optionBytes", downStatInfo.altsrvDownloadSize);
                jsonObjReport.put("hspeedBytes", downStatInfo.hscDownloadSize);
                // isOpenHspeed is 1 only for channel state 2, while isOpenP2p and isOpenLixian are
                // fixed at 1 and 0 whatever the task.
                jsonObjReport.put("isOpenHspeed", getReportHighSpeedState(taskInfo.mHighSpeedChannelState));
                jsonObjReport.put("p2pBytes", downStatInfo.p2pDownloadSize);
                jsonObjReport.put("isOpenP2p", 1);
                jsonObjReport.put("lixianBytes", downStatInfo.lixianDownloadSize);
                jsonObjReport.put("isOpenLixian", 0);
                jsonObjReport.put("hasSpeedTimes", downStatInfo.firstByteArriveTime);
                // Device and app identity are read from AndroidConfig and Build at send time, not
                // from the task.
                jsonObjReport.put("peerID", AndroidConfig.getPeerid());
                jsonObjReport.put("imei", AndroidConfig.getIMEI());
                jsonObjReport.put("netType", getReportNetType());
                jsonObjReport.put("deviceType", Build.BRAND);
                jsonObjReport.put("osVersion", Build.VERSION.SDK_INT);
                jsonObjReport.put("softVersion", AndroidConfig.getVersionCode());
                jsonObjReport.put("etVersion", downStatInfo.etVersion);
                jsonObjReport.put("etmVersion", downStatInfo.etmVersion);
                jsonObjReport.put("downloadTime", downStatInfo.downloadTime);
                jsonObjReport.put("zeroSpeedTime", downStatInfo.zeroSpeedTime);
                jsonObjReport.put("currentDownloadByte", downStatInfo.totalDownloadSize);
                jsonObjReport.put("currentDownloadPercent", downStatInfo.percent);
                jsonObjReport.put("checkTime", downStatInfo.checksumTime);
                jsonObjReport.put("pauseReason", 1000);
                jsonObjReport.put("deleteReason", 1000);
                jsonObjReport.put("failReason", taskInfo.mTaskFailedCode);
                jsonObjReport.put("ts", System.currentTimeMillis());
                jsonObjReport.put("productID", AndroidConfig.getProductId());
                jsonObjReport.put("partnerID", AndroidConfig.getPartnerId());
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObjReport = null;
            }
        }
        // The body is a one-element array, so its shape is [{...}].
        if (jsonObjReport != null) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObjReport);
            sendReport(jsonArray.toString());
        }
    }

    /**
     * Null or empty content is dropped. Spaces become %20 first and the whole text is then
     * URL-encoded as UTF-8, so a space ends up as %2520 and the JSON braces and quotes become
     * percent escapes. The encoded text, not raw JSON, is the request body.
     */
    private void sendReport(String postContent) {
        if (!TextUtils.isEmpty(postContent)) {
            new StringBuilder("func sendReport : postContent = ").append(postContent);
            postContent = postContent.trim().replaceAll(" ", "%20");
            try {
                postContent = URLEncoder.encode(postContent, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            new StringBuilder("func sendReport : encoded postContent = ").append(postContent);
            try {
                // The post goes to the bare base URL, and its outcome is delivered to
                // mOnResultListener.
                HttpBox.getInstance().post(REQUEST_BASE_URL, new StringEntity(postContent, "UTF-8"), null, this.mOnResultListener);
            } catch (java.nio.charset.UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the network type through the application context, so the BrothersApplication instance
     * must exist before a report is built.
     */
    private String getReportNetType() {
        return NetHelper.getNetTypeNameEx(BrothersApplication.getInstance().getApplicationContext());
    }

    /**
     * Codes 0 to 7 pass through unchanged and anything else becomes -1; for example 3 stays 3 and
     * 9 becomes -1.
     */
    private int getReportTaskType(int taskType) {
        switch (taskType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return -1;
        }
    }

    /**
     * States 0 and 1 both report action 0, 2 maps to 1, 3 to 4, 4 to 2 and 5 to 3, so the report's
     * numbering differs from the task's. Any other state gives -1.
     */
    private int getReportAction(int taskState) {
        int actionID = -1;
        switch (taskState) {
            case 0:
            case 1:
                actionID = 0;
                break;
            case 2:
                actionID = 1;
                break;
            case 3:
                actionID = 4;
                break;
            case 4:
                actionID = 2;
                break;
            case 5:
                actionID = 3;
                break;
            default:
                actionID = -1;
                break;
        }
        new StringBuilder("func getReportAction : actionID = ").append(actionID);
        return actionID;
    }

    /**
     * A null task and any task type other than 1 both yield null.
     */
    private String getReportInfoID(TaskInfo taskInfo) {
        if (taskInfo == null || taskInfo.mTaskType != 1) {
            return null;
        }
        return taskInfo.mUrl;
    }

    /**
     * Only state 2 counts as open; for example 1 or 3 both report 0.
     */
    private int getReportHighSpeedState(int hsState) {
        return hsState == 2 ? 1 : 0;
    }
}
