/*
 * Stand-in for the ad page: the ad service's HTML and script (splash.html, interstitial.html on its
 * CDN) that the plug-in's controller would show in a web view, which can't run here. It does the
 * page's part with plain views: asks the ad server (the ad address it is given, through the SDK's
 * network client) for the placement's ad, draws its picture, and talks to the plug-in over the
 * controller's bridge as the page's script would: load (succ / ready / fail with 501 for no ad /
 * resFail), view resize (an interstitial takes the ad's size), click (a tap on the picture),
 * vcheck then exposure once the plug-in says the ad is up (successDisplayed, expandAd), and
 * action close when a splash's time (exposureDuration, held while a dialog of its click is up) is
 * over or it is asked to close (closeSplash); an interstitial that has no close button of the
 * plug-in's (closeBtnExp) gets one of the page's own (closePopup).
 */
package com.qq.e.comm.plugin.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.comm.net.NetworkCallBack;
import com.qq.e.comm.net.NetworkClient;
import com.qq.e.comm.net.NetworkClientImpl;
import com.qq.e.comm.net.rr.PlainRequest;
import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.net.rr.Response;
import com.qq.e.comm.plugin.image.ImageLoadListener;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.qq.e.comm.plugin.webview.bridge.PluginEvent;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdPage {
    static final int NO_AD = 501;

    private interface Callback {
        void onResult(String data);
    }

    private final AdController controller;
    private final FrameLayout view;
    private final ImageView picture;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Callback> callbacks = new HashMap<String, Callback>();
    private int lastCallbackId;
    private JSONObject ad;
    private boolean splash;
    private long exposureDuration;
    private boolean exposed;
    private boolean closed;
    private boolean destroyed;
    private long closeAt;
    private long remaining;

    private final Runnable closer = new Runnable() {
        @Override
        public void run() {
            close();
        }
    };

    AdPage(Context context, AdController controller) {
        this.controller = controller;
        view = new FrameLayout(context);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null && !closed) {
                    invoke("click", "click", new JSONObject(), null);
                }
            }
        });
        view.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    View getView() {
        return view;
    }

    void load(String pageUrl, String adUrl) {
        Uri page = Uri.parse(pageUrl);
        splash = page.getPath() != null && page.getPath().endsWith("/splash.html");
        Uri settings = Uri.parse("?" + (page.getEncodedFragment() == null ? "" : page.getEncodedFragment()));
        String duration = settings.getQueryParameter("exposureDuration");
        exposureDuration = duration == null ? 5000 : Long.parseLong(duration);
        NetworkClientImpl.getInstance().submit(new PlainRequest(adUrl, Request.Method.GET, null), NetworkClient.Priority.High,
                new NetworkCallBack() {
                    @Override
                    public void onResponse(Request request, final Response response) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                answered(response.getStringContent());
                            }
                        });
                    }

                    @Override
                    public void onException(Exception exception) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                invoke("load", "fail", new JSONObject(), null);
                            }
                        });
                    }
                });
    }

    /** The ad server's answer: {"ret": 0, "data": {"list": [ad, ...]}}, or a non-zero ret and no ad. */
    private void answered(String body) {
        if (destroyed) {
            return;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(body);
        } catch (JSONException e) {
            invoke("load", "fail", new JSONObject(), null);
            return;
        }
        JSONObject data = answer.optJSONObject("data");
        JSONArray list = data == null ? null : data.optJSONArray("list");
        if (answer.optInt("ret", -1) != 0 || list == null || list.length() == 0) {
            invoke("load", "fail", values("errorCode", NO_AD, "innerErrorCode", answer.optInt("ret", -1)), null);
            return;
        }
        ad = list.optJSONObject(0);
        invoke("load", "succ", ad, null);
        if (!splash) {
            invoke("view", "resize", values("width", ad.optInt("width", 300), "height", ad.optInt("height", 250)), null);
            if (!ad.optBoolean("closeBtnExp")) {
                addCloseControl();
            }
        }
        ImageLoader.load(ad.optString("img"), picture, new ImageLoadListener() {
            @Override
            public void onFail(int code) {
                invoke("load", "resFail", values("errorCode", code), null);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                invoke("load", "ready", new JSONObject(), null);
            }
        });
    }

    private void addCloseControl() {
        TextView close = new TextView(view.getContext());
        close.setText("\u00d7");
        close.setTextSize(20);
        close.setTextColor(0xffffffff);
        close.setBackgroundColor(0x99000000);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoke("action", "closePopup", new JSONObject(), null);
            }
        });
        int size = (int) (32 * view.getResources().getDisplayMetrics().density);
        view.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    /** A message of the plug-in. */
    void onMessage(String name, JSONObject params) {
        if ("successDisplayed".equals(name) || "expandAd".equals(name)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    checkExposure();
                }
            });
        } else if ("closeSplash".equals(name)) {
            close();
        } else if ("dialogShow".equals(name) && closeAt > 0) {
            main.removeCallbacks(closer);
            remaining = Math.max(0, closeAt - SystemClock.uptimeMillis());
            closeAt = 0;
        } else if ("dialogDismiss".equals(name) && remaining > 0) {
            startCountdown(remaining);
        }
    }

    /** The result of one of the page's requests. */
    void onEvent(PluginEvent event) {
        Callback callback = callbacks.remove(event.getRequest().getCallbackId());
        if (callback != null) {
            callback.onResult(event.getType() == PluginEvent.EventType.RESULT ? event.getData() : null);
        }
    }

    void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }

    /** The ad counts as seen once its view and window are visible; until then it is checked again twice a second. */
    private void checkExposure() {
        if (destroyed || exposed || closed) {
            return;
        }
        invoke("vcheck", "check", new JSONObject(), new Callback() {
            @Override
            public void onResult(String data) {
                JSONObject result;
                try {
                    result = new JSONObject(data);
                } catch (Exception e) {
                    result = new JSONObject();
                }
                if (result.optBoolean("visibility") && result.optBoolean("windowVisibility")) {
                    exposed = true;
                    invoke("exposure", "exposure", new JSONObject(), null);
                    if (splash) {
                        startCountdown(exposureDuration);
                    }
                } else {
                    main.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkExposure();
                        }
                    }, 500);
                }
            }
        });
    }

    private void startCountdown(long millis) {
        remaining = 0;
        closeAt = SystemClock.uptimeMillis() + millis;
        main.postDelayed(closer, millis);
    }

    private void close() {
        if (!closed && !destroyed && exposed) {
            closed = true;
            main.removeCallbacks(closer);
            invoke("action", "close", new JSONObject(), null);
        }
    }

    private void invoke(String service, String action, JSONObject params, Callback callback) {
        if (destroyed) {
            return;
        }
        String id = null;
        if (callback != null) {
            id = String.valueOf(++lastCallbackId);
            callbacks.put(id, callback);
        }
        controller.handleRequest(new PluginRequest(service, action, params, id));
    }

    private static JSONObject values(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
