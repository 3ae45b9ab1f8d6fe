package com.cyvolio.downloadprovider.util.crack;

import android.app.Activity;

import com.cyvolio.downloadprovider.web.BrowserUtil;

/** Plays a movie that stands on another site: its page opens in the app's browser, which finds the video on it. */
public class CrackUtil {
    private static CrackUtil sInstance;

    public static synchronized CrackUtil getInstance() {
        if (sInstance == null) {
            sInstance = new CrackUtil();
        }
        return sInstance;
    }

    public void startCrackVod(Object refViewObj, Activity activity, CrackRequestParams params, OnCrackCallback callback) {
        BrowserUtil.getInstance().startThunderBrowserWithUrl(activity, 0, params.mRefURL, false, null);
    }
}
