package com.cyvolio.downloadprovider.model.protocol.recognition;

import java.util.ArrayList;

/**
 * The recognition server's answer about a picture of an app, as the scanner reads it: status 0 with
 * the apps found (none: nothing recognised), 1 while the server still works on it (ask queryUrl
 * again after retryDelay ms), -1 when the answer could not be read.
 */
public class RecognitionResult {
    public int status = -1;
    public ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    public long retryDelay;
    public String queryUrl;

    /** The scanner's form of AppParser's list; each app also under the names the result screen reads. */
    public static RecognitionResult from(AppInfoList list) {
        RecognitionResult result = new RecognitionResult();
        if (list == null) {
            return result;
        }
        result.status = list.mResultCode;
        result.retryDelay = list.mQueryInterval;
        result.queryUrl = list.mQueryUrl;
        for (AppInfo app : list.mInfoList) {
            app.name = app.mName;
            app.iconUrl = app.mIconUrl;
            app.downloadUrl = app.mDownloadUrl;
            app.fileSize = app.mSize;
            app.matchType = app.mRelationType;
            result.apps.add(app);
        }
        return result;
    }
}
