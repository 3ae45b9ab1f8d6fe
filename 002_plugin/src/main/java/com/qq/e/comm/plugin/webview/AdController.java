package com.qq.e.comm.plugin.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.webview.bridge.PluginEvent;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;
import com.qq.e.comm.plugin.webview.check.PluginHandler;
import com.qq.e.comm.plugin.webview.check.VisibilityCheckHandler;
import com.qq.e.comm.util.GDTLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows an ad's page and is its bridge: the page's requests go to the handler of their service
 * (the page's load, click, exposure, ...), whose results go back to the page through the event
 * dispatcher; the ad events the handlers raise go to the ad (dispatchEvent). The page asks the ad
 * server at the ad address it is given.
 */
public abstract class AdController {
    private final AdPage page;
    private final String adUrl;
    private final boolean jsEnabled;
    private final AdInfo adInfo;
    private final Map<String, PluginHandler> handlers = new HashMap<String, PluginHandler>();
    private final EventDispatcher eventDispatcher = new EventDispatcher();
    private JSONObject adData = new JSONObject();
    private boolean destroyed;

    protected AdController(Context context, String posId, AdType adType, String adUrl, boolean transparentBackground,
            boolean fullScreen, boolean jsEnabled) {
        this.adUrl = adUrl;
        this.jsEnabled = jsEnabled;
        this.adInfo = new AdInfo(posId, adType);
        this.page = new AdPage(context, this);
        View view = page.getView();
        view.setBackgroundColor(transparentBackground ? Color.TRANSPARENT : Color.WHITE);
        if (fullScreen) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addHandler(VisibilityCheckHandler.getInstance());
    }

    public View getView() {
        return page.getView();
    }

    /** The ad the page shows (empty before it has one). */
    public JSONObject getAdData() {
        return adData;
    }

    public void setAdData(JSONObject adData) {
        this.adData = adData;
        adInfo.traceId = adData.optString("traceid", null);
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** The view's visibility; with parents, the first one of it and its parents that is not VISIBLE. */
    public int getViewVisibility(boolean withParents) {
        View view = getView();
        if (!withParents) {
            return view.getVisibility();
        }
        for (ViewParent v = view.getParent(); view.getVisibility() == View.VISIBLE && v instanceof View; v = v.getParent()) {
            view = (View) v;
        }
        return view.getVisibility();
    }

    public int getWidth() {
        return getView().getWidth();
    }

    public int getHeight() {
        return getView().getHeight();
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /** Loads the page (its address carries its settings after '#'); a page without script asks for no ad. */
    public void loadUrl(String url) {
        if (!destroyed) {
            page.load(url, jsEnabled ? adUrl : null);
        }
    }

    public void destroy() {
        destroyed = true;
        page.destroy();
    }

    protected void addHandler(PluginHandler handler) {
        handlers.put(handler.getName(), handler);
    }

    /** A request of the page, to the handler of its service; an unknown service gets an error back. */
    public void handleRequest(PluginRequest request) {
        PluginHandler handler = handlers.get(request.getService());
        if (handler == null) {
            GDTLogger.e("No handler for " + request.getService());
            eventDispatcher.dispatch(new PluginEvent(request, PluginEvent.EventType.ERROR, "unknown service"));
        } else if (!destroyed) {
            handler.handle(this, request);
        }
    }

    /** A message of the plug-in to the page. */
    protected void sendToPage(String name, JSONObject params) {
        if (!destroyed) {
            page.onMessage(name, params);
        }
    }

    public abstract void dispatchEvent(com.qq.e.comm.plugin.controller.event.PluginEvent event);

    public void dispatchEvent(com.qq.e.comm.plugin.webview.event.PluginEvent event) {
        dispatchEvent(new com.qq.e.comm.plugin.controller.event.PluginEvent(
                com.qq.e.comm.plugin.controller.event.AdEventType.valueOf(event.getType().name()), event.getParams()));
    }

    /** The placement of the ad and the trace id of the ad shown. */
    public static final class AdInfo {
        private final String posId;
        private final AdType adType;
        private String traceId;

        AdInfo(String posId, AdType adType) {
            this.posId = posId;
            this.adType = adType;
        }

        public String getPosId() {
            return posId;
        }

        public AdType getAdType() {
            return adType;
        }

        public String getTraceId() {
            return traceId;
        }
    }

    /** Hands the results of the page's requests back to the page. */
    public final class EventDispatcher {
        public void dispatch(PluginEvent event) {
            if (!destroyed) {
                page.onEvent(event);
            }
        }
    }
}
