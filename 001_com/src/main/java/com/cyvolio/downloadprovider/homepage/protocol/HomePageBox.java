/*
 * Starts the homepage request and relays results to a Handler. queryAll() builds the URL and wires
 * a GET loader to HomePageParser and HomePageLoadListener. It then registers the loader as the
 * box's future and runs the box. sendMsg() posts a message to the listener.
 */
package com.cyvolio.downloadprovider.homepage.protocol;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

public class HomePageBox extends BpBox {
    public static final int MSG_GET_HOMEPAGE_ALL = 8002;
    static final String TAG = HomePageBox.class.getSimpleName();

    public HomePageBox(Handler listener, Object data) {
        super(listener, data);
    }

    public void queryAll(Context context) {
        String url = HomePageReportUtil.buildAllUrl();
        BpDataLoader btDataLoader = new BpDataLoader(url, "GET", null, null, null, new HomePageParser(context), 15000, 15000, 1);
        btDataLoader.setBpOnDataLoaderCompleteListener(new HomePageLoadListener(this));
        setBpFuture(btDataLoader);
        runBox(this);
    }

    public void sendMsg(int what, int arg1, int arg2, Object obj) {
        // Without a listener the message is dropped.
        if (this.mListener != null) {
            this.mListener.obtainMessage(what, arg1, arg2, obj).sendToTarget();
        }
    }
}
