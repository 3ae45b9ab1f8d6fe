package com.qq.e.comm.plugin.applink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.widget.Toast;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.net.NetworkCallBack;
import com.qq.e.comm.net.NetworkClient;
import com.qq.e.comm.net.NetworkClientImpl;
import com.qq.e.comm.net.rr.PlainRequest;
import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.net.rr.Response;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.plugin.controller.AdController;
import com.qq.e.comm.plugin.controller.message.ActionMessage;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad's click: an app ad opens its app or downloads it (AppDownloadHandler), any other ad opens
 * its app through a deep link or app link, else its landing page (AppLink). The click address of
 * an ad ("rl") answers, asked with acttype=1, the click id and the APK's address.
 */
public final class ClickUtil {
    static final int MSG_CLICK = 2003;

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private ClickUtil() {
    }

    public enum BrowserType {
        InnerBrowser, SysBrowser
    }

    /** The clicked ad: its click address and its data. */
    public static final class AdRequest {
        public final String url;
        public final JSONObject adData;

        public AdRequest(String url, JSONObject adData) {
            this.url = url;
            this.adData = adData;
        }

        @Override
        public String toString() {
            return "AdRequest [url=" + url + ", adData=" + adData + "]";
        }
    }

    /** How a click goes: its action type, the values added to its addresses, the browser, and when a download asks first. */
    public static final class ClickConfig {
        public int trackingType;
        public Map<String, Object> extraParams = new HashMap<String, Object>();
        public Map<String, Object> clickInfo = new HashMap<String, Object>();
        public BrowserType browserType = BrowserType.SysBrowser;
        public boolean confirmAlways;
        public boolean confirmOnWifi;
        public boolean confirmOnMobile;
    }

    /** The placement a click came from, for its reports; width and height are the ad view's, in dp. */
    public static final class ClickCallback {
        public final String posId;
        public final AdType adType;
        public final String traceId;
        public int width;
        public int height;

        public ClickCallback(String posId, AdType adType, String traceId) {
            this.posId = posId;
            this.adType = adType;
            this.traceId = traceId;
        }
    }

