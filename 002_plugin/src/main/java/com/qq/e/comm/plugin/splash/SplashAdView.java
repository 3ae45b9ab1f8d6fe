/*
 * Shows a full-screen splash ad inside a container supplied by the caller and reports the outcome
 * to an ADListener. fetchAndShowIn checks a network rule from settings, loads an ad page into the
 * AdController built in the constructor, and arms a timeout. The controller calls back
 * handleAdEvent, which attaches this view to the container on ADReady or records a failure. The
 * status field goes from INIT to LOADING to SHOWING to CLOSED and is shared by the timeout
 * runnable, the layout check and the view callbacks, so notifyError acts only once per load.
 */
package com.qq.e.comm.plugin.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.NetworkType;
import com.qq.e.comm.pi.SPVI;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.plugin.url.AdUrlBuilder;
import com.qq.e.comm.plugin.controller.AdContainer;
import com.qq.e.comm.plugin.controller.AdController;
import com.qq.e.comm.plugin.controller.ControllerBuilder;
import com.qq.e.comm.plugin.controller.event.AdEventListener;
import com.qq.e.comm.plugin.controller.event.PluginEvent;
import com.qq.e.comm.plugin.controller.message.ActionMessage;
import com.qq.e.comm.plugin.controller.handler.ActionHandler;
import com.qq.e.comm.plugin.controller.handler.ClickHandler;
import com.qq.e.comm.plugin.controller.handler.ExposureHandler;
import com.qq.e.comm.plugin.controller.handler.LoadHandler;
import com.qq.e.comm.plugin.controller.handler.PluginHandler;
import com.qq.e.comm.plugin.controller.handler.ViewHandler;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告view，通过setAdListener设置开屏的回调类，回调类要实现ADListener接口；
 * 通过fetchAndShowIn加载广告并展示到指定容器中。
 */
@SuppressLint("ViewConstructor")
public final class SplashAdView extends SPVI implements AdEventListener, AdContainer {

    /**
     * Lifecycle values held in status. fetchAndShowIn sets LOADING unconditionally, so a second
     * call restarts from any state; every other assignment moves toward SHOWING or CLOSED.
     */
    static final class SplashStatus {
        public static final int STATE_INIT = 1;
        public static final int STATE_LOADING = 2;
        public static final int STATE_SHOWING = 3;
        public static final int STATE_CLOSED = 4;
    }

    private final String posId;

    /**
     * Created once in the constructor; its bridge carries the successDisplayed and closeSplash
     * messages to the loaded page.
     */
    private AdController adController;
    /**
     * Built once from appId, posId and the device id, and handed out by getToken.
     */
    private String token;
    /**
     * Assigned by fetchAndShowIn before status becomes LOADING, so the ADReady branch, which runs
     * only in LOADING, never sees it null.
     */
    ViewGroup container;
    /**
     * Package-private because the anonymous runnable and layout listener read and change it.
     */
    int status = SplashStatus.STATE_INIT;
    /**
     * Read in milliseconds from spl_exptime (default 5000) and used only in the page URL fragment.
     */
    private int exposureDuration;
    /**
     * Set true only after a successful display; notifyError resets it to false, and reportStatus
     * sends it.
     */
    private boolean succeeded;
    /**
     * errorCode is the last code given to notifyError; innerErrorCode comes from the event params
     * and is 0 when the key is absent.
     */
    private int errorCode, innerErrorCode;
    /**
     * Timeout in milliseconds, read again from spl_ltime (default 3000) on each fetchAndShowIn
     * call.
     */
    int fetchDelay;
    private ADListener adListener;

