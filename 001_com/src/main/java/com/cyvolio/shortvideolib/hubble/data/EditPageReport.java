/*
 * Builds and sends edit-page and upload analytics events. Each report method creates a HubbleData
 * under a fixed event id and repeats that id under the "event" key. It then adds its own fields
 * and SDKVersion "1.0" and hands the data to Hubble.report. Methods that take a spaceType send
 * nothing and return false unless it is "camera" or "shoot"; the others always report and return
 * true.
 */
package com.cyvolio.shortvideolib.hubble.data;

import android.text.TextUtils;

import com.cyvolio.shortvideolib.hubble.Hubble;
import com.cyvolio.shortvideolib.hubble.HubbleConstant;
import com.cyvolio.shortvideolib.utils.URLEncodeUtil;

public class EditPageReport {

    /**
     * The local constant is "camera" and the shoot constant is "shoot"; these are the only two
     * values isValidType accepts. The referer constants carry the same strings.
     */
    public static final String TYPE_FROM_LOCAL = "camera";
    public static final String TYPE_FROM_SHOOT = "shoot";
    public static final String REFERER_SHOOT = "shoot";
    public static final String REFERER_CAMERA = "camera";

    public EditPageReport(){

    }

    /**
     * Example: spaceType "camera" sends shoot_edit_cover_click with type=camera and returns true,
     * while "album" or null sends nothing and returns false.
     */
    public boolean reportClickEditCover(String spaceType){
        if (!isValidType(spaceType)){
            return false;
        }
        HubbleData hubbleData = new HubbleData("shoot_edit_cover_click");
        hubbleData.addValue("event", "shoot_edit_cover_click");
        hubbleData.addValue("type", spaceType);
        hubbleData.addValue("SDKVersion","1.0");
        Hubble.report(hubbleData);
        return true;
    }

    public boolean reportEditTagClick(String spaceType){
        if (!isValidType(spaceType)){
            return false;
        }
        HubbleData hubbleData = new HubbleData("shoot_edit_tag_click");
        hubbleData.addValue("event", "shoot_edit_tag_click");
        hubbleData.addValue("type", spaceType);
        hubbleData.addValue("SDKVersion","1.0");
        Hubble.report(hubbleData);
        return true;
    }

    public boolean reportEditTitleClick(String spaceType){
        if (!isValidType(spaceType)){
            return false;
        }
        HubbleData hubbleData = new HubbleData("shoot_edit_title_click");
        hubbleData.addValue("event", "shoot_edit_title_click");
        hubbleData.addValue("type", spaceType);
        hubbleData.addValue("SDKVersion","1.0");
        Hubble.report(hubbleData);
        return true;
    }

    /**
     * A null or empty filter name is sent as "none", and the name is URL-encoded as UTF-8 before
     * it goes under "info".
     */
    public boolean reportEditFilterClick(String filterName){
        if (TextUtils.isEmpty(filterName)){
            filterName = "none";
        }
        HubbleData hubbleData = new HubbleData("shoot_edit_filter_click");
        hubbleData.addValue("event", "shoot_edit_filter_click");
        hubbleData.addValue("info", URLEncodeUtil.URLEncodeUTF8(filterName));
        hubbleData.addValue("SDKVersion","1.0");
        Hubble.report(hubbleData);
        return true;
    }

    /**
     * Unlike the filter report, this puts the mv name under "info" as given, with no encoding and
     * no empty check.
     */
    public boolean reportEditMvClick(String mvName){
        HubbleData hubbleData = new HubbleData("shoot_edit_mv_click");
        hubbleData.addValue("event", "shoot_edit_mv_click");
        hubbleData.addValue("info", mvName);
        hubbleData.addValue("SDKVersion","1.0");
        Hubble.report(hubbleData);
        return true;
    }