    /** Handles a click off the main thread (it waits for the network and for the user's answer). */
    public static void click(final Object target, final Context context, final JSONObject adData, final ClickConfig config,
            final ClickCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AdRequest request = new AdRequest(adData.optString("rl"), adData);
                if (AdUtil.isAppProduct(adData)) {
                    AppDownloadHandler.startDownload(target, context, request, config, callback);
                } else {
                    AppLink.handleClick(target, context, request, config, callback);
                }
                Stack<ErrInfoStack.ErrInfo> errors = ErrInfoStack.takeStack();
                if (errors != null) {
                    GDTLogger.d("Click errors: " + errors);
                }
            }
        });
    }

    /** The click address with the action type (when there is one) and the values added. */
    public static String buildClickUrl(String url, JSONObject adData, int trackingType, Map<String, Object> params) {
        String clickUrl = StringUtil.isEmpty(url) ? adData.optString("rl") : url;
        if (StringUtil.isEmpty(clickUrl)) {
            return null;
        }
        if (trackingType > 0) {
            clickUrl = AdUtil.replaceQueryParam(clickUrl, "acttype", String.valueOf(trackingType));
        }
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                clickUrl = AdUtil.appendQueryParam(clickUrl, param.getKey(), Uri.encode(String.valueOf(param.getValue())));
            }
        }
        return clickUrl;
    }

    public static AdRequest buildClickRequest(String url, JSONObject adData, int acttype, Map<String, Object> clickInfo) {
        return new AdRequest(buildClickUrl(url, adData, acttype, clickInfo), adData);
    }

    public static String getDeepLink(JSONObject adData) {
        return adData.optString("deep_link", null);
    }

    public static String getActionUrl(JSONObject adData) {
        return getDeepLink(adData);
    }

    /** The ad's id and the advertised app's package (null when the ad names none). */
    public static Pair<String, String> getAppInfo(AdRequest request) {
        return new Pair<String, String>(request.adData.optString("adid"), AdUtil.parseAppInfo(request.adData).getPkgName());
    }

    public static Pair<String, String> resolveAppInfo(AdRequest request) {
        return getAppInfo(request);
    }

    public static JSONObject parseExtInfo(JSONObject adData) {
        return adData.optJSONObject("ext");
    }

    /** Asks a click address; the answer's code and data (click id, APK address), or an error code and null. */
    public static Pair<Integer, JSONObject> fetchClickInfo(String url, long timeout, AdRequest request, ClickCallback callback,
            ClickConfig config) {
        Pair<Integer, JSONObject> answer = ask(url, timeout);
        GDTLogger.d("Click " + url + " of " + callback.posId + ": " + answer.first);
        return answer;
    }

    /** The download click of an app ad (acttype 1). */
    public static Pair<Integer, JSONObject> requestClick(AdRequest request, long timeout, ClickCallback callback, ClickConfig config) {
        return sendClick(buildClickRequest(request.url, request.adData, 1, config.clickInfo), timeout, request, callback, config);
    }

    public static Pair<Integer, JSONObject> sendClick(AdRequest clickRequest, long timeout, AdRequest request, ClickCallback callback,
            ClickConfig config) {
        return fetchClickInfo(clickRequest.url, timeout, request, callback, config);
    }

    /** The advertised app's name and icon, from the ad server's app details. */
    public static JSONObject fetchAppInfo(AdRequest request, long timeout) {
        String pkg = getAppInfo(request).second;
        return ask("http://appinfo.ad.example/appinfo?pkg=" + Uri.encode(pkg), timeout).second;
    }

    /** Reports where a click went (the browser, or the app) to the SDK's server. */
    public static void trackClick(String url, JSONObject adData, ClickCallback callback, ClickConfig config, Map<String, Object> extra) {
        try {
            JSONObject data = new JSONObject(extra).put("url", url).put("adid", adData.optString("adid"))
                    .put("posid", callback.posId).put("traceid", callback.traceId);
            if (callback.adType != null) {
                data.put("adtype", callback.adType.getValue());
            }
            AdUtil.sendMsg(MSG_CLICK, data);
        } catch (JSONException e) {
            GDTLogger.e("Exception while track click", e);
        }
    }

    public static void performClick(String url, JSONObject adData, ClickCallback callback, ClickConfig config, Map<String, Object> extra) {
        trackClick(url, adData, callback, config, extra);
    }

    public static void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GDTADManager.getInstance().getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A dialog of the click is up: the ad's page holds its countdown. */
    public static void onDialogShow(Object target) {
        tellPage(target, "dialogShow");
    }

    public static void onDialogDismiss(Object target) {
        tellPage(target, "dialogDismiss");
    }

    public static void onClickHandled(Object target) {
        tellPage(target, "clickHandled");
    }

    public static void finishClick(Object target) {
        onClickHandled(target);
    }

    private static void tellPage(Object target, String message) {
        if (target instanceof AdController) {
            ((AdController) target).getBridge().sendMessage(new ActionMessage(message, null));
        }
    }

    /** GETs an address that answers {"ret": code, "data": {...}}; waits at most timeout ms. */
    private static Pair<Integer, JSONObject> ask(String url, long timeout) {
        final Exchanger<Pair<Integer, JSONObject>> exchanger = new Exchanger<Pair<Integer, JSONObject>>();
        NetworkClientImpl.getInstance().submit(new PlainRequest(url, Request.Method.GET, null), NetworkClient.Priority.High,
                new NetworkCallBack() {
                    @Override
                    public void onResponse(Request request, Response response) {
                        Pair<Integer, JSONObject> answer;
                        try {
                            JSONObject json = new JSONObject(response.getStringContent());
                            answer = new Pair<Integer, JSONObject>(json.optInt("ret", -1), json.optJSONObject("data"));
                        } catch (JSONException e) {
                            answer = new Pair<Integer, JSONObject>(-response.getStatusCode(), null);
                        }
                        hand(answer);
                    }

                    @Override
                    public void onException(Exception exception) {
                        hand(new Pair<Integer, JSONObject>(-1, null));
                    }

                    private void hand(Pair<Integer, JSONObject> answer) {
                        try {
                            exchanger.exchange(answer, 100, TimeUnit.MILLISECONDS);
                        } catch (Exception ignored) {
                        }
                    }
                });
        try {
            return exchanger.exchange(null, timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return new Pair<Integer, JSONObject>(-5003, null);
        } catch (TimeoutException e) {
            return new Pair<Integer, JSONObject>(-5004, null);
        }
    }
}
