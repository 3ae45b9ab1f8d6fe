/*
 * Upload result event: the constructor turns a VideoItem and the upload outcome into a parameter
 * map, which Hubble reads under the shoot_upload_success id.
 */
package com.cyvolio.shortvideolib.hubble.data;

import android.text.TextUtils;

import com.cyvolio.shortvideolib.hubble.HubbleConstant;
import com.cyvolio.shortvideolib.hubble.HubbleEvent;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.utils.DeviceUtils;

import java.util.HashMap;

public class UploadSuccess implements HubbleConstant, HubbleEvent {
    private HashMap<String, String> eventParams;
    public static String KEY_UPLOAD_TYPE_OK = "ok";
    public static String KEY_UPLOAD_TYPE_FAILED = "failed";
    /**
     * These public constants are available to callers; within this class only KEY_UPLOAD_TYPE_OK
     * is read.
     */
    public static String KEY_VIDEO_ID_NULL = "1";
    public static String KEY_TOKEN = "0";
    public static String KEY_QI_NIU = "1";
    public static String KEY_COMMIT = "2";
    public static String KEY_SUCCESS = "sucess";
    public static String CODE_CONNECT = "40801";
    public static String CODE_PARSE = "40802";
    public static String CODE_NOT_NEED_UPLOAD = "40803";
    public static String CODE_COMMIT_ERROR = "40804";
    public static String CODE_BEFORE_QINIU_START = "40805";

    /**
     *
     * @param item 数据
     * @param errorType 错误类型
     * @param errorCode 错误码
     */
    public UploadSuccess(VideoItem item, String uploadType, long timeConsume, String reportType,
                         String hubbleId, String errorType, String errorCode){
        eventParams = new HashMap<>();
        // item must be non-null. When the item has no gcid, one is computed from the file's
        // absolute path with DeviceUtils.calcGcid.
        String gcid = item.getGcid();
        if (TextUtils.isEmpty(gcid)){
            gcid = DeviceUtils.calcGcid(item.getFileAbsolutePath());
        }

        // Only an uploadType of exactly "ok" counts as success, which reports hubbleId and
        // "success" for both error fields. Any other value, null included, reports videoid "-1"
        // with the given error type and code, and a null errorCode becomes the text "null".
        if(KEY_UPLOAD_TYPE_OK.equals(uploadType)){
            eventParams.put(KEY_ERROR_TYPE, "success");
            eventParams.put(KEY_ERROR_CODE, "success");
            eventParams.put(KEY_VIDEO_ID, hubbleId);
        }else {
            eventParams.put(KEY_ERROR_TYPE, errorType);
            eventParams.put(KEY_ERROR_CODE, String.valueOf(errorCode));
            eventParams.put(KEY_VIDEO_ID, "-1");
        }
        eventParams.put(KEY_REFERER, reportType);
        // The time consumed and the file size are stored as decimal strings of their numbers.
        eventParams.put(KEY_UPLOAD_CONSUME, String.valueOf(timeConsume));
        eventParams.put(KEY_GCID, gcid);
        eventParams.put(KEY_SIZE, String.valueOf(item.getFileSize()));
        eventParams.put(KEY_UPLOAD_TYPE, uploadType);
        eventParams.put(KEY_SDK_VERSION,"1.0");
        eventParams.put("QUVersion","7.2.1");
    }

    @Override
    public String getEventId() {
        return EVENT_UPLOAD_SUCCESS;
    }

    @Override
    public HashMap<String, String> getEventParams() {
        return eventParams;
    }
}