    public boolean reportEditDone(String spaceType, boolean result){
        if (!isValidType(spaceType)){
            return false;
        }
        HubbleData hubbleData = new HubbleData("shoot_edit_done");
        hubbleData.addValue("event", "shoot_edit_done");
        hubbleData.addValue("type", spaceType);
        // time is the wall-clock moment of reporting in epoch milliseconds, not a duration.
        hubbleData.addValue("time", String.valueOf(System.currentTimeMillis()));
        hubbleData.addValue("result", result ? "y" : "n" );
        hubbleData.addValue("SDKVersion","1.0");
        Hubble.report(hubbleData);
        return true;
    }

    public boolean reportPublishClick(String gcid, String referer, String tagType,
                                        boolean isSetCover, boolean isSetFilter,
                                        boolean isSetMV){
        HubbleData hubbleData = new HubbleData("shoot_upload_pub_page_click");
        hubbleData.addValue("event", "shoot_upload_pub_page_click");
        hubbleData.addValue(HubbleConstant.KEY_GCID, gcid);
        hubbleData.addValue(HubbleConstant.KEY_REFERER, referer);
        // tagtype is added only when a non-empty tag is given, and it is URL-encoded. The three
        // set-flags are each sent as "1" for true and "0" for false.
        if (!TextUtils.isEmpty(tagType)){
            hubbleData.addValue("tagtype", URLEncodeUtil.URLEncodeUTF8(tagType));
        }
        String isSetCoverResult = isSetCover ? "1" : "0";
        hubbleData.addValue("covertype", isSetCoverResult);
        String isSetFilterResult = isSetFilter ? "1" : "0";
        hubbleData.addValue("filtertype", isSetFilterResult);
        String isSetMvResult = isSetMV ? "1" : "0";
        hubbleData.addValue("mvtype", isSetMvResult);
        hubbleData.addValue("SDKVersion","1.0");
        Hubble.report(hubbleData);
        return true;
    }

    public boolean reportUploadSuccess(boolean isUploadSuccess,
                                    String videoId,
                                    String gcid,
                                    String referer,
                                    String errorCode,
                                    String errorType,
                                    String uploadConsume,
                                    String fileSize
            ){
        HubbleData hubbleData = new HubbleData("shoot_upload_success");
        hubbleData.addValue("event", "shoot_upload_success");
        hubbleData.addValue("uploadtype", isUploadSuccess ? "ok" : "failed");
        String videoIdInvaild = "-1";
        // A failed upload always reports videoid as "-1", whatever videoId was passed.
        hubbleData.addValue(HubbleConstant.KEY_VIDEO_ID, !isUploadSuccess ? videoIdInvaild : videoId);
        hubbleData.addValue(HubbleConstant.KEY_GCID, gcid);
        hubbleData.addValue(HubbleConstant.KEY_REFERER, referer);

        // errorCode must be non-null, because equals is called on it. "200" is reported as
        // "success" and any other code as given, so "500" stays "500".
        if(errorCode.equals("200")){
            hubbleData.addValue(HubbleConstant.KEY_ERROR_CODE, "success");
        } else {
            hubbleData.addValue(HubbleConstant.KEY_ERROR_CODE, errorCode);
        }
        hubbleData.addValue(HubbleConstant.KEY_ERROR_TYPE, errorType);
        // Error type, upload time and file size pass through exactly as the caller formatted them;
        // a null value is stored as a null map entry.
        hubbleData.addValue(HubbleConstant.KEY_UPLOAD_CONSUME, uploadConsume);
        hubbleData.addValue(HubbleConstant.KEY_SIZE, fileSize);
        hubbleData.addValue(HubbleConstant.KEY_SDK_VERSION,"1.0");
        hubbleData.addValue("QUVersion","7.2.1");
        Hubble.report(hubbleData);
        return true;
    }


    /**
     * The match is exact and case-sensitive, and null is rejected without throwing.
     */
    private boolean isValidType(String spaceType) {
        return spaceType != null && (spaceType.equals(TYPE_FROM_LOCAL) || spaceType.equals(TYPE_FROM_SHOOT));
    }
}
