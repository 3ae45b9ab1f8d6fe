/*
 * Shared string constants for analytics: event ids and the parameter keys stored in each event's
 * map. Event classes implement this interface so they can use the names unqualified.
 */
package com.cyvolio.shortvideolib.hubble;

public interface HubbleConstant {
    String PAGE_TYPE_PREVIEW = "preview";
    String PAGE_TYPE_UPLOAD = "upload_page";
    // 事件
    String EVENT_SHOOT_BUTTON_CLICK = "shoot_button_click";
    String EVENT_SHOOT_TAB_CLICK = "shoot_tab_click";
    String EVENT_SHOOT_VIDEO_STATUS = "shoot_video_status";

    String EVENT_LOCAL_VIDEO_CLICK = "shoot_select_local_video_click";
    String EVENT_LOCAL_VIDEO_DUPLICATE = "shoot_select_local_video_duplicate";

    String EVENT_EDIT_COVER_CLICK = "edit_cover_click";
    String EVENT_FILTER_ACT = "filter_act";
    String EVENT_MV_CLICK = "mv_click";
    String EVENT_EDIT_DONE = "edit_done";


    /**
     * UploadSuccess uses this id, and EditPageReport.reportUploadSuccess sends the same string as
     * a literal.
     */
    String EVENT_UPLOAD_SUCCESS = "shoot_upload_success";
    String EVENT_UPLOAD_PAGE_CLICK = "upload_page_click";
    String EVENT_UPLOAD_PUBLISH_PAGE_CLICK = "upload_pub_page_click";

    // key
    String KEY_SHOOT_TYPE = "shoottype";
    /**
     * KEY_CAMERA_TYPE and KEY_EDIT_STATUS are both "type", so a map that puts both keeps only the
     * value written last.
     */
    String KEY_CAMERA_TYPE = "type";
    String KEY_RECIPROCAL = "reciprocal";
    String KEY_FLASH_TYPE = "flashType";
    String KEY_BEAUTY_TYPE = "beautyType";
    String KEY_USER_ID = "userId";
    String KEY_LENGTH = "length";
    String KEY_COME_FROM = "come_from";
    String KEY_CLICK_TYPE = "clickType";
    String KEY_EDIT_STATUS = "type";
    String KEY_TAG = "tag";


    String KEY_UPLOAD_TYPE = "uploadType";
    String KEY_VIDEO_ID = "videoid";
    String KEY_GCID = "gcid";
    String KEY_REFERER = "referer";
    String KEY_URL = "url";
    String KEY_IP_TYPE = "ipType";
    String KEY_ERROR_CODE = "errorcode";
    String KEY_ERROR_TYPE = "errortype";
    String KEY_UPLOAD_CONSUME = "consumtime";
    String KEY_PAGE_TYPE = "pageType";

    String KEY_SIZE = "size";
    String KEY_TIME = "time";
    String KEY_INFO = "info";

    /**
     * This is the same key that Hubble.onEvent checks before it overwrites the version value.
     */
    String KEY_SDK_VERSION = "SDKVersion";
}
