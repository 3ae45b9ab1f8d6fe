/*
 * Builds signed GET requests for the high-speed flow promotion and hands them to the app's HTTP
 * layers. getHighSpeedFlow is static and sends through HttpBox to a HighSpeedFlowListener. The
 * deprecated getFreeHighspeed instead uses the inherited box machinery: a BpDataLoader parses the
 * reply with PromotionParser in free-high-speed mode and reports to a LooperMessageHandler
 * carrying the caller's message id. notifyListener lets helpers post results back to the box's
 * listener.
 */
package com.cyvolio.downloadprovider.promotion;

import android.os.Handler;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.commonutil.MD5;
import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

public class PromotionBox extends BpBox {
    public static final String HIGH_SPEED_FLOW_URL = "http://mall.m.provider.example/cgi-bin/getFlow";

    public PromotionBox(Handler handler, Object boxObserver) {
        super(handler, boxObserver);
    }

    /**
     * Posts a message with the given what, arg1 and object, with arg2 fixed at -1, to the box's
     * listener; with no listener the result is dropped.
     */
    static void notifyListener(PromotionBox box, int what, int arg1, Object obj) {
        if (box.mListener != null) {
            box.mListener.obtainMessage(what, arg1, -1, obj).sendToTarget();
        }
    }

    /**
     * Reports the free high-speed outcome, tagging the user as member or non-member by VIP status.
     */
    static void reportFreeHs(boolean success) {
        StatReporter.reportFreeHs(LoginHelper.getInstance().isVip() ? "member" : "non_member",
                success ? "success" : "failure");
    }

    public static void getHighSpeedFlow() {
        StringBuffer sb = new StringBuffer();
        sb.append(HIGH_SPEED_FLOW_URL);
        sb.append("?userId=").append(LoginHelper.getInstance().getUserId());
        sb.append("&peerId=").append(AndroidConfig.getPeerid());
        sb.append("&pm=android&type=indexPop");
        sb.append("&version=").append(AndroidConfig.getVersionName());
        sb.append("&versionCode=").append(AndroidConfig.getVersionCode());
        // The timestamp is in seconds, not milliseconds.
        sb.append("&timestamp=").append(System.currentTimeMillis() / 1000);
        // The signature covers the whole URL built so far, base address included, so it must be
        // appended last; any parameter added after it would be unsigned.
        sb.append("&sign=" + GroupUtil.signUrlParams(sb.toString()));
        HighSpeedFlowListener listener = new HighSpeedFlowListener();
        HttpBox.getInstance().getString(sb.toString(), null, listener);
    }

    @Deprecated
    public void getFreeHighspeed(int msgId) {
        StringBuffer sb = new StringBuffer("http://verify.m.assistant.example/cgi-bin/get_flow");
        sb.append("?a=").append(BrothersApplication.getInstance().getString(R.string.version));
        sb.append("&b=").append(AndroidConfig.getIMEI());
        sb.append("&c=").append(AndroidConfig.getPeerid());
        // Parameter d is an MD5 digest of peer id, IMEI and a fixed salt, concatenated in that
        // order.
        sb.append("&d=").append(MD5.md5(AndroidConfig.getPeerid() + AndroidConfig.getIMEI() + "YOUR_SIGN_SALT"));
        sb.append("&e=").append(AndroidConfig.getPartnerId(BrothersApplication.getInstance().getApplicationContext()));
        // Empty when the user is not logged in.
        sb.append("&f=").append(LoginHelper.getInstance().isLogged() ? String.valueOf(LoginHelper.getInstance().getUserId()) : "");
        sb.append("&g=").append(PromotionUtil.getPromotionData());
        String strUrl = sb.toString();
        StringBuilder sb2 = new StringBuilder("gethighspeed:");
        sb2.append(strUrl);
        BpDataLoader dataLoader = new BpDataLoader(strUrl, "GET", null, new PromotionParser(1));
        dataLoader.setBpOnDataLoaderCompleteListener(new LooperMessageHandler(this, msgId));
        setBpFuture(dataLoader);
        runBox(this);
    }
}
