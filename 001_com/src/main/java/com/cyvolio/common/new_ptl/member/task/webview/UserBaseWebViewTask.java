/*
 * Abstract base for member tasks whose work happens in an H5 page inside a WebView. bindWebView
 * registers an XLJSWebViewBridge, and the page calls its sendMessage with a method name, a data
 * string and a callback name. The bridge either passes the data to the subclass's
 * onOperationResult or builds a JSON reply. Replies are built on the member manager's Handler and
 * delivered by callJavascript, which loads a javascript: URL only while the WebView still shows a
 * page on the same host as getPageUrl. bindWebView must run before loadStartUrl, and subclasses
 * supply getPageUrl and onOperationResult.
 */
package com.cyvolio.common.new_ptl.member.task.webview;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyvolio.common.base.XLLog;
import com.cyvolio.common.device.XLDeviceGen;
import com.cyvolio.common.encrypt.MD5;
import com.cyvolio.common.new_ptl.member.XLUserInfo;
import com.cyvolio.common.new_ptl.member.core.XLMemberManager;
import com.cyvolio.common.new_ptl.member.core.device.DeviceInfo;
import com.cyvolio.common.new_ptl.member.core.host.HostConfigManager;
import com.cyvolio.common.new_ptl.member.task.XLMemberTask;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 基于XLMemberTask并且基于H5 WebView
 * @ClassName UserBaseWebViewTask
 * @notify 1、基于addJavascriptInterface，拦截H5发送的请求，执行相应操作；以field定义js方法区分，js方法参数(指定为如下)
 *              1) methodName —— 请求的方法名称
 *              2) data —— 请求数据
 *              3) callBackMethodName —— 回调函数名称 （js方法）
 *         2、开始页面的url由getPageUrl提供
 */
public abstract class UserBaseWebViewTask extends XLMemberTask {


	//region 接入H5处理逻辑相关 js交互标签
	/**
     * webView bridge name and website method bridge name
     */
    protected String tag = getClass().getSimpleName();
    /**
     * The name under which the bridge object is exposed to the page's JavaScript. It stays empty
     * until bindWebView sets it, and unbindWebView removes the interface under this same name.
     */
    protected String bridgeName = "";
    /**
     * Holds the id as stored by setTaskId, which adds 9527, so it differs from the raw id passed
     * in.
     */
    protected int taskId;
    protected WebView webView;

    protected UserBaseWebViewTask(XLMemberManager manager) {
        super(manager);
    }

    public final void setTaskId(int taskId) {
        this.taskId = taskId + 9527;
    }


    private static final String JS_GET_USER_INFO = "xlGetUserInfo";
    private static final String JS_CLIENT_SDK_MESSAGE = "clientSDKMessage";
    // JavaScript call back
    private static String JS_PREFIX = "javascript:";
    
    /**
     * 绑定网页对象
     */
    public void bindWebView(@NonNull WebView webView) {
        this.bridgeName = "XLJSWebViewBridge";
        WeakReference<WebView> webViewWeakReference = new WeakReference<>(webView);
        this.webView = webViewWeakReference.get();
        // Registration happens only on API 17 and later, where only methods annotated with
        // @JavascriptInterface can be reached from the page. On older versions the page gets no
        // bridge, though bridgeName is still set.
        if (this.webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.webView.addJavascriptInterface(new XLJSWebViewBridge(), this.bridgeName);
        }
    }

