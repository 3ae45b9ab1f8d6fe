/*
 * Fetches recommendation data with an HTTP GET through a BpDataLoader that the BpBox base runs,
 * and forwards the loaded result to the listener as message code 2001.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.recommend;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

public class RecommendProtocol extends BpBox {

    public RecommendProtocol(Handler handler, Object extra) {
        super(handler, extra);
    }

    // 将推荐数据的加载结果通知给监听者
    static void sendRecommendResult(RecommendProtocol protocol, Object result) {
        // If there is no listener, the result is dropped.
        if (protocol.mListener != null) {
            protocol.mListener.obtainMessage(2001, result).sendToTarget();
        }
    }

    public void queryRecommend() {
        BpDataLoader loader = new BpDataLoader(
                "http://recommend.example/android_conf/remote_down.js", "GET",
                null, new LooperMessageHandler());
        // The completion listener is attached and setBpFuture is called before runBox, so the box
        // starts with its loader in place.
        loader.setBpOnDataLoaderCompleteListener(new RecommendLoadCompleteListener(
                RecommendProtocol.this));
        setBpFuture(loader);
        runBox(this);
    }
}