    public SplashAdView(Context context, String appId, String posId) {
        super(context, appId, posId);
        this.posId = posId;
        final String did = GDTADManager.getInstance().getDeviceStatus().getDid();
        this.token = AdUrlBuilder.buildToken(appId, posId, did);
        // Stays hidden until ADReady makes it visible.
        setVisibility(View.GONE);
        setPadding(0, 0, 0, 0);
        // Centered full-size params used only for the controller's view added below.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Passing this as both container and event listener routes the controller's ad events back
        // into handleAdEvent.
        adController =
                new ControllerBuilder(getContext(), this).setAdEventListener(this).setTransparentBackground(true).setFullScreen(true)
                        .build();
        List<PluginHandler> handlers = new ArrayList<PluginHandler>();
        handlers.add(LoadHandler.getInstance());
        handlers.add(ClickHandler.getInstance());
        handlers.add(ExposureHandler.getInstance());
        handlers.add(ActionHandler.getInstance());
        handlers.add(ViewHandler.getInstance());
        adController.setHandlers(handlers);
        addView(adController.getView(), rlp);
    }

    @Override
    public AdType getAdType() {
        return AdType.SPLASH;
    }

    @Override
    public void handleAdEvent(PluginEvent evt) {
        switch (evt.getType()) {
            case ADReady:
                // An ADReady that arrives after a timeout or an error finds status is no longer
                // LOADING, so nothing is shown, but the status is still reported.
                if (status == SplashStatus.STATE_LOADING) {
                    // The container must be visible, its window must be visible and it must hold
                    // window focus; failing any of these closes the load with error 600.
                    if (container.getVisibility() == View.VISIBLE && container.getWindowVisibility() == View.VISIBLE && container.hasWindowFocus()) { // 开屏广告容器可见
                        container.removeAllViews();
                        ViewParent parent = getParent();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        params.setMargins(0,0,0,0);
                        // With no parent the view is added with centered match-parent params; a
                        // different ViewGroup parent is left first, and the view is then added
                        // without explicit params.
                        if (parent == null) { // 如果没有父控件，那么直接添加即可
                            container.addView(this, params);
                        } else if (parent instanceof ViewGroup && parent != container) { // 如果父控件是ViewGroup并且不是要添加Splash的container.那么将Splash从父容器中移除之后添加到container中
                            ((ViewGroup) parent).removeView(this);
                            container.addView(this);
                        } else {
                            GDTLogger.e("Splash adview's parent is not a viewgroup");
                        }
                        // status becomes SHOWING in every branch above, including the one that
                        // only logs.
                        status = SplashStatus.STATE_SHOWING;
                        setVisibility(View.VISIBLE);
                        // The page is told about the display before the listener receives event
                        // type 3.
                        adController
                                .getBridge()
                                .sendMessage(new ActionMessage(
                                        "successDisplayed", null));
                        if (adListener != null) {
                            adListener.onADEvent(new ADEvent(3));
                        }
                        succeeded = true;
                    } else { // 开屏广告容器不可见，按错误处理
                        GDTLogger.e("开屏广告容器处于不可见状态，请检查您的代码逻辑，保证容器可见");
                        notifyError(600);
                    }
                }
                reportStatus();
                break;
            case ADLoadFail:
                // When the params lack errorCode, 603 is passed to notifyError.
                this.innerErrorCode = evt.getParams().optInt("innerErrorCode");
                notifyError(evt.getParams().optInt("errorCode",
                        603));
                reportStatus();
                break;
            case ADLoadSucc:
                // Only records the inner code; the display still waits for ADReady.
                this.innerErrorCode = evt.getParams().optInt("innerErrorCode");
                break;
            case Clicked:
                // An acttype of 0, which is also the default when the key is absent, is handled as
                // a close.
                int userAction = evt.getParams().optInt("acttype", 0);
                if (userAction == 0) {
                    notifyClosed();
                }
                break;
            case ADClosed:
                notifyClosed();
                break;
            default:
                break;
        }
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getPosId() {
        return posId;
    }

    /**
     * 加载并在指定容器中展示开屏广告
     * 
     * @param container
     *            开屏广告的容器，SDK会将广告显示到这个容器中
     */
    public final void fetchAndShowIn(ViewGroup container) {

        // A null container returns without a callback and without changing status.
        if (container == null) { // 容器为null
            GDTLogger.e("Container param for fetchAndShowIn Method should not be null");
            return;
        }
        this.container = container;

        // 检测container的高度是否满足要求，不得小于400dp
        if (this.container != null) {
            // One-shot height check: after the first global layout the listener removes itself and
            // compares the container height, converted by AdUtil.pxToDip, with 400. A lower value
            // triggers error 606, and the report is sent even if notifyError ignores the call
            // because the load is already CLOSED.
            this.container.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            int selfHeight =
                                    AdUtil
                                            .pxToDip(
                                                    GDTADManager.getInstance()
                                                            .getAppContext(),
                                                    SplashAdView.this.container
                                                            .getHeight());
                            GDTLogger.d("当前开屏广告的高度为：" + selfHeight + "dp");
                            SplashAdView.this.container
                                    .getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            if (selfHeight < 400) {
                                GDTLogger.e("开屏广告的高度不得小于400dp，当前的高度为："
                                        + selfHeight + "dp");
                                notifyError(606);
                                reportStatus();
                            }
                        }
                    }
            );
        }

        int netType = GDTADManager.getInstance().getSM().getInteger("spl_conn", NetworkType.WIFI.getPermValue());
        // Bitwise AND of the allowed-network setting with the current network's value; for
        // example, a setting of 3 and a current value of 2 give 2, so loading proceeds, while a
        // current value of 4 gives 0 and fails with 601.
        if ((netType & GDTADManager.getInstance().getDeviceStatus().getNetworkType().getPermValue()) > 0) {
            fetchDelay =
                    GDTADManager.getInstance().getSM()
                            .getInteger("spl_ltime", 3000);
            exposureDuration =
                    GDTADManager.getInstance().getSM()
                            .getInteger("spl_exptime", 5000);
            // LOADING must be set before loadUrl so that an ADReady event from the controller is
            // accepted.
            status = SplashStatus.STATE_INIT;
            status = SplashStatus.STATE_LOADING;
            try {
                // The fragment carries posId, exposureDuration, supportUnionAPP=1 and the
                // per-placement show_logo setting (default 0).
                adController.loadUrl("https://static.example/ads/mob/sdk/v2/android02/splash.html"
                        + "#posid=" + posId + "&exposureDuration="
                        + exposureDuration + "&supportUnionAPP=1&showLogo="
                        + GDTADManager.getInstance().getSM().getIntegerForPlacement("show_logo", posId, 0));
            } catch (Exception e) {
                GDTLogger.d("Error: Exception occurred when fetching ad");
                // This sets CLOSED, so the timeout posted below later finds status is not LOADING
                // and does nothing.
                notifyError(605); // 客户端拉取广告失败
            }
        } else {
            GDTLogger.e("当前设备的网络类型不符合加载广告的条件，请尝试WIFI环境。如仍有问题请联系客服");
            notifyError(601);
            reportStatus();
            // Returning here means no timeout is armed after a network mismatch.
            return;
        }

        // After fetchDelay ms on the main thread, a load still in LOADING fails with 404. With the
        // default of 3000, an ADReady after 3 s finds CLOSED and shows nothing.
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        new Runnable() {
                            public void run() {
                                if (status == SplashStatus.STATE_LOADING) { // 判定超时
                                    GDTLogger
                                            .d("Error: fetch ad timeout.");
                                    GDTLogger
                                            .e("加载开屏广告网络超时，请检查网络状态 [当前设置的超时时长为："
                                                    + fetchDelay
                                                    + "ms]");
                                    notifyError(404);
                                }
                            }
                        }, fetchDelay);
        GDTLogger.d("当前设置的超时时长为：" + fetchDelay + "ms");
    }

    /**
     * Fields change at once, but the listener is read and called later on the main looper. Once
     * status is CLOSED, further calls are ignored, so only the first error code is kept.
     */
    private void notifyError(final int errorCode) {
        if (status != SplashStatus.STATE_CLOSED) { // 只能close一次
            status = SplashStatus.STATE_CLOSED;
            this.errorCode = errorCode;
            succeeded = false;
            final SplashAdView splashView = this;
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {

                        @Override
                        public void run() {
                            if (splashView.adListener != null) {
                                splashView.adListener
                                        .onADEvent(new ADEvent(
                                                2,
                                                new Object[] { errorCode }));

                            }
                        }
                    });
        }
    }

    /**
     * Only a showing splash can close; events before display or after an error are ignored. Unlike
     * errors, the close event is delivered synchronously.
     */
    private void notifyClosed() {
        if (this.status == SplashStatus.STATE_SHOWING) {
            this.status = SplashStatus.STATE_CLOSED;
            if (this.adListener != null) {
                adListener.onADEvent(new ADEvent(1));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GDTLogger.d("onSplashDetached From Window");
        // 关闭广告
        adController.getBridge().sendMessage(
                new ActionMessage("closeSplash", null));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        GDTLogger.d("onSplashVisibilityChanged");
        // Hiding the view counts as a close, but notifyClosed acts only while SHOWING.
        if (visibility == View.GONE || visibility == View.INVISIBLE) { // 开屏用户希望隐藏，直接作为自动关闭
            notifyClosed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus while showing asks the page to close.
        if (status == SplashStatus.STATE_SHOWING && !hasWindowFocus) { // 展示中失去焦点时关闭开屏
            adController.getBridge().sendMessage(new ActionMessage("closeSplash", null));
        }
    }

    /**
     * Sends a snapshot of the outcome fields plus the current connection value through
     * AdUtil.sendMsg with code 1004. It is called after ADReady, ADLoadFail, the height failure
     * and the network mismatch.
     */
    void reportStatus() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("succ", succeeded); // 状态
            jo.put("ecode", this.errorCode); // 外部错误码
            jo.put("inner_ecode", this.innerErrorCode); // 内部错误码
            GDTLogger.d("外部错误码：" + errorCode);
            GDTLogger.d("内部错误码：" + innerErrorCode);
            jo.put("network_type", GDTADManager.getInstance().getDeviceStatus().getNetworkType().getConnValue()); // 联网类型
            jo.put("fetch_delay", fetchDelay);
            AdUtil.sendMsg(1004, jo);
        } catch (JSONException e) {
            GDTLogger.d("Splash sendStatusMsg JSONException: " + e.getMessage());
        }
    }

    /**
     * 设置开屏的监听器
     * 
     * @param adListener
     *            开屏广告的回调
     */
    public void setAdListener(ADListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 设置开屏广告的超时时长
     * @param timeout
     *            超时时长，单位ms，0表示使用默认值
     */
    public void setFetchDelay(int timeout) {
        // Values are clamped to the range 3000 to 5000 ms under the spl_ltime key that
        // fetchAndShowIn reads: 2000 becomes 3000, 8000 becomes 5000, 4000 is kept, and 0 writes
        // nothing. To affect a load, it must be called before fetchAndShowIn.
        if (timeout == 0) {
            // 维持默认超时时长
            GDTLogger.d("开屏超时时长已设为默认值");
        } else if (timeout < 3000) {
            GDTADManager.getInstance().getSM().setDEVCodeSetting("spl_ltime", 3000);
            GDTLogger.e("开屏超时时长取值范围为[3000, 5000]，已将超时时长设为3000ms。");
        } else if (timeout > 5000) {
            GDTADManager.getInstance().getSM().setDEVCodeSetting("spl_ltime", 5000);
            GDTLogger.e("开屏超时时长取值范围为[3000, 5000]，已将超时时长设为5000ms。");
        } else {
            GDTADManager.getInstance().getSM().setDEVCodeSetting("spl_ltime", timeout);
        }
    }

}