    /**
     * 解绑网页
     */
    public final void unbindWebView() {
        if (webView != null) {
            // removeJavascriptInterface exists from API 11, so older devices skip that step. The
            // reference is cleared either way, after which the runs that callJavascript posts load
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface(this.bridgeName);
            }

            webView = null;
        }
    }

    /**
     * JS 通知
     */
    public class XLJSWebViewBridge {

        /**
         * 旧接口，不再使用 H5请求加载
         */
        @Deprecated
        private static final String JS_METHOD_AQSENDUSERDEVICEINFO = "aqSendUserDeviceInfo";

        /**
         * 旧接口，不再使用 H5接口通知处理情况
         */
        @Deprecated
        private static final String JS_METHOD_AQRECVOPERATIONRESULT = "aqRecvOperationResult";

        /**
         * H5 发送结果
         */
        private static final String JS_METHOD_NATIVERECVOPERATIONRESULT = "nativeRecvOperationResult";

        /**
         * H5 加载用户设备信息
         */
        private static final String JS_METHOD_NATIVEGETUSERDEVICEINFO = "nativeGetUserDeviceInfo";

        /**
         * H5 加载协议版本
         */
        private static final String JS_METHOD_NATIVEGETPROTOCOLVERSION = "nativeGetProtocolVersion";
        /**
         * H5 加载sessionid,userid
         */
        private static final String JS_METHOD_NATIVESENDUSERDEVICEINFO = "nativeGetUserInfo";


        /**
         * H5 调用入口，按方法名分发
         */
        @JavascriptInterface
        public void sendMessage(String methodName, String data, String callBackMethodName) {
            // Android calls interface methods on a WebView background thread, not the UI thread.
            // The send* replies therefore post their work to the manager's Handler, while
            // onOperationResult is called directly on this thread.
            XLLog.v("XLJSWebViewBridge","sendMessage method = "+methodName+" ;callback = "+callBackMethodName);
            // The deprecated aqSendUserDeviceInfo still gets the signed-parameter reply, and both
            // the old and the new result names pass the raw data string to onOperationResult.
            // Every other branch ignores the data argument.
            if (JS_METHOD_AQSENDUSERDEVICEINFO.equals(methodName)) {
                sendSignedParams(callBackMethodName);
            } else if (JS_METHOD_AQRECVOPERATIONRESULT.equals(methodName)
                    || JS_METHOD_NATIVERECVOPERATIONRESULT.equals(methodName)) {
                //结果通知
                onOperationResult(data);
            } else if (JS_METHOD_NATIVEGETUSERDEVICEINFO.equals(methodName)){
                sendDeviceInfo(callBackMethodName);
            } else if(JS_METHOD_NATIVEGETPROTOCOLVERSION.equals(methodName)){
                sendProtocolVersion(callBackMethodName);
            } else if(JS_METHOD_NATIVESENDUSERDEVICEINFO.equals(methodName)){
                sendSessionInfo(callBackMethodName);
            } else {
                // Any other name, including null, falls through to this branch. replyUserInfo
                // answers only xlGetUserInfo and sends nothing for the rest.
                replyUserInfo(methodName, callBackMethodName);
            }
        }
    }


    /**
     * 结果回调
     */
    public abstract void onOperationResult(String result);

    /**
     * 获取网页URL
     */
    public abstract String getPageUrl();

    /**
     * 加载开始页面
     */
    @Override
    public final boolean loadStartUrl() {
    	// 加载 网页
    	this.webView.loadUrl(getPageUrl());
        // Reports success without waiting for the page. webView is dereferenced above without a
        // check, so bindWebView must have run first.
        return true;
    }

    /**
     * Returns 0 by default; subclasses can override it. sendSignedParams, sendSessionInfo and
     * sendDeviceInfo use it when the logged-in user id is 0; replyUserInfo does not.
     */
    public long getFallbackUserId(){
        return 0;
    }

    /**
     * 获取包名开发者签名
     */
    protected final String getAppSignatureMd5(String packageName) {
        // Returns the MD5 of the first signing certificate of the named package, read through the
        // bound WebView's context. Any failure, including an unbound WebView or a missing package,
        // returns an empty string, which then goes into appKey and the signature data unchanged.
        try {
            return MD5.getMessageDigest(webView.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 通知调用JSMethod
     */
    protected final void callJavascript(String methodName, String params) {
        // Builds a javascript: URL that calls methodName with params as a single quoted string
        // argument. Backslashes are doubled before quotes are escaped, so the backslashes added
        // for quotes are not doubled again: params a'b\c become javascript:cb('a\'b\\c').
        final StringBuffer buffer = new StringBuffer();
        buffer.append(UserBaseWebViewTask.JS_PREFIX + methodName);
        // 转义后放入单引号字符串，避免参数内容破坏脚本
        buffer.append("('" + (params == null ? null : params.replace("\\", "\\\\").replace("'", "\\'")));
        buffer.append("')");
		XLLog.v(tag ,"call back to JS method = "+methodName);
        // The load is posted to the manager's Handler, so it runs on that Handler's thread
        // whatever thread called this method. When it runs, it loads only if a WebView is still
        // bound and its current URL has the same host as getPageUrl, so a reply is dropped once
        // the view has been unbound or has moved to another host.
        Handler handler = XLMemberManager.getInstance().getHandler();
        final UserBaseWebViewTask self = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 只回复本页面所在主机的页面
                if(self.webView != null && TextUtils.equals(Uri.parse(String.valueOf(self.webView.getUrl())).getHost(), Uri.parse(getPageUrl()).getHost()))
                    self.webView.loadUrl(buffer.toString());
            }
        });
    }

    /**
     * 通知获取用户信息
     */
    private void replyUserInfo(String methodName, String callbackMethodName) {
        // Only the xlGetUserInfo name gets a reply: a userInfo object holding sessionID, and
        // userID sent as a string. Unlike the other replies, it applies no fallback user id.
        if (UserBaseWebViewTask.JS_GET_USER_INFO.equals(methodName)) {
            JSONObject json = new JSONObject();
            try {
            	JSONObject userInfoJson = new JSONObject();
            	XLUserInfo userInfo = getManager().getUserInfo();
                userInfoJson.put("sessionID", userInfo.getStringValue(XLUserInfo.USERINFOKEY.SessionID));
                userInfoJson.put("userID", String.valueOf(userInfo.getLongValue(XLUserInfo.USERINFOKEY.UserID)));
                json.put("userInfo", userInfoJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callJavascript(callbackMethodName, json.toString());
        }
    }

    /**
     * 通知H5签名信息
     */
    public void sendSignedParams(final String callbackMethodName) {
        // Runs on the manager's Handler and answers with appid, packageName, deviceId, sdkVersion,
        // sessionId, userId, appKey and an MD5 signature over those values.
        Handler handler = XLMemberManager.getInstance().getHandler();
        final UserBaseWebViewTask self = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    XLUserInfo userInfo = XLMemberManager.getInstance().getUserInfo();
                    json.put("appid", String.valueOf(XLMemberManager.getInstance().getAppId()));
                    json.put("packageName", XLMemberManager.getInstance().getPackageName());
                    json.put("deviceId", XLMemberManager.getInstance().getDeviceId());
                    json.put("sdkVersion", XLMemberManager.getInstance().getSdkVersion());
                    long userId = userInfo.getLongValue(XLUserInfo.USERINFOKEY.UserID);
                    // A user id of 0 is replaced by getFallbackUserId, and the replaced value is
                    // the one both the reply and the signature carry.
                    if(userId==0)
                        userId = getFallbackUserId();
                    String sessionId = userInfo.getStringValue(XLUserInfo.USERINFOKEY.SessionID);
                    json.put("sessionId", sessionId);
                    json.put("userId", userId);
                    String appKey = getAppSignatureMd5(XLMemberManager.getInstance().getPackageName());
                    json.put("appKey", appKey);

                    // The signature input is appId, packageName, sessionId (only when non-empty),
                    // userId, appKey, sdkVersion and a fixed suffix, joined with no separators.
                    // For example, appId 10, package a.b, no session and userId 7 give 10a.b7
                    // followed by appKey, sdkVersion and the suffix.
                    StringBuffer signatureData = new StringBuffer();
                    signatureData.append(XLMemberManager.getInstance().getAppId());
                    signatureData.append(XLMemberManager.getInstance().getPackageName());
                    sessionId = userInfo.getStringValue(XLUserInfo.USERINFOKEY.SessionID);
                    if (!TextUtils.isEmpty(sessionId)) {
                        signatureData.append(sessionId);
                    }
                    signatureData.append(String.valueOf(userId));
                    signatureData.append(appKey);
                    signatureData.append(XLMemberManager.getInstance().getSdkVersion());
                    signatureData.append("SIGNATURE_SALT_PLACEHOLDER");
                    XLLog.v(self.getClass().getSimpleName(), "get signature data");
                    json.put("signature", MD5.encrypt(signatureData.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after a JSONException too, so a failed put still sends every field
                // added before it.
                callJavascript(callbackMethodName, json.toString());
            }
        });
    }

    /**
     * 通知H5获取sessionid和用户ID
     */
    protected final void sendSessionInfo(final String callbackMethodName){
        // Replies with session and userid only, with the user id falling back to getFallbackUserId
        // when it is 0. These key names are spelled differently from the sessionId and userId keys
        // of sendSignedParams.
        Handler handler = XLMemberManager.getInstance().getHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    XLUserInfo userInfo = XLMemberManager.getInstance().getUserInfo();
                    long userId = userInfo.getLongValue(XLUserInfo.USERINFOKEY.UserID);
                    if(userId==0)
                        userId = getFallbackUserId();
                    String sessionId = userInfo.getStringValue(XLUserInfo.USERINFOKEY.SessionID);
                    json.put("session", sessionId);
                    json.put("userid", userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callJavascript(callbackMethodName, json.toString());
            }
        });
    }

    /**
     * 通知H5获取设备信息
     */
    protected final void sendDeviceInfo(final String callbackMethodName){
        // Builds the fullest reply: fixed platform and protocol version strings, device model,
        // name and OS version, device sign, network and provider, app and package data, session
        // and user id, appKey, a signature, the core main host and any extras from the subclass.
        Handler handler = XLMemberManager.getInstance().getHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    XLUserInfo userInfo = XLMemberManager.getInstance().getUserInfo();
                    // These two fixed values are sent unchanged; sendProtocolVersion replies with
                    // a different fixed protocolVersion.
                    json.put("platformVersion","10");
                    json.put("protocolVersion","301");

                    // 获取设备型号
                    json.put("deviceModel", DeviceInfo.getModel());
                    // 获取设备名
                    json.put("deviceName", DeviceInfo.getName());
                    // 获取OS版本号
                    json.put("OSVersion", Build.VERSION.RELEASE);

                    json.put("devicesign", XLDeviceGen.getInstance().getDeviceIdSign());

                    // netWorkType 设备网络类型
                    json.put("netWorkType", getManager().getNetworkType());
                    json.put("providerName", getManager().getProviderName());

                    //应用ID
                    json.put("appid",String.valueOf(getManager().getAppId()));
                    //应用名称
                    json.put("appName","ANDROID-"+getManager().getPackageName());
                    //客户端版本号
                    json.put("clientVersion", getManager().getClientVersion());
                    //sdk版本
                    json.put("sdkVersion",String.valueOf(getManager().getSdkVersionCode()));
                    json.put("packageName", getManager().getPackageName());
                    long userId = userInfo.getLongValue(XLUserInfo.USERINFOKEY.UserID);
                    if(userId==0)
                        userId = getFallbackUserId();
                    String sessionId = userInfo.getStringValue(XLUserInfo.USERINFOKEY.SessionID);
                    json.put("session", sessionId);
                    json.put("userid", userId);
                    String appKey = getAppSignatureMd5(getManager().getPackageName());
                    json.put("appKey", appKey);

                    // Uses the same concatenation order as sendSignedParams, but the version part
                    // here is getSdkVersionCode rather than getSdkVersion, so the two signatures
                    // are computed from different version values.
                    StringBuffer signatureData = new StringBuffer();
                    signatureData.append(getManager().getAppId());
                    signatureData.append(getManager().getPackageName());
                    sessionId = userInfo.getStringValue(XLUserInfo.USERINFOKEY.SessionID);
                    if (!TextUtils.isEmpty(sessionId)) {
                        signatureData.append(sessionId);
                    }
                    signatureData.append(String.valueOf(userId));
                    signatureData.append(appKey);
                    signatureData.append(String.valueOf(getManager().getSdkVersionCode()));
                    signatureData.append("SIGNATURE_SALT_PLACEHOLDER");
                    XLLog.v(UserBaseWebViewTask.this.getClass().getSimpleName(), "get signature data");
                    json.put("signature", MD5.encrypt(signatureData.toString()));
                    // Read from HostConfigManager when the reply is built, not when the task was
                    // created.
                    json.put("mainHost", HostConfigManager.getInstance().getConfig().coreMainHost);

                    // Extras are put last, so an extra whose key matches a built-in field replaces
                    // that field. JSONObject.put with a null value removes that key instead, and
                    // null entries are skipped.
                    Map<String,Object> extraParams = getExtraParams();
                    if(extraParams!=null && extraParams.size()>0){
                        for(Map.Entry<String,Object> entry:extraParams.entrySet()){
                            if(entry!=null)
                                json.put(entry.getKey(),entry.getValue());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callJavascript(callbackMethodName, json.toString());
            }
        });
    }

    /**
     * 通知H5协议版本号
     */
    protected final void sendProtocolVersion(final String callbackMethodName){
        // Always answers errorCode 0 and protocolVersion 1000, whatever the page sends.
        Handler handler = XLMemberManager.getInstance().getHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("errorCode", 0);
                    json.put("protocolVersion","1000");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callJavascript(callbackMethodName, json.toString());
            }
        });
    }

    /**
     * 额外放入到发送给H5的设备信息中的参数
     */
    public Map<String,Object> getExtraParams(){
        // The default adds nothing; sendDeviceInfo treats null and an empty map the same way.
        return null;
    }

    //endregion


    /**
     * 向H5发送客户端SDK消息
     */
    public final void sendClientSdkMessage(String rechargeUrl) {
        // Calls the page's clientSDKMessage function with the given string as its single argument,
        // escaped and host-checked like every other reply.
        callJavascript(UserBaseWebViewTask.JS_CLIENT_SDK_MESSAGE, rechargeUrl);
    }
}
