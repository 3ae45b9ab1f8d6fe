/*
 * Upload status update keyed by a String, carrying an upload state and an extra Bundle. The static
 * builders make those extras, tagging them either local with a progress value or external.
 */
package com.cyvolio.shortvideolib.upload.monitor;

import android.os.Bundle;

import com.cyvolio.shortvideolib.upload.UploadMission;

public class UploadMonitorContent implements IMonitorContent<String> {

    public static final String TYPE = "type";
    public static final String LOCAL = "local";
    public static final String EXTERNAL = "external";
    public static final String PROGRESS = "progress";

    public static Bundle buildProgress(int progress) {
        Bundle bundle = new Bundle();
        bundle.putInt(PROGRESS, progress);
        bundle.putString(TYPE, LOCAL);
        return bundle;
    }

    public static Bundle buildExternal() {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, EXTERNAL);
        return bundle;
    }

    private String key;
    private UploadMission.UploadState state;
    private Bundle extra;

    public UploadMonitorContent(String key, int state, Bundle extra) {
        this.key = key;
        // state is an ordinal into UploadState.values(): 0 gives the first constant, and a value
        // outside the range throws ArrayIndexOutOfBoundsException.
        this.state = UploadMission.UploadState.values()[state];
        this.extra = extra;
    }

    public String getKey() {
        return key;
    }

    public UploadMission.UploadState getState() {
        return state;
    }

    public Bundle getExtra() {
        return extra;
    }
}
