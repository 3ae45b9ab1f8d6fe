/*
 * Decides whether an ad click launches an installed app or opens a landing page in a browser.
 * handleClick builds the click URL. When the ad carries an HTTP(S) deep link, handleClick calls
 * fetchAppLink, which sends a GET and blocks on an Exchanger until AppLinkCallback hands back a
 * status code and the result of parseAppLink, which reads App Links meta tags from the page head.
 * With an openable AppLink and a click id, openAppLink builds the launch Intent through
 * createAppLinkIntent; when no app is launched, control falls back to the browser path. Each
 * failure step pushes a numbered ErrInfo onto the calling thread's ErrInfoStack.
 */
package com.qq.e.comm.plugin.applink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.qq.e.comm.net.NetworkCallBack;
import com.qq.e.comm.net.NetworkClient;
import com.qq.e.comm.net.NetworkClientImpl;
import com.qq.e.comm.net.rr.PlainRequest;
import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.plugin.applink.ErrInfoStack.ErrInfo;
import com.qq.e.comm.plugin.controller.AdController;
import com.qq.e.comm.plugin.controller.event.AdEventType;
import com.qq.e.comm.plugin.controller.event.PluginEvent;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.StringUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AppLink {
    
    /**
     * The first three are filled by parseAppLink from the al:android:package, al:android:activity
     * and al:android:url meta tags; sourceUrl is the page URL the data was fetched from, set by
     * AppLinkCallback.
     */
    private String packageName;
    private String activityName;
    private String appUrl;
    private String sourceUrl;
    
    /**
     * 创建拉起已安装应用的Intent，应用无法打开时返回null
     */
    public static Intent createAppLinkIntent(Context context, AppLink al, String adId, String clickId) {
        Intent appLinkIntent = null;
        // Ad and click ids are substituted into the launched Uri, while the openability check
        // below is done on the raw appUrl without substitution.
        String url = AdUtil.replaceMacros(al.appUrl, adId, clickId);
        
        if (AdUtil.canOpenDeepLink(context, al.packageName, al.activityName, al.appUrl)) {
            appLinkIntent = AdUtil.createOpenIntent(context, al.packageName, al.activityName, Uri.parse(url));
            // 按App Links协议附加al_applink_data
            String targetUrl = al.sourceUrl;
            Bundle ald = new Bundle();
            ald.putString("target_url", targetUrl);
            ald.putString("user_agent", "GDT Union SDK 4.4");
            ald.putString("version", "1.0");
            Bundle adinfo = new Bundle();
            adinfo.putString("adid", adId);
            adinfo.putString("clickid", clickId);
            adinfo.putString("platform", "ads.example");
            // Ad and click ids go in a nested "ad" bundle inside al_applink_data rather than as
            // top-level extras.
            ald.putBundle("ad", adinfo);
            appLinkIntent.putExtra("al_applink_data", ald);
        }
        return appLinkIntent;
    }

    /**
     * 获取AppLink数据，返回状态码和解析结果，失败或获取不到时解析结果为null
     * 
     * @param fetchTimeout 未使用，固定最多等待4000毫秒
     */
    public static Pair<Integer, AppLink> fetchAppLink(String url, long fetchTimeout) {
        // The caller and AppLinkCallback meet here: the caller offers null and receives the
        // callback's pair of status code and AppLink, where the AppLink is null on any failure.
        Exchanger<Pair<Integer, AppLink>> exchanger = new Exchanger<Pair<Integer, AppLink>>();
        Request rr = new PlainRequest(url, Request.Method.GET, null);
        // Asks the server to include the "al" HTML meta tags that parseAppLink looks for.
        rr.addHeader("Prefer-Html-Meta-Tags", "al");
        NetworkCallBack cb = new AppLinkCallback(url, exchanger);
        NetworkClientImpl.getInstance().submit(rr, NetworkClient.Priority.High, cb);
        if (4000L > 0L) {
            try {
                // Blocks the calling thread for at most 4000 ms. -5003 means the wait was
                // interrupted and -5004 means no response in time; otherwise the code is the HTTP
                // status or the callback's -1, -5001 or -5002.
                return exchanger.exchange(null, 4000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return new Pair<Integer, AppLink>(-5003, null);
            } catch (TimeoutException e) {
                return new Pair<Integer, AppLink>(-5004, null);
            }
        } else {
            try {
                return exchanger.exchange(null);
            } catch (InterruptedException e) {
                return new Pair<Integer, AppLink>(-5003, null);
            }
        }
    }

    static String getClickId(String url, ClickUtil.AdRequest ar, ClickUtil.ClickCallback callback,
            ClickUtil.ClickConfig config) {
        Pair<Integer, JSONObject> clickInfo =
                ClickUtil.fetchClickInfo(url, 4000L, ar, callback, config);
        // Null when fetchClickInfo returns no JSON. optString gives an empty string when clickid
        // is absent, which the App Link branch of handleClick also treats as missing.
        return clickInfo.second != null ? clickInfo.second.optString("clickid") : null;
    }

    /**
     * 单个点击的处理，context用于跳转目标应用或浏览器，callback和config用于点击上报
     */
    @SuppressWarnings("unused")
    static <T> void handleClick(T cObj, Context context, ClickUtil.AdRequest ar, ClickUtil.ClickConfig config, ClickUtil.ClickCallback callback) {
        boolean isOpenOtherApp = false;
        // An empty click URL records code 1 and ends the click with no launch, no events and no
        // finishClick.
        String landingUrl = ClickUtil.buildClickUrl(ar.url, ar.adData, config.trackingType, config.extraParams);
        if (StringUtil.isEmpty(landingUrl)) {
            GDTLogger.e(String.format("NoClickURL_adParam:[%s]", ar.toString()));
            ErrInfoStack.pushErrInfo(new ErrInfo(1));
        } else {
            String deepLink = ClickUtil.getDeepLink(ar.adData);
            if (!StringUtil.isEmpty(deepLink)) {
                if (AdUtil.isHttpUrl(deepLink)) { // Deep Link是HTTP(S)链接，尝试获取App Link
                    // Synchronous fetch, so this call can hold the calling thread for up to 4000
                    // ms before any launch or browser step.
                    Pair<Integer, AppLink> alResult = fetchAppLink(deepLink, 4000L);
                    if (alResult.second != null) {
                        // If an AppLink was parsed but no matching app can be opened, nothing is
                        // pushed and control falls through to the browser path below.
                        if (AdUtil.canOpenDeepLink(context, alResult.second.packageName, alResult.second.activityName, alResult.second.appUrl)) { // 存在可打开的App Link应用
                            // The click id is requested with acttype=1 set on the click URL. The
                            // app is launched only with a non-empty id; otherwise code 4 is
                            // recorded and the browser path runs.
                            String clickId = getClickId(AdUtil.replaceQueryParam(landingUrl, "acttype", "1"),
                                    ar, callback, config);
                            if (!StringUtil.isEmpty(clickId)) {
                                isOpenOtherApp = openAppLink(context, ar, alResult.second, clickId);
                                if (!isOpenOtherApp) {
                                    ErrInfoStack.pushErrInfo(new ErrInfo(3));
                                }
                            } else {
                                ErrInfoStack.pushErrInfo(new ErrInfo(4));
                            }
                        }
                    } else {
                        ErrInfoStack.pushErrInfo(new ErrInfo(2));
                    }
                } else if (AdUtil.canOpenDeepLink(context, null, null, deepLink)) { // Deep Link拉活
                    String clickId = getClickId(AdUtil.replaceQueryParam(landingUrl, "acttype", "1"),
                            ar, callback, config);
                    Pair<String, String> appInfo = ClickUtil.resolveAppInfo(ar);
                    isOpenOtherApp = AdUtil.openInstalledApp(context,
                            appInfo != null ? appInfo.second : null, null, deepLink,
                            appInfo != null ? appInfo.first : null, clickId);
                    if (!isOpenOtherApp) {
                        ErrInfoStack.pushErrInfo(new ErrInfo(5));
                    }
                }
            }
            if (!isOpenOtherApp) { // 未拉起应用时打开落地页：先尝试三方浏览器，再按配置使用内置或系统浏览器，系统浏览器失败再走内置浏览器
                // Rebuilt with the same arguments as the first build, so it matches the URL that
                // was already checked as non-empty.
                landingUrl = ClickUtil.buildClickUrl(ar.url, ar.adData, config.trackingType, config.extraParams);
                if (!StringUtil.isEmpty(landingUrl)) {
                    // A null result means no third-party browser took the URL, so
                    // config.browserType decides the fallback.
                    String browserName = AdUtil.openThirdPartyBrowser(context, landingUrl);
                    if (browserName == null) {
                        switch (config.browserType) {
                            case InnerBrowser:
                                browserName = AdUtil.openInnerBrowser(context, landingUrl);
                                break;
                            case SysBrowser:
                                Intent sysBrowserIntent = new Intent();
                                sysBrowserIntent.setAction("android.intent.action.VIEW");
                                sysBrowserIntent.setData(Uri.parse(landingUrl));
                                sysBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // resolveActivity guards against starting an Intent no activity
                                // can handle; when none resolves, the inner browser is used
                                // instead.
                                if (sysBrowserIntent.resolveActivity(context
                                        .getPackageManager()) != null) {
                                    context.startActivity(sysBrowserIntent);
                                    GDTLogger.d("Browse with system browser");
                                    browserName = "SysBrowser";
                                } else {
                                    browserName = null;
                                }
                                if (browserName == null) {
                                    browserName = AdUtil.openInnerBrowser(context, landingUrl);
                                }
                                break;
                        }
                    }
                
                    // ADLeftApplication is sent only when the page opened outside the inner
                    // browser, and events reach only AdController instances.
                    if (!browserName.equals("InnerBrowser") && cObj instanceof AdController) {
                        ((AdController) cObj).dispatchEvent(new PluginEvent(AdEventType.ADLeftApplication, null));
                    }
                    Map<String, Object> extraParams = new HashMap<String, Object>();
                    // The name of the browser used, such as "SysBrowser" or "InnerBrowser", is
                    // reported with the click tracking.
                    extraParams.put("browserType", browserName);
                    ClickUtil.trackClick(landingUrl, ar.adData, callback, config, extraParams);
                }
            } else {
                if (cObj instanceof AdController) {
                    ((AdController) cObj).dispatchEvent(new PluginEvent(AdEventType.ADLeftApplication, null));
                }
            }
            // ADOpenOverlay and finishClick run after both the app-launch and browser outcomes.
            if (cObj instanceof AdController) {
                ((AdController) cObj).dispatchEvent(new PluginEvent(AdEventType.ADOpenOverlay, null));
            }
            ClickUtil.finishClick(cObj);
        }
    }
    
    /**
     * 广告包名与AppLink包名不冲突时尝试拉起AppLink应用
     * 
     * @return 成功拉起返回true
     */
    public static boolean openAppLink(Context ctx, ClickUtil.AdRequest ar, AppLink al, String clickId) {
        boolean success = false;
        // appInfo.first is passed on as the ad id and appInfo.second is compared as the ad's
        // package name.
        Pair<String, String> appInfo = ClickUtil.resolveAppInfo(ar);
        // The launch goes ahead when the ad's package is unknown, when the AppLink names no
        // package, or when both names match; differing packages return false without trying.
        if (appInfo == null || StringUtil.isEmpty(appInfo.second) || StringUtil.isEmpty(al.packageName) || appInfo.second.equals(al.packageName)) {
            Intent i = createAppLinkIntent(ctx, al, appInfo != null ? appInfo.first : null, clickId);
            if (i != null) {
                // Any exception from startActivity leaves success false, so handleClick records
                // code 3 and falls back to the browser.
                try {
                    ctx.startActivity(i);
                    success = true;
                } catch (Exception e) {

                }
            }
        }
        return success;
    }

    /**
     * @return null，解析失败或没有AppLink数据，有继续其它流程
     */
    static AppLink parseAppLink(String response) throws XmlPullParserException {
        // The response is read as XML, so markup the pull parser rejects surfaces as
        // XmlPullParserException to the caller.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(false);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(response));
        int eventType = parser.getEventType();
        String tagName = null;
        AppLink alheader = new AppLink();
        // Meta tags count only after the head start tag; any meta outside head is ignored.
        boolean inHead = false;
       
        while (eventType != XmlPullParser.END_DOCUMENT) {
            tagName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (tagName.equals("head")) {
                        inHead = true;
                    }
                    else if (inHead&&tagName.equals("meta")){    
                        // Properties other than the three al:android ones are ignored, and a
                        // repeated property overwrites the earlier value.
                        String property = parser.getAttributeValue(null, "property");
                        String content = parser.getAttributeValue(null, "content");
                        if ("al:android:url".equals(property)) {
                            alheader.appUrl = content;
                        } else if ("al:android:package".equals(property)) {
                            alheader.packageName = content;
                        } else if ("al:android:activity".equals(property)) {
                            alheader.activityName = content;
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("head".equals(tagName)) {
                       // Forcing END_DOCUMENT and continuing skips parser.next(), so nothing after
                       // the closing head tag is read.
                       eventType = XmlPullParser.END_DOCUMENT;
                       continue;
                    }
                    break;
            }
            try {
                eventType = parser.next();
            } catch (IOException e) {
                // A read failure stops parsing but keeps whatever values were collected so far.
                break;
            }
        }
        // Only appUrl is required; for example, a head holding only al:android:package yields null
        // even though packageName was set.
        if (StringUtil.isEmpty(alheader.appUrl)) {
            alheader = null;
        }
        return alheader;
    }
    
    public final String getPackageName() {
        return packageName;
    }
    
    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
