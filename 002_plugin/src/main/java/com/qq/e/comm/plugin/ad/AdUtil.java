/*
 * Static helpers for an ad plugin, plus a plain holder of one ad's attributes (position id, size,
 * type, bid type, status, error code, trace id, download state and extra JSON). The send methods
 * build a JSON envelope from the manager's base info, add a "plc" placement object and a "biz"
 * object, then submit it as an S2SSRequest through the shared network client. The click paths open
 * the plugin's own browser activity or a third-party browser, then report the click. Other helpers
 * open installed apps through launch or deep-link intents, check the mini card path, edit query
 * parameters and macros in URLs, and turn download error bit flags into messages.
 */
package com.qq.e.comm.plugin.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.net.NetworkCallBack;
import com.qq.e.comm.net.NetworkClient;
import com.qq.e.comm.net.NetworkClientImpl;
import com.qq.e.comm.net.rr.S2SSRequest;
import com.qq.e.comm.plugin.applink.ClickUtil;
import com.qq.e.comm.plugin.download.ApkInfo;
import com.qq.e.comm.plugin.download.DownloadManager;
import com.qq.e.comm.plugin.report.AdUrlBuilder;
import com.qq.e.comm.plugin.report.UrlReporter;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.ControllerBuilder;
import com.qq.e.comm.plugin.webview.event.AdEventType;
import com.qq.e.comm.plugin.webview.event.PluginEvent;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.Md5Util;
import com.qq.e.comm.util.StringUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtil {

    /**
     * The instance fields are plain values set and read through the final accessors below; no
     * method in this class reads or checks them.
     */
    private String posId;
    private int  adType;
    private int  width;
    private int  height;
    private int  bidType;
    private int  adStatus;
    private int  errorCode;
    private String traceId;
    private int  downloadState;
    private JSONObject extInfo;

    /**
     * Converts with the display density, and the cast truncates toward zero, so 10 dip at density
     * 1.5 gives 15 and 7 dip at 1.5 (10.5) gives 10.
     */
    public static int dipToPx(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Adds 0.5 before truncating, so it rounds to the nearest dip: 100 px at density 1.5 is 66.67
     * + 0.5, which gives 67; 300 px at density 2.0 gives 150.
     */
    public static int pxToDip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void setAdType(int adType) {
        this.adType = adType;
    }

    // Stores the given height.
    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getAdType() {
        return adType;
    }

    public final int getWidth() {
        return width;
    }

    public final String getTraceId() {
        return traceId;
    }

    public final void setExtInfo(JSONObject extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Returns null for a null size, and the callers pass that to putOpt, which leaves the "plc"
     * key out of the envelope rather than writing null.
     */
    private static JSONObject buildPlacementInfo(AdSize adSize) throws JSONException {
        if (adSize == null) {
            return null;
        }
        JSONObject placementInfo = new JSONObject();
        placementInfo.putOpt("posid", adSize.getPosId());
        placementInfo.putOpt("adw", Integer.valueOf(adSize.getWidth()));
        placementInfo.putOpt("adh", Integer.valueOf(adSize.getHeight()));
        placementInfo.putOpt("adtype", Integer.valueOf(adSize.getAdType().getValue()));
        return placementInfo;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final JSONObject getExtInfo() {
        return this.extInfo;
    }

    /**
     * Puts the target id into both the target and the seller parameter, so both carry the same
     * value; the click id comes from the same ApkInfo.
     */
    @SuppressLint({"DefaultLocale"})
    private static String buildTraceUrl(int actionId, ApkInfo apkInfo) {
        return String.format("http://trace.example/trace_a.fcg?actionid=%d&targettype=6&tagetid=%s&sellerid=%s&clickid=%s", new Object[]{Integer.valueOf(actionId), apkInfo.getTargetId(), apkInfo.getTargetId(), apkInfo.getClickId()});
    }

    /**
     * Values strictly greater than 1048576 are shown in megabytes, anything else in kilobytes:
     * 1048576 gives "1024.00 K" and 2097152 gives "2.00 M"; Locale.ENGLISH keeps the decimal
     * separator a dot on every device.
     */
    public static String formatSize(long size) {
        return size > 1048576 ? String.format(Locale.ENGLISH, "%.2f M", new Object[]{Float.valueOf(((float) size) / 1048576.0f)}) : String.format(Locale.ENGLISH, "%.2f K", new Object[]{Float.valueOf(((float) size) / 1024.0f)});
    }

    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Same as the three-argument form with no ad size, so the envelope carries no "plc" object.
     */
    public static void sendMsg(int code, JSONObject data) {
        sendMsg(code, data, null);
    }

    public final void setBidType(int bidType) {
        this.bidType = bidType;
    }

    /**
     * Stops with a log line if the manager cannot build base info. Otherwise "biz" holds the code
     * and the caller's data, and the request goes out at low priority. Only JSONException is
     * caught, so other exceptions reach the caller.
     */
    public static void sendMsg(int code, JSONObject data, AdSize adSize) {
        try {
            JSONObject baseInfo = GDTADManager.getInstance().buildS2SSBaseInfo();
            if (baseInfo == null) {
                GDTLogger.e("Fail while build S2SS MSG Info");
                return;
            }
            baseInfo.putOpt("plc", buildPlacementInfo(adSize));
            JSONObject bizInfo = new JSONObject();
            bizInfo.putOpt("code", Integer.valueOf(code));
            bizInfo.putOpt("data", data);
            baseInfo.put("biz", bizInfo);
            S2SSRequest s2SSRequest = new S2SSRequest("http://sdk.example/msg", baseInfo.toString().getBytes());
            GDTLogger.d("SendMsg2SDKServer: " + baseInfo.toString());
            NetworkClientImpl.getInstance().submit(s2SSRequest, NetworkClient.Priority.Low);
        } catch (JSONException e) {
            GDTLogger.e("Exception while send S2SS MSG", e);
        }
    }

    public final void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public final int getAdStatus() {
        return adStatus;
    }

    /**
     * Sub type 1 reports action 130 and every other sub type reports action 5; the install and
     * installed reporters below follow the same two-way split with their own action ids.
     */
    public static void reportDownLoadAction(ApkInfo apkInfo) {
        if (apkInfo.getSubType() == 1) {
            UrlReporter.send(buildTraceUrl(130, apkInfo), true);
        } else {
            UrlReporter.send(buildTraceUrl(5, apkInfo), true);
        }
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Runs only when include_gdt_js is not 1, while handleJsClick runs only when it is not 0. A
     * value of 0 takes this path, 1 takes the JS path, and any other value satisfies both. The
     * browser opens before the Clicked event is dispatched.
     */
    public static void handleBrowserClick(AdController adController, String jumpUrl) {
        JSONObject extInfo = adController.getAdData();
        if (extInfo.optInt("include_gdt_js") != 1) {
            startInnerBrowser(adController, jumpUrl);
            adController.dispatchEvent(new PluginEvent(AdEventType.Clicked, extInfo));
            JSONObject config = extInfo.optJSONObject("cfg");
            // The record link is sent and a click report is made only for ads whose cfg.pt is 23
            // and whose "rl" is non-empty; other ads just open the browser and raise the event.
            if (config != null && config.optInt("pt") == 23) {
                String recordLink = extInfo.optString("rl");
                if (!StringUtil.isEmpty(recordLink)) {
                    UrlReporter.send(recordLink);
                    reportInnerBrowserClick(adController, recordLink, extInfo);
                }
            }
        }
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * Unlike handleBrowserClick, this path dispatches no Clicked event and has no pt check: a
     * non-empty "rl" from params is enough to send the link and report the click.
     */
    public static void handleJsClick(AdController controller, String url, JSONObject params) {
        if (params.optInt("include_gdt_js") != 0) {
            startInnerBrowser(controller, url);
            String reportUrl = params.optString("rl");
            if (!StringUtil.isEmpty(reportUrl)) {
                UrlReporter.send(reportUrl);
                reportInnerBrowserClick(controller, reportUrl, params);
            }
        }
    }

    /**
     * FEEDS ads are always reported; any other type is reported only when AdUrlBuilder enables
     * get-ad reporting for this position id. It catches Throwable, so no failure here reaches the
     * caller.
     */
    public static void sendGetAdRequest(String traceId, String posId, AdSize adSize, Map<String, Object> extData, NetworkCallBack networkCallBack) {
        if (adSize.getAdType() == AdType.FEEDS || AdUrlBuilder.isGetAdReportEnabled(posId)) {
            try {
                JSONObject baseInfo = GDTADManager.getInstance().buildS2SSBaseInfo();
                if (baseInfo == null) {
                    GDTLogger.e("Fail while build S2SS ADGET Info");
                    return;
                }
                baseInfo.putOpt("plc", buildPlacementInfo(adSize));
                baseInfo.putOpt("biz", buildBizInfo(posId, traceId, extData));
                S2SSRequest s2SSRequest = new S2SSRequest("http://sdk.example/getad", baseInfo.toString().getBytes());
                NetworkClientImpl.getInstance().submit(s2SSRequest, NetworkClient.Priority.Mid, null);
                GDTLogger.d("sendGetAdRequest2SDKServer: " + baseInfo.toString());
            } catch (Throwable th) {
                GDTLogger.e("Exception while send S2SS ADGET", th);
            }
        }
    }

    public final int getDownloadState() {
        return downloadState;
    }

    /**
     * Uses the same gate as sendGetAdRequest, with the click-report switch. On top of the shared
     * envelope it adds a hashed Wi-Fi SSID to the "c" device object when that object exists, plus
     * the embed flag and the native view.
     */
    public static void sendClickRequest(String traceId, String posId, JSONObject extInfo, AdSize adSize, NativeAdHolder nativeAdHolder, Map<String, Object> extData) {
        if (adSize.getAdType() != AdType.FEEDS && !AdUrlBuilder.isClickReportEnabled(posId)) {
            return;
        }
        try {
            JSONObject baseInfo = GDTADManager.getInstance().buildS2SSBaseInfo();
            if (baseInfo == null) {
                GDTLogger.e("Fail while build S2SS ADClk Info");
                return;
            }
            if (baseInfo != null) {
                JSONObject deviceInfo = baseInfo.optJSONObject("c");
                if (deviceInfo != null) {
                    deviceInfo.putOpt("ssid", getWifiSsid(GDTADManager.getInstance().getAppContext()));
                }
            }
            baseInfo.putOpt("plc", buildPlacementInfo(adSize));
            JSONObject bizInfo = buildBizInfo(posId, traceId, extData);
            // Written as 1 or 0 instead of a boolean, so the server always gets an integer for
            // this key.
            bizInfo.put("tbsEmbed", ControllerBuilder.isTbsEmbedEnabled() ? 1 : 0);
            if (nativeAdHolder != null) {
                bizInfo.putOpt("nativeAdView", nativeAdHolder.getNativeView());
            }
            // Only product type 25 carries the installed-state check for the one fixed package
            // name; every other product type leaves that key out.
            if (extInfo != null && extInfo.optInt("producttype") == 25) {
                bizInfo.putOpt("jdInstalled", Boolean.valueOf(isPackageInstalled(GDTADManager.getInstance().getAppContext(), "com.jingdong.app.mall")));
            }
            baseInfo.putOpt("biz", bizInfo);
            S2SSRequest s2SSRequest = new S2SSRequest("http://sdk.example/click", baseInfo.toString().getBytes());
            NetworkClientImpl.getInstance().submit(s2SSRequest, NetworkClient.Priority.Mid);
            GDTLogger.d("sendClickRequest2SDKServer: " + baseInfo.toString());
        } catch (JSONException e) {
            GDTLogger.e("Exception while send S2SS ADClk", e);
        }
    }

    /**
     * The same three keys serve every request type: "threadid" holds the position id, "req" the
     * caller's identifier, and "resp" the extra map converted to JSON.
     */
    private static JSONObject buildBizInfo(String posId, String traceId, Map<String, Object> extData) throws JSONException {
        JSONObject bizInfo = new JSONObject();
        bizInfo.putOpt("threadid", posId);
        bizInfo.putOpt("req", traceId);
        bizInfo.putOpt("resp", new JSONObject(extData));
        return bizInfo;
    }

    /**
     * The exposure URL list is flattened with List.toString into the "req" slot, where the other
     * requests put the trace id, so the server sees text like "[u1, u2]" there.
     */
    public static void sendExposureRequest(List<String> exposureUrls, String posId, AdSize adSize, Map<String, Object> extData, NetworkCallBack networkCallBack) {
        if (adSize.getAdType() == AdType.FEEDS || AdUrlBuilder.isExposureReportEnabled(posId)) {
            try {
                JSONObject baseInfo = GDTADManager.getInstance().buildS2SSBaseInfo();
                if (baseInfo == null) {
                    GDTLogger.e("Fail while build S2SS ADExp Info");
                    return;
                }
                baseInfo.putOpt("plc", buildPlacementInfo(adSize));
                baseInfo.putOpt("biz", buildBizInfo(posId, exposureUrls.toString(), extData));
                S2SSRequest s2SSRequest = new S2SSRequest("http://sdk.example/disp", baseInfo.toString().getBytes());
                NetworkClientImpl.getInstance().submit(s2SSRequest, NetworkClient.Priority.Mid, null);
                GDTLogger.d("sendExposureRequest2SDKServer: " + baseInfo.toString());
            } catch (JSONException e) {
                GDTLogger.e("Exception while send S2SS ADExp", e);
            }
        }
    }

    /**
     * Returns true, after logging the action that was refused, only when the status equals
     * AdState.DESTROYED; callers can use it as an early-exit guard.
     */
    public static boolean checkWebViewDestroyed(int status, String action) {
        if (status != AdState.DESTROYED) {
            return false;
        }
        GDTLogger.e("WebView has been destoryed, cant not " + action);
        return true;
    }

    /**
     * An empty name returns false without a lookup. A missing package makes getPackageInfo throw,
     * which the catch turns into false, so any lookup error reads as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        if (!StringUtil.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                if (packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS) != null) {
                    installed = true;
                }
                return installed;
            } catch (Throwable th) {
            }
        }
        return false;
    }

    /**
     * Ad and click id macros are filled with "unknown" here, because only resolvability matters.
     * An http or https link always returns false, so web links never count as deep links;
     * otherwise the result is whether an activity resolves with MATCH_DEFAULT_ONLY.
     */
    public static boolean canOpenDeepLink(Context context, String packageName, String className, String scheme) {
        Uri uri = null;
        if (!StringUtil.isEmpty(scheme)) {
            String deepLink = replaceMacros(scheme, null, null);
            uri = Uri.parse(deepLink);
            if (!("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
                Intent intent = createOpenIntent(context, packageName, className, uri);
                return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
            }
        }
        return false;
    }

    /**
     * Refuses when there is neither a scheme nor a package, or when a scheme is given but no
     * activity resolves it. With no scheme, replaceMacros returns it unchanged, uri stays null,
     * and createOpenIntent falls back to the package's launch intent.
     */
    public static boolean openInstalledApp(Context context, String packageName, String className, String scheme, String adId, String clickId) {
        boolean cannotOpen = (StringUtil.isEmpty(scheme) && StringUtil.isEmpty(packageName)) || (!StringUtil.isEmpty(scheme) && !canOpenDeepLink(context, packageName, null, scheme));
        if (cannotOpen) {
            return false;
        }
        try {
            Uri uri = null;
            String deepLink = replaceMacros(scheme, adId, clickId);
            if (!StringUtil.isEmpty(deepLink)) {
                uri = Uri.parse(deepLink);
            }
            Intent intent = createOpenIntent(context, packageName, null, uri);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Throwable th) {
            // Any failure while starting the activity is reported and the method returns false
            // instead of throwing.
            GDTLogger.report("ExceptionIn DownClickRunnable.startInstalledAPP", th);
        }
        return false;
    }

    /**
     * Builds a market detail URI from the app id, the configured ref (with a fixed default when
     * the config is empty), the nonce and signature pair, and fixed flags. It then starts it as a
     * new task. Status 1 and the URL are stored on the ApkInfo only after startActivity returns.
     * Any throwable, including a null pair, yields false.
     */
    public static boolean launchMiniCard(ApkInfo apkInfo, Pair<String, String> signature) {
        boolean launched = true;
        try {
            String appId = apkInfo.getAppId();
            String miniCardRef = GDTADManager.getInstance().getSM().getString("miniCardRef");
            StringBuilder stringBuilder = new StringBuilder(String.format("market://app.xiaomi.com/detailmini?id=%s", new Object[]{appId}));
            stringBuilder.append("&ref=").append(StringUtil.isEmpty(miniCardRef) ? "Example-Ads" : miniCardRef);
            stringBuilder.append("&refPosition=").append(0);
            stringBuilder.append("&startDownload=false");
            stringBuilder.append("&appClientId=").append("YOUR_APP_CLIENT_ID");
            stringBuilder.append("&nonce=").append(signature.first);
            stringBuilder.append("&appSignature=").append(signature.second);
            stringBuilder.append("&finishWhenDownload=true");
            GDTLogger.d("MiniCardUrlScheme=" + stringBuilder);
            String miniCardUrl = stringBuilder.toString();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(miniCardUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GDTADManager.getInstance().getAppContext().startActivity(intent);
            apkInfo.setStatus(1);
            apkInfo.setMiniCardUrl(miniCardUrl);
            GDTLogger.d("MiniCard launched.");
        } catch (Throwable th) {
            GDTLogger.d("Launching MiniCard encountered error: " + th.getMessage());
            launched = false;
        }
        return launched;
    }

    /**
     * Parses the archive's manifest and compares package names exactly. A missing file, or an
     * archive the package manager cannot parse, yields false.
     */
    public static boolean isApkMatchPackage(File file, String packageName, Context context) {
        boolean matches = false;
        if (!(file == null || !file.exists())) {
            PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (packageArchiveInfo != null) {
                matches = packageArchiveInfo.packageName.equals(packageName);
            }
        }
        return matches;
    }

    /**
     * Returns the url unchanged when the url, key or value is empty. The value is appended as
     * given, with no encoding. "?" is used when the url has no "?" yet, otherwise "&", so
     * "a.com/p" plus k=v gives "a.com/p?k=v" and "a.com/p?x=1" gives "a.com/p?x=1&k=v".
     */
    public static String appendQueryParam(String url, String key, String value) {
        if (StringUtil.isEmpty(key) || StringUtil.isEmpty(value) || StringUtil.isEmpty(url)) {
            return url;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append(url.contains("?") ? "&" : "?");
        stringBuilder.append(key).append("=").append(value);
        return stringBuilder.toString();
    }

    public final int getHeight() {
        return height;
    }

    public final int getBidType() {
        return bidType;
    }

    public final void setPosId(String posId) {
        this.posId = posId;
    }

    public final String getPosId() {
        return posId;
    }

    /**
     * Returns 2 for a large or xlarge screen layout, 1 for smaller ones, and 0 only if reading the
     * configuration throws.
     */
    public static int getDeviceType(Context context) {
        int deviceType = 0;
        try {
            deviceType = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
        } catch (Exception e) {
            GDTLogger.d("Get device type encounter exception: " + e.getMessage());
        }
        return deviceType;
    }

    /**
     * From API 17 the platform wraps a UTF-8 SSID in double quotes, so "\"Home\"" becomes Home
     * before hashing. A non-empty SSID is returned as its MD5 form; an empty or null one is
     * returned as it is. Any exception leaves whatever value had been reached, possibly null.
     */
    public static String getWifiSsid(Context context) {
        String ssid = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            ssid = wifiManager.getConnectionInfo().getSSID();
            GDTLogger.d("WifiSsid=" + ssid);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            if (!StringUtil.isEmpty(ssid)) {
                ssid = Md5Util.encode(ssid);
            }
        } catch (Exception e) {
            GDTLogger.d("get wifi ssid encountered exception: " + e.getMessage());
        }
        return ssid;
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, so any Context, including the application context, can start
     * it. It always returns the marker string "InnerBrowser", since a failed start throws instead
     * of returning.
     */
    public static String openInnerBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setClassName(context, getAdActivityClassName());
        intent.putExtra("gdt_activity_delegate_name", "innerBrowser");
        intent.putExtra("url", url);
        intent.putExtra("appid", GDTADManager.getInstance().getAppStatus().getAPPID());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        GDTLogger.d("Browse with sdk browser");
        return "InnerBrowser";
    }

    /**
     * A class name configured in the manager takes precedence over the built-in default activity
     * name.
     */
    public static String getAdActivityClassName() {
        String adActivityClazz = GDTADManager.getInstance().getADActivityClazz();
        return adActivityClazz != null ? adActivityClazz : "com.qq.e.ads.AdActivity";
    }

    /**
     * Product types 19, 12, 5 and 38 count as app products; 38 is also the mini card type, which
     * is why parseAppInfo checks the mini card case first.
     */
    public static boolean isAppProduct(JSONObject adInfo) {
        if (adInfo != null) {
            int productType = adInfo.optInt("producttype");
            if (productType == 19 || productType == 12 || productType == 5 || productType == 38) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes its Context from the ad view's root view and adds no NEW_TASK flag. On Android such a
     * start needs an Activity context, so the ad view must be attached to an activity.
     */
    private static void startInnerBrowser(AdController adController, String url) {
        Context context = adController.getView().getRootView().getContext();
        Intent intent = new Intent();
        intent.setClassName(context, getAdActivityClassName());
        intent.putExtra("gdt_activity_delegate_name", "innerBrowser");
        intent.putExtra("url", url);
        intent.putExtra("appid", GDTADManager.getInstance().getAppStatus().getAPPID());
        context.startActivity(intent);
    }

    /**
     * The click callback takes its position id, ad type and trace id from the controller's ad
     * info, not from the JSON params. The extra map marks the click as coming from the inner
     * browser.
     */
    private static void reportInnerBrowserClick(AdController adController, String url, JSONObject params) {
        String posId = adController.getAdInfo().getPosId();
        AdType adType = adController.getAdInfo().getAdType();
        String traceId = adController.getAdInfo().getTraceId();
        ClickUtil.ClickCallback clickCallback = new ClickUtil.ClickCallback(posId, adType, traceId);
        Map<String, Object> extra = new HashMap<>();
        extra.put("browserType", ClickUtil.BrowserType.InnerBrowser);
        ClickUtil.performClick(url, params, clickCallback, null, extra);
    }

    /**
     * Browser packages come from the comma-separated "thirdPartyBrowser" setting and are shuffled
     * on each call. A package whose flag in BrowserPreference is already true is skipped. Once
     * every listed package has been used, or none resolves, the method returns null.
     */
    public static String openThirdPartyBrowser(Context context, String url) {
        String packageName = null;
        String browserList = GDTADManager.getInstance().getSM().getString("thirdPartyBrowser");
        GDTLogger.d("browserListStr:" + browserList);
        Intent intent;
        if (StringUtil.isEmpty(browserList)) {
            intent = null;
        } else {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SharedPreferences sharedPreferences = context.getSharedPreferences("BrowserPreference", Context.MODE_PRIVATE);
            List browsers = Arrays.asList(TextUtils.split(browserList, ","));
            Collections.shuffle(browsers);
            GDTLogger.d("Shuffled browserList:" + browsers.toString());
            Iterator it = browsers.iterator();
            // Pick the first browser not used before that can handle the intent.
            boolean found = false;
            while (it.hasNext()) {
                String browser = (String) it.next();
                // setPackage changes the shared intent on each try, so after a break the intent
                // still targets the browser that resolved.
                if (!sharedPreferences.getBoolean(browser, false) && intent.setPackage(browser).resolveActivity(context.getPackageManager()) != null) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                intent = null;
            }
        }
        if (intent != null) {
            packageName = intent.getPackage();
            try {
                context.startActivity(intent);
                // Marks the package as used only after startActivity succeeds, so a browser that
                // fails to start can be tried again on a later call; apply writes in the
                // background.
                SharedPreferences.Editor edit = context.getSharedPreferences("BrowserPreference", Context.MODE_PRIVATE).edit();
                edit.putBoolean(packageName, true);
                edit.apply();
                GDTLogger.d("Browse with third-party browser, package name is: " + packageName);
            } catch (Exception e) {
                GDTLogger.d("Browse with " + packageName + " encounter exception: " + e.getMessage());
                packageName = null;
            }
        }
        return packageName;
    }

    /**
     * The key is placed into the regex as written, so regex metacharacters in a key are
     * interpreted. Every match keeps its leading "?", "&" or "#" and gets a new value: "a?x=1&y=2"
     * with y=3 gives "a?x=1&y=3". With no match, the call falls back to appendQueryParam.
     */
    public static String replaceQueryParam(String url, String key, String value) {
        String result = null;
        String regex = "(\\?|&|#)" + key + "=([^&#]*)";
        String param = key + "=" + value;
        Matcher matcher = Pattern.compile(regex).matcher(url);
        StringBuffer stringBuffer = new StringBuffer();
        boolean found = false;
        while (matcher.find()) {
            // quoteReplacement stops "$" or "\" in the value from being read as group references
            // by appendReplacement.
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(matcher.group(1) + param));
            found = true;
        }
        matcher.appendTail(stringBuffer);
        Pair pair = new Pair(Boolean.valueOf(found), stringBuffer.toString());
        if (((Boolean) pair.first).booleanValue()) {
            result = (String) pair.second;
        } else {
            result = appendQueryParam(url, key, value);
        }
        return result;
    }

    /**
     * Empty ids become "unknown" before substitution, and every occurrence of each macro is
     * replaced; the trace URL macro always becomes the literal "none". URL-encoding turns "$" and
     * "\" into percent escapes, so replaceAll never reads them as group references.
     */
    public static String replaceMacros(String url, String adId, String clickId) {
        if (!StringUtil.isEmpty(url)) {
            if (StringUtil.isEmpty(adId)) {
                adId = "unknown";
            }
            if (StringUtil.isEmpty(clickId)) {
                clickId = "unknown";
            }
            url = url.replaceAll("\\$\\{platform\\}", URLEncoder.encode("ads.example")).replaceAll("\\$\\{adid\\}", URLEncoder.encode(adId)).replaceAll("\\$\\{clickid\\}", URLEncoder.encode(clickId)).replaceAll("\\$\\{traceurl\\}", "none");
        }
        return url;
    }

    /**
     * Sub type 1 reports action 131 and every other sub type reports action 7.
     */
    public static void reportInstallAction(ApkInfo apkInfo) {
        if (apkInfo.getSubType() == 1) {
            UrlReporter.send(buildTraceUrl(131, apkInfo), true);
        } else {
            UrlReporter.send(buildTraceUrl(7, apkInfo), true);
        }
    }

    public static boolean isMiniCardProduct(JSONObject extInfo) {
        return extInfo != null && extInfo.optInt("producttype") == 38;
    }

    /**
     * Needs the mini card path to be enabled and resolvable, and also needs the package to appear
     * in the comma-separated "miniCardList" setting. The match is exact, so entries with spaces
     * around them do not match.
     */
    public static boolean isMiniCardWhitelisted(String pkgName) {
        if (pkgName == null || !isMiniCardSupported(pkgName)) {
            return false;
        }
        String whiteList = GDTADManager.getInstance().getSM().getString("miniCardList");
        GDTLogger.d("MiniCard package white list:" + whiteList);
        return !StringUtil.isEmpty(whiteList) && Arrays.asList(whiteList.split(",")).contains(pkgName);
    }

    public static boolean isHttpUrl(String urlString) {
        Uri uri = Uri.parse(urlString);
        if (uri == null) {
            return false;
        }
        return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * Sub type 1 reports action 132 and every other sub type reports action 6.
     */
    public static void reportInstalledAction(ApkInfo apkInfo) {
        if (apkInfo.getSubType() == 1) {
            UrlReporter.send(buildTraceUrl(132, apkInfo), true);
        } else {
            UrlReporter.send(buildTraceUrl(6, apkInfo), true);
        }
    }

    /**
     * With no URI it returns the package's launch intent with NEW_TASK, or null when the package
     * is empty. With a URI it returns a VIEW intent. The package restricts it only when non-empty,
     * and the class name is applied only when a package is set as well.
     */
    public static Intent createOpenIntent(Context context, String packageName, String className, Uri dataUri) {
        Intent intent = null;
        if (dataUri == null) {
            if (!StringUtil.isEmpty(packageName)) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
        intent = new Intent();
        intent.setData(dataUri);
        intent.setAction("android.intent.action.VIEW");
        if (!StringUtil.isEmpty(packageName)) {
            intent.setPackage(packageName);
            if (!StringUtil.isEmpty(className)) {
                intent.setClassName(packageName, className);
            }
        }
        return intent;
    }

    /**
     * Returns an AppInfo with only the fields it could read. When the ad is neither a mini card
     * nor an app product, or has no "ext", nothing is set.
     */
    public static AppInfo parseAppInfo(JSONObject adInfo) {
        JSONObject field;
        AppInfo appInfo = new AppInfo();
        JSONObject ext = adInfo.optJSONObject("ext");
        if (isMiniCardProduct(adInfo) && ext != null) {
            appInfo.setPkgName(ext.optString("pkg_name"));
            // Mini card ads fall back to a score of 5 and a download count of 100000 when ext
            // lacks those fields.
            appInfo.setAppScore(ext.optInt("appscore", 5));
            appInfo.setAppDownloadNum(ext.optLong("appdownloadnum", 100000));
            appInfo.setAppPrice(ext.optDouble("appprice"));
            appInfo.setAppName(ext.optString("appname"));
            appInfo.setAppLogo(ext.optString("applogo"));
            // The name read from ext is replaced by whatever DownloadManager resolves for the
            // package; the same override happens in the app-product branch.
            appInfo.setAppName(DownloadManager.getInstance().resolveAppName(appInfo.getPkgName()));
        } else if (isAppProduct(adInfo) && ext != null) {
            JSONObject appList = ext.optJSONObject("alist");
            if (appList != null) {
                // The package name comes from the "aid" of the nested "2022" object when present,
                // otherwise from "packagename" in the app list itself.
                field = appList.optJSONObject("2022");
                if (field != null) {
                    appInfo.setPkgName(field.optString("aid"));
                } else {
                    appInfo.setPkgName(appList.optString("packagename"));
                }
                appInfo.setAppScore(ext.optInt("appscore"));
                appInfo.setAppPrice(ext.optDouble("appprice"));
                appInfo.setAppName(ext.optString("appname"));
                appInfo.setAppName(DownloadManager.getInstance().resolveAppName(appInfo.getPkgName()));
                // The download count and logo come from the nested "2025" object's "aid" entry.
                // ext's own count is used only when "2025" exists but has no "aid", and without
                // "2025" neither is set.
                field = appList.optJSONObject("2025");
                if (field != null) {
                    JSONObject aidInfo = field.optJSONObject("aid");
                    if (aidInfo != null) {
                        appInfo.setAppDownloadNum(aidInfo.optLong("total"));
                        appInfo.setAppLogo(aidInfo.optString("iconurl"));
                    } else {
                        appInfo.setAppDownloadNum(ext.optLong("appdownloadnum"));
                    }
                }
            }
        }
        return appInfo;
    }

    /**
     * Both conditions must hold: the "miniCardSupport" setting equals 1, and at least one activity
     * in the fixed market package handles the detail URI. Any exception during the check yields
     * false.
     */
    private static boolean isMiniCardSupported(String packageName) {
        try {
            PackageManager packageManager = GDTADManager.getInstance().getAppContext().getPackageManager();
            Uri uri = Uri.parse(String.format("market://app.xiaomi.com/detailmini?id=%s", new Object[]{packageName}));
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.xiaomi.market");
            intent.setData(uri);
            if (GDTADManager.getInstance().getSM().getInteger("miniCardSupport", 0) != 1 || packageManager.queryIntentActivities(intent, 0).size() <= 0) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            GDTLogger.d("Check MiniCard support encountered exception: " + th.getMessage());
            return false;
        }
    }

    /**
     * The checks run in a fixed order and the first match wins. Bit 0x4000000 comes first, then
     * 512, then the upper 16 bits, then the mask 64768 (0xFD00), which leaves out bit 512. For
     * example, 512 | 0x10000 gets the 512 message.
     */
    public static String getErrorMessage(int errorCode) {
        if (hasFlag0x4000000(errorCode)) {
            return "连接到运营商网络，暂停下载，点击这里继续！";
        }
        if (hasPausedFlag(errorCode)) {
            return "已暂停";
        }
        if (hasExtendedErrorFlag(errorCode)) {
            return "看起来网络出问题了，快去检查网络正常后点这里重试吧！";
        }
        if ((errorCode & 64768) > 0) {
            return "存储卡不可用或者存储空间不足，快去检查存储卡状态后点这里重试吧！";
        }
        return "真遗憾，下载失败了，稍后点这里重试吧";
    }

    /**
     * Same result as isFlag0x1Set: testing bit 0 with "> 0" or "!= 0" gives the same answer.
     */
    public static boolean hasFlag0x1(int flags) {
        return (flags & 1) > 0;
    }

    public static boolean hasFlag0x8(int flags) {
        return (flags & 8) != 0;
    }

    public static boolean hasFlag0x4(int flags) {
        return (flags & 4) != 0;
    }

    public static boolean hasFlag0x4000000(int flags) {
        return (flags & 67108864) > 0;
    }

    public static boolean isFlag0x1Set(int flags) {
        return (flags & 1) != 0;
    }

    /**
     * The mask keeps the upper 16 bits, but the result must be positive, so a code whose only
     * upper bit is bit 31 makes the AND negative and returns false.
     */
    public static boolean hasExtendedErrorFlag(int errorCode) {
        return (errorCode & -65536) > 0;
    }

    public static boolean hasPausedFlag(int errorCode) {
        return (errorCode & 512) > 0;
    }

    /**
     * Returns null unless external storage is mounted and its root exists; the returned directory
     * is not created here.
     */
    public static File getApkDownloadDir() {
        if ("mounted".equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().exists()) {
            return new File(Environment.getExternalStorageDirectory(), "GDTDOWNLOAD/apk");
        }
        return null;
    }

    /**
     * Lives under the app's cache directory, so the system may clear it; the directory is not
     * created here.
     */
    public static File getImageCacheDir() {
        return new File(GDTADManager.getInstance().getAppContext().getCacheDir(), "GDTDOWNLOAD/image");
    }

    /**
     * Both factors are widened to long before the multiply, so large volumes do not overflow int.
     * It returns 0 when storage is unmounted or StatFs fails.
     */
    public static long getAvailableStorageSize() {
        if ("mounted".equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory() != null && Environment.getExternalStorageDirectory().exists()) {
            try {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                return ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * RoundRectShape takes an x and y radius for each of the four corners, eight values in all, so
     * every corner gets radius r. The null inset makes a filled shape. setAlpha runs after
     * setColor, so it replaces the alpha part of color.
     */
    public static ShapeDrawable createRoundRectDrawable(float r, int color, int alpha) {
        float[] radii = new float[8];
        for (int i = 0; i < 8; i++) {
            radii[i] = r;
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setAlpha(alpha);
        return shapeDrawable;
    }

    /**
     * A class name configured in the manager takes precedence over the built-in default service
     * name.
     */
    public static String getDownloadServiceClassName() {
        String downLoadClazz = GDTADManager.getInstance().getDownLoadClazz();
        return downLoadClazz != null ? downLoadClazz : "com.qq.e.comm.DownloadService";
    }
}
