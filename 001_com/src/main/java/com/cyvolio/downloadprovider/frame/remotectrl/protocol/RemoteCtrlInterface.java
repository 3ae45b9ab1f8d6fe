/*
 * JavaScript bridge that the page calls back into. It logs page messages and forwards each server
 * reply to the protocol handler as message 1001, so parsing runs on the handler's looper rather
 * than the bridge thread.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.XLToast;

public class RemoteCtrlInterface {
    private static final String LOG_TAG = RemoteCtrlInterface.class.getSimpleName();
    /** JavaScript interface */
    public static final String NAMESPACE = "share";
    private Handler mHandler;

    public RemoteCtrlInterface(Handler handler) {
        this.mHandler = handler;
    }


    @JavascriptInterface
    public void logForJS(String log) {
        Log.i(LOG_TAG, "xl_remotectrl--->remotejs log " + log);
    }

    /**
     * 服务器命令返回
     * 
     * @param str 服务器执行结果
     */
    @JavascriptInterface
    public void respondControl(String command) {
        Log.i(LOG_TAG, "xl_remotectrl--->js reeive respondcontrol:" + command);
        // 命令的解析等工作交给协议处理器去做
        mHandler.obtainMessage(1001, command).sendToTarget();

    }

    /**
     * 显示提示消息
     */
    public void showRemoteToast(String text) {
        XLToast.showToast(BrothersApplication.getInstance(), XLToast.XLToastType.XLTOAST_TYPE_ACC, text);
    }

}
