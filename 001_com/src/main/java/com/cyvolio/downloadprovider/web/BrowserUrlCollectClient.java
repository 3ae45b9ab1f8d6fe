/*
 * Fetches the site whitelist JSON with a single GET. The body goes to a SniffHtmlParser, and
 * WhiteListCompleteListener, which holds this box and the caller's callback, handles completion.
 */
package com.cyvolio.downloadprovider.web;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

public class BrowserUrlCollectClient extends BpBox {
    public static final String GET_WHITE_LIST_URL = "http://m.vendor.example/appconfig/white_site.json";

    public interface OnFinishGetWhiteListCallback {
        void onFinishGetWhiteList(int errCode, String body);
    }

    public BrowserUrlCollectClient(Handler handler, Object context) {
        super(handler, context);
    }

    /**
     * Each call builds a new loader with timeouts of 10000 and a last argument of 1, then
     * registers and starts it.
     */
    public void query(OnFinishGetWhiteListCallback callback) {
        BpDataLoader loader = 
            new BpDataLoader(GET_WHITE_LIST_URL, "GET", null, null, null, new SniffHtmlParser(), 10000, 10000, 1);
        loader.setBpOnDataLoaderCompleteListener(new WhiteListCompleteListener(this, callback));
        setBpFuture(loader);
        runBox(this);
    }
}
