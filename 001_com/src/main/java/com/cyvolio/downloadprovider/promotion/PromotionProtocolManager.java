/*
 * Eagerly created singleton that requests the promotion activity list and activation codes over
 * HTTP. Construction registers a broadcast listener. requestPromotionInfo stores the caller's
 * callback, limits the number of attempts and forwards to requestPromotionInfoExecute. That method
 * allows one request at a time through isRequesting and sends the reply to
 * PromotionInfoResultListener; resetRequesting clears the flag so a later call can send again.
 */
package com.cyvolio.downloadprovider.promotion;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.androidutil.NetHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;
import com.cyvolio.downloadprovider.util.XLBroadcast;
import com.cyvolio.downloadprovider.util.XLBroadcast.XLBroadcastListener;

public class PromotionProtocolManager {
    static final String TAG = PromotionProtocolManager.class.getSimpleName();
    /**
     * Process-wide flag set on the fifth counted attempt; once it is set, requestPromotionInfo
     * returns at once.
     */
    public static boolean IS_PROMOTION_REQUESTED = false;
    private static final PromotionProtocolManager instance = new PromotionProtocolManager();
    OnPromotionOprateCallback callback = null;
    XLBroadcastListener broadcastListener = new PromotionBroadcastListener(this);
    private OnResultListener promotionInfoListener = new PromotionInfoResultListener(this);
    private int requestCount = 0;
    boolean isRequesting = false;
    @Deprecated
    private OnResultListener deprecatedListener = new LegacyResultListener(this);

    private PromotionProtocolManager() {
        XLBroadcast.registerBroadcastListener(this.broadcastListener);
    }

    /**
     * Always returns false after clearing the flag.
     */
    static boolean resetRequesting(PromotionProtocolManager manager) {
        manager.isRequesting = false;
        return false;
    }

    public static PromotionProtocolManager getInstance() {
        return instance;
    }

    /**
     * Sends a GET for an activation code carrying version code, IMEI, peer id, an MD5 of peer id
     * plus IMEI plus a fixed salt, partner id and product id; the tag and listener go straight to
     * HttpBox.
     */
    public void requestActivationCode(Object tag, OnResultListener listener) {
        StringBuilder builder = new StringBuilder("http://verify.m.assistant.example/cgi-bin/get_member?");
        builder.append("a=");
        builder.append(BrothersApplication.getInstance().getVersionCode());
        builder.append("&");
        builder.append("b=");
        builder.append(AndroidConfig.getIMEI());
        builder.append("&");
        builder.append("c=");
        builder.append(AndroidConfig.getPeerid());
        builder.append("&");
        builder.append("d=");
        builder.append(PromotionUtil.md5(AndroidConfig.getPeerid() + AndroidConfig.getIMEI() + "YOUR_SIGN_SALT"));
        builder.append("&");
        builder.append("e=");
        builder.append(AndroidConfig.getPartnerId(BrothersApplication.getInstance().getApplicationContext()));
        builder.append("&");
        builder.append("f=");
        builder.append(AndroidConfig.getProductId(BrothersApplication.getInstance().getApplicationContext()));
        new StringBuilder("func getActivationCode : reuqets = ").append(builder.toString());
        HttpBox.getInstance().getString(builder.toString(), null, tag, listener);
    }

    public void requestPromotionInfo(OnPromotionOprateCallback onPromotionOprateCallback) {
        // The callback is stored even when the method returns early below.
        this.callback = onPromotionOprateCallback;
        if (NetHelper.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
            if (!IS_PROMOTION_REQUESTED) {
                this.requestCount++;
            } else {
                return;
            }
        } else {
            return;
        }
        // Only calls made with the network up and before the limit are counted. Calls one to four
        // just send; the fifth sets IS_PROMOTION_REQUESTED and unregisters the broadcast listener
        // but still sends; later calls return.
        if (this.requestCount >= 5) {
            IS_PROMOTION_REQUESTED = true;
            XLBroadcast.unregisterBroadcastListener(this.broadcastListener);
        }
        requestPromotionInfoExecute(this.promotionInfoListener);
    }

    public void requestPromotionInfoExecute(OnResultListener onResultListener) {
        // Skips when a request is in flight or PromotionUtil already records a successful list
        // request; the flag is set before sending so overlapping calls are dropped.
        if (!this.isRequesting) {
            if (PromotionUtil.isPromotionListRequestSuccessed()) {
                return;
            }
        } else {
            return;
        }
        this.isRequesting = true;
        StringBuilder builder = new StringBuilder("http://m.assistant.example/cgi-bin/ActivityList?type=index");
        builder.append("&");
        builder.append("pm=android");
        builder.append("&");
        builder.append("version=");
        builder.append(BrothersApplication.getInstance().getVersionCode());
        builder.append("&");
        builder.append("partnerId=");
        builder.append(AndroidConfig.getPartnerId(BrothersApplication.getInstance().getApplicationContext()));
        new StringBuilder("func getPromotionType : reuqets = ").append(builder.toString());
        HttpBox.getInstance().getString(builder.toString(), null, onResultListener);
    }
}
