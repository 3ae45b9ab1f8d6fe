package com.cyvolio.downloadprovider.util.playurl;

import android.app.Activity;

import com.cyvolio.downloadprovider.util.crack.CrackRequestParams;
import com.cyvolio.downloadprovider.util.crack.CrackUtil;

/** Plays a video cut from a page (CrackUtil): the page opens in the app's browser, which finds the video on it. */
public class PlayUrlResolver extends CrackUtil {
    private static PlayUrlResolver sResolver;

    public static synchronized PlayUrlResolver getInstance() {
        if (sResolver == null) {
            sResolver = new PlayUrlResolver();
        }
        return sResolver;
    }

    public void resolve(Object refViewObj, Activity activity, PlayUrlRequest request, PlayUrlCallback callback) {
        CrackRequestParams params = new CrackRequestParams();
        params.mID = request.id;
        params.mRefURL = request.url;
        params.mTitle = request.title;
        startCrackVod(refViewObj, activity, params, callback);
        callback.onPageOpened(request);
    }
}
