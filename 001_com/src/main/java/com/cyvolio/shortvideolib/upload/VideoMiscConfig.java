/*
 * Holds per-package upload settings (package name, origin and fans-only flags, upload method) and
 * converts them to and from JSON for storage. Constructors without an upload method use the "sc"
 * constant. fromJson fills missing keys with an empty package, false flags and the same "sc"
 * default, and returns null for a null object. copy builds a new instance with the same four field
 * values.
 */
package com.cyvolio.shortvideolib.upload;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoMiscConfig implements Serializable {

    /**
     * Equals the class's simple name.
     */
    public static final String VIDEO_MISC_CONFIG = VideoMiscConfig.class.getSimpleName();
    public static final String WORK_SPACE_MISC_UPLOADTYPE_SELF = "ps";
    public static final String WORK_SPACE_MISC_UPLOADTYPE_OTHER = "sc";

    private String packName;
    private boolean origin;
    private boolean onlyToFans;
    private String uploadMethod;

    /**
     * Leaves every field at its Java default; fromJson and copy fill the fields through setters
     * afterwards.
     */
    public VideoMiscConfig(){

    }

    public VideoMiscConfig(String packName) {
        this.packName = packName;
        this.origin = false;
        this.onlyToFans = false;
        this.uploadMethod = WORK_SPACE_MISC_UPLOADTYPE_OTHER;
    }

    public VideoMiscConfig(String packName, boolean origin, boolean onlyToFans) {
        this.packName = packName;
        this.origin = origin;
        this.onlyToFans = onlyToFans;
        this.uploadMethod = WORK_SPACE_MISC_UPLOADTYPE_OTHER;
    }

    public VideoMiscConfig(String packName, boolean origin, boolean onlyToFans, String uploadMethod) {
        this.packName = packName;
        this.origin = origin;
        this.onlyToFans = onlyToFans;
        this.uploadMethod = uploadMethod;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public boolean isOrigin() {
        return origin;
    }

    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    public boolean isOnlyToFans() {
        return onlyToFans;
    }

    public void setOnlyToFans(boolean onlyToFans) {
        this.onlyToFans = onlyToFans;
    }

    public String getUploadMethod() {
        return uploadMethod;
    }

    public void setUploadMethod(String uploadMethod) {
        this.uploadMethod = uploadMethod;
    }

    /**
     * A put that throws is only logged, and the partly filled object is still returned. A null
     * packName or uploadMethod leaves its key out, because put with a null value removes the key;
     * fromJson then reads "" or "sc".
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packName", packName);
            jsonObject.put("origin", origin);
            jsonObject.put("onlyToFans", onlyToFans);
            jsonObject.put("uploadMethod", uploadMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static VideoMiscConfig fromJson(JSONObject jsonObject) {
        VideoMiscConfig config = null;
        if (jsonObject != null) {
            config = new VideoMiscConfig();
            config.setPackName(jsonObject.optString("packName", ""));
            config.setOrigin(jsonObject.optBoolean("origin", false));
            config.setOnlyToFans(jsonObject.optBoolean("onlyToFans", false));
            config.setUploadMethod(jsonObject.optString("uploadMethod", WORK_SPACE_MISC_UPLOADTYPE_OTHER));
        }
        return config;
    }

    /**
     * miscConfig must not be null; the string fields are shared with the source, and the flags are
     * copied.
     */
    public static VideoMiscConfig copy(VideoMiscConfig miscConfig) {
        VideoMiscConfig config = new VideoMiscConfig();
        config.setOnlyToFans(miscConfig.isOnlyToFans());
        config.setPackName(miscConfig.getPackName());
        config.setOrigin(miscConfig.isOrigin());
        config.setUploadMethod(miscConfig.getUploadMethod());
        return config;
    }

}
