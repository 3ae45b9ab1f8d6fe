/*
 * Fetches the novel hot list from a URL. query builds a GET BpDataLoader that uses NovelParser and
 * fixed numeric arguments, and wraps the caller's callback in a NovelListLoadListener. It then
 * registers the loader with the inherited BpBox through setBpFuture before runBox starts it.
 */
package com.cyvolio.downloadprovider.frame.novel.util;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import org.json.JSONObject;

public class NovelClient extends BpBox {
    public NovelClient(Handler uiHandler, Object uiKey) {
        super(uiHandler, uiKey);
    }

    public void query(String url, OnFinishGetNovelListCallback callback) {
        BpDataLoader nrcDownloadLoader = new BpDataLoader(url, "GET", null, null, null, new NovelParser(), 30000, 30000, 1);
        nrcDownloadLoader.setBpOnDataLoaderCompleteListener(new NovelListLoadListener(this, callback));
        setBpFuture(nrcDownloadLoader);
        runBox(this);
    }

    public interface OnFinishGetNovelListCallback {
        void onFinishGetNovelList(JSONObject novelObject, int errorCode);
    }
}
