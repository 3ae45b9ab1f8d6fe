/*
 * Drives an interstitial ad from loading to closing. The constructor builds the ad URL and a
 * JavaScript page controller with its message handlers, and loadAd points that page at the
 * interstitial HTML with device and placement parameters. Page life events arrive in onADLifeEvent
 * and are turned into ADEvent calls on the listener. Showing locks the activity's orientation,
 * records the earlier value and wraps the page view in an InterstitialDialog. When that dialog is
 * dismissed, Host.notifyClosed calls onAdClosed, which restores the orientation, releases the page
 * and marks the state CLOSED; a static flag blocks a second show in any instance while one is up.
 */
package com.qq.e.comm.plugin.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.IADI;
import com.qq.e.comm.plugin.ad.AdState;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.plugin.page.AdContainer;
import com.qq.e.comm.plugin.page.AdController;
import com.qq.e.comm.plugin.page.ControllerBuilder;
import com.qq.e.comm.plugin.page.event.AdEventListener;
import com.qq.e.comm.plugin.page.event.PluginEvent;
import com.qq.e.comm.plugin.page.handler.ActionHandler;
import com.qq.e.comm.plugin.page.handler.ClickHandler;
import com.qq.e.comm.plugin.page.handler.ConfigHandler;
import com.qq.e.comm.plugin.page.handler.DeviceHandler;
import com.qq.e.comm.plugin.page.handler.DownloadHandler;
import com.qq.e.comm.plugin.page.handler.ExposureHandler;
import com.qq.e.comm.plugin.page.handler.LoadHandler;
import com.qq.e.comm.plugin.page.handler.MessageHandler;
import com.qq.e.comm.plugin.page.handler.TrackHandler;
import com.qq.e.comm.plugin.page.handler.ViewHandler;
import com.qq.e.comm.plugin.page.message.ActionMessage;
import com.qq.e.comm.plugin.url.AdUrlBuilder;
import com.qq.e.comm.util.GDTLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

@SuppressLint(value = "SetJavaScriptEnabled")
public final class InterstitialAD
        implements IADI, AdEventListener, AdContainer
{
    /**
     * Handed to each InterstitialDialog; its only operation forwards the dialog's dismissal to
     * onAdClosed.
     */
    public final class Host
    {

        protected Host()
        {
            super();
        }

        void notifyClosed()
        {
            onAdClosed();
        }
    }

    private AdController pageController;
    /**
     * Requested orientations that let the screen turn with the device (ActivityInfo unspecified,
     * user, full sensor, sensor, full user). Only an activity in one of these is locked before
     * showing and has its value saved for restore.
     */
    @SuppressLint("InlinedApi")
    private static final Set<Integer> SUPPORTED_ORIENTATIONS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new Integer[]{Integer.valueOf(-1), Integer.valueOf(2), Integer.valueOf(10), Integer.valueOf(4), Integer.valueOf(13)})));
    private final Host host = new Host();
    /**
     * Holds an AdState value: INIT at construction, CLOSED after the dialog closes, DESTROYED
     * after destory. It is passed to AdUtil.checkWebViewDestroyed, and a true result from that
     * call stops loadAd and showInternal.
     */
    int state;
    /**
     * Static, so it is shared by every instance: while it is true, any showInternal call returns
     * at once. It is set after a dialog shows and cleared by restoreState or by a failure while
     * showing.
     */
    private static boolean isShowing = false;
    private final String adUrl;
    private final String posId;

    /**
     * Maps an Activity to the requested orientation it had before showInternal locked it. Weak
     * keys keep the map from holding a finished Activity alive, and restoreState expects at most
     * one entry.
     */
    private Map<Activity, Integer> orientationMap;
    /**
     * The constructor's Activity, held weakly; the no-argument show methods and loadAd's page
     * rebuild use it only while it has not been collected.
     */
    private WeakReference<Activity> activityRef;
    ADListener adListener;
    private InterstitialDialog window;
    /**
     * Both flags come from the page's ADLoadSucc data and stay false until then. fullScreen
     * forbids showing in landscape, and closeBtnExp makes the dialog add its own close button.
     */
    private boolean fullScreen;
    private boolean closeBtnExp;

    public InterstitialAD(Activity activity, String appId, String posId)
    {

        orientationMap = new WeakHashMap<>(1);
        this.state = AdState.INIT;
        activityRef = new WeakReference<>(activity);
        this.posId = posId;
        // Combines app id, placement id and the device id from GDTADManager's device status; the
        // value is fixed for the object's life.
        adUrl = AdUrlBuilder.build(appId, posId, GDTADManager.getInstance().getDeviceStatus().getDid());
        initPageView(activity);
    }

    private void initPageView(Context context)
    {
        // The builder registers this object both as the container and as the event listener, so
        // page life events come back to onADLifeEvent.
        pageController = (new ControllerBuilder(context, this)).setEventListener(this).setJsEnabled(true).build();
        AdController controller = pageController;
        List<MessageHandler> handlers = new ArrayList<>();
        handlers.add(ExposureHandler.getInstance());
        handlers.add(ActionHandler.getInstance());
        handlers.add(DownloadHandler.getInstance());
        handlers.add(DeviceHandler.getInstance());
        handlers.add(TrackHandler.getInstance());
        handlers.add(LoadHandler.getInstance());
        handlers.add(ClickHandler.getInstance());
        handlers.add(ViewHandler.getInstance());
        handlers.add(ConfigHandler.getInstance());
        // Every handler is a shared singleton instance; the same list is installed on each newly
        // built controller, including rebuilds started by loadAd.
        controller.setHandlers(handlers);
    }

    // Reports the close to the listener, restores the orientation and releases the page
    private void onAdClosed()
    {
        GDTLogger.d("OnIntertitialAD.onADClose");
        if (adListener != null)
        {
            adListener.onADEvent(new ADEvent(7));
        }
        restoreState();
        // CLOSED is the only state in which destory will destroy the page.
        state = AdState.CLOSED;
    }

    /**
     * isDialog is passed to InterstitialDialog as its fullScreen argument, so show() gets a
     * dimmed, touch-modal dialog and showAsPopupWindown a non-modal one. Any Throwable while
     * building or showing is logged and leaves isShowing false, so no show event is sent.
     */
    private void showInternal(boolean isDialog, Activity activity)
    {
        if (isShowing || AdUtil.checkWebViewDestroyed(state, "doShow"))
        {
            return;
        }
        if (activity == null)
        {
            GDTLogger.e("Activity param for doshow Method should not be null");
            return;
        }
        int orientation;
        try
        {
            orientation = activity.getRequestedOrientation();
            // Only a rotating orientation is locked and saved; a fixed one, such as portrait, is
            // left alone and is not restored later.
            if (SUPPORTED_ORIENTATIONS.contains(orientation))
            {
                // Configuration orientation 2 is landscape; rotation is the display's Surface
                // rotation, 0 to 3 for 0°, 90°, 180° and 270°.
                int configOrientation = activity.getResources().getConfiguration().orientation;
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                StringBuilder stringbuilder = (new StringBuilder("config ORIENTATION=")).append(configOrientation != 2 ?
                        "patr" : "landscape").append(" \t rotation:").append(rotation);
                GDTLogger.d(stringbuilder.toString());
                // Lock the activity to its current orientation, using the reverse variants where supported
                if (configOrientation == 2)
                {
                    // Example: landscape at rotation 3 on API 9+ requests 8 (reverse landscape),
                    // while rotation 1 requests 0 (plain landscape).
                    if (supportsOrientationLock() && (rotation == 2 || rotation == 3))
                    {
                        activity.setRequestedOrientation(8);
                    } else
                    {
                        activity.setRequestedOrientation(0);
                    }
                } else
                if (supportsOrientationLock() && (rotation == 2 || rotation == 1))
                {
                    // Portrait branch: rotation 2 or 1 on API 9+ requests 9 (reverse portrait);
                    // any other case requests 1 (portrait).
                    activity.setRequestedOrientation(9);
                } else
                {
                    activity.setRequestedOrientation(1);
                }
                // The original value, not the locked one, is stored so that restoreState can put
                // the activity back.
                orientationMap.put(activity, Integer.valueOf(orientation));
            }
            // Re-read after locking, so a rotating activity in landscape now reports 0 or 8.
            // Example: with fullScreen true, requested -1 and landscape at rotation 0, the
            // activity is locked to 0 and the show is refused; restoreState then undoes the lock
            // and also releases the page, so loadAd must run again.
            orientation = activity.getRequestedOrientation();
            if (!fullScreen || 8 != orientation && 0 != orientation)
            {
                // closeBtnExp decides whether the dialog draws its own close button; host lets the
                // dialog report its dismissal back to this object.
                window = new InterstitialDialog(activity, pageController.getView(), closeBtnExp, isDialog, host);

                window.show();
                // Once the dialog is up, the page is told through its bridge to expand with an
                // "expandAd" action.
                pageController.getBridge().send(new ActionMessage("expandAd", null));
                isShowing = true;
            } else
            {
                restoreState();
                GDTLogger.e("Can not show fullScreen AD while LANDSCAPE");
            }
        }
        catch (Throwable e)
        {
            isShowing = false;
            Log.e("gdt_mob_log", "UNKNOWN Exception", e);
        }
        // The event of type 4 goes out only after a successful show; exceptions thrown by the
        // listener here are ignored.
        if (isShowing)
        {
            try
            {
                if (adListener != null)
                {
                    adListener.onADEvent(new ADEvent(4));
                }
                return;
            }
            catch (Throwable e)
            {
            }
        }
    }

    /**
     * Dismissing fires the dialog's dismiss listener, which reaches onAdClosed through Host; if no
     * dialog was ever created, this does nothing.
     */
    private void dismissDialog()
    {
        if (window != null)
        {
            window.dismiss();
        }
    }

    /**
     * Destroys the controller and clears the reference; loadAd later rebuilds a controller if the
     * constructor Activity still exists. A second call is harmless because of the null check.
     */
    private void releasePage()
    {
        if (pageController != null)
        {
            pageController.destroy();
            pageController = null;
        }
    }

    /**
     * Runs both when the ad closes and when a full-screen show is refused. It clears isShowing
     * first, puts every saved activity back to its pre-show orientation, then empties the map and
     * releases the page.
     */
    final void restoreState()
    {
        isShowing = false;
        
        if (orientationMap.size() > 1)
        {
            GDTLogger.report("HoldingActivityOrientationMap is holding More than one entry");
        }
        Activity entry;
        // The loop's update clause restores the orientation of the Activity just taken from the
        // iterator, so each entry is restored right after it is read.
        for (Iterator<Activity> iterator = orientationMap.keySet().iterator(); iterator.hasNext(); entry.setRequestedOrientation(orientationMap.get(entry).intValue()))
        {
            entry = iterator.next();
        }

        orientationMap.clear();
        releasePage();
    }

    /**
     * True on API 9 and later, where the reverse landscape and reverse portrait constants exist;
     * older devices get the plain ones.
     */
    private static boolean supportsOrientationLock()
    {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;
    }

    @Override
    public final AdType getAdType()
    {
        return AdType.INTERSTITIAL;
    }

    /**
     * Maps page events to listener ADEvent types: exposure 3, click 5, leaving the app 6, ready 2,
     * and load failures 1 with an error code. PopupClosed only dismisses the dialog; the close
     * event itself comes from the dismiss listener.
     */
    @Override
    public final void onADLifeEvent(PluginEvent adlifeevent)
    {
        GDTLogger.d("Intersitial ADLifeEvent:" + adlifeevent.getType());
        switch (adlifeevent.getType())
        {
            case PopupClosed:
                dismissDialog();
                break;
            case Exposured:
                if (adListener != null)
                {
                    adListener.onADEvent(new ADEvent(3));
                }
                break;
            case Clicked:
                if (adListener != null)
                {
                    adListener.onADEvent(new ADEvent(5));
                }
                break;
            case ADLeftApplication:
                try
                {
                    if (adListener != null)
                    {
                        adListener.onADEvent(new ADEvent(6));
                    }
                }
                catch (Throwable throwable)
                {
                }
                break;
            case ADLoadSucc:
                // The next showInternal reads these flags, so a show before ADLoadSucc uses false
                // for both.
                fullScreen = adlifeevent.getData().optBoolean("fullScreen", false);
                closeBtnExp = adlifeevent.getData().optBoolean("closeBtnExp", false);
                break;
            case ResourceLoadFail:
                if (adListener != null)
                {
                    // A resource failure always reports the fixed code 405.
                    adListener.onADEvent(new ADEvent(1, new Object[]
                            {
                                    Integer.valueOf(405)
                            }));
                }
                break;
            case ADLoadFail:
                if (adListener != null)
                {
                    // The page's errorCode is forwarded, or 603 when it is absent. The page is
                    // then released, so loadAd has to rebuild it before another attempt.
                    adListener.onADEvent(new ADEvent(1, new Object[]
                            {
                                    Integer.valueOf(adlifeevent.getData().optInt("errorCode", 603))
                            }));
                }
                releasePage();
                break;
            case ADReady:
                if (adListener != null)
                {
                    adListener.onADEvent(new ADEvent(2));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final String getAdUrl()
    {
        return adUrl;
    }

    @Override
    public final String getPosId()
    {
        return posId;
    }

    public final void closePopupWindow()
    {
        dismissDialog();
    }

    /**
     * Only a CLOSED ad is destroyed and marked DESTROYED; in any other state an error is logged
     * and nothing changes. With no controller the method does nothing and leaves the state as it
     * is.
     */
    public final void destory()
    {
        if (pageController != null)
        {
            boolean canDestroy = true;
            if (state != AdState.CLOSED)
            {
                GDTLogger.e((new StringBuilder("WebView has not been closed, can not ")).append("destory").toString());
                canDestroy = false;
            }
            if (canDestroy)
            {
                pageController.destroy();
                pageController = null;
                state = AdState.DESTROYED;
            }
        }
    }

    /**
     * Rebuilds the page when an earlier close or failure released it, as long as the constructor
     * Activity is still reachable. If neither a page nor the Activity exists, nothing is loaded
     * and no event is sent.
     */
    public final void loadAd()
    {
        if (AdUtil.checkWebViewDestroyed(state, "loadAd"))
        {
            return;
        }
        if (pageController == null && activityRef.get() != null)
        {
            initPageView(activityRef.get());
        }
        if (pageController != null)
        {
            AdController controller = pageController;
            // Parameters travel in the URL fragment after '#'. They carry the placement, the
            // connection type, the device status version, a millisecond timestamp that makes each
            // URL differ, feature flags, the plugin version and the show_logo setting for this
            // placement (0 when it is unset).
            StringBuilder builder = new StringBuilder("https://static.example/ads/sdk/v2/android01/interstitial.html");
            builder.append((new StringBuilder("#posId=")).append(posId).toString());
            builder.append((new StringBuilder("&conn=")).append(GDTADManager.getInstance().getDeviceStatus().getNetworkType().getConnValue()).toString());
            builder.append((new StringBuilder("&apil=")).append(GDTADManager.getInstance().getDeviceStatus().getVersion()).toString());
            builder.append((new StringBuilder("&random=")).append((new Date()).getTime()).toString());
            builder.append("&supportCloseBtnExp=true");
            builder.append("&pluginVersion=526");
            builder.append((new StringBuilder("&supportUnionAPP=")).append(1).toString());
            builder.append((new StringBuilder("&supportAdxDyc=")).append(1).toString());
            builder.append((new StringBuilder("&showLogo=")).append(GDTADManager.getInstance().getSM().getIntegerForPlacement("show_logo", posId, 0)).toString());
            GDTLogger.d((new StringBuilder("InterstitialURL=")).append(builder).toString());
            controller.loadUrl(builder.toString());
        }
    }

    public final void setAdListener(ADListener adlistener)
    {
        adListener = adlistener;
    }

    public final void setDownAPPConfirmPolicy(DownAPPConfirmPolicy downapp)
    {
        // Stores the policy's value as the download_confirm developer setting for this placement
        // only.
        GDTADManager.getInstance().getSM().setDEVCodeSetting("download_confirm", Integer.valueOf(downapp.value()), posId);
    }

    /**
     * Uses the constructor's Activity; if that Activity was collected, two error messages are
     * logged and nothing is shown.
     */
    public final void show()
    {
        Activity activity = activityRef.get();
        
        if (activity == null)
        {
            GDTLogger.e("Show Interstitial AD Error for no Activity specified by the show method and init Activity specified by constructor is released by GC");
            GDTLogger.e("\u6784\u9020\u63d2\u5c4f\u5e7f\u544a\u65f6\u7684Activity\u5df2\u7ecf\u88ab\u7cfb\u7edf\u56de\u6536\uff0c\u5982\u679c\u9700\u8981\u8de8Activity\u5c55\u793a\u63d2\u5c4f\u5e7f\u544a\u8bf7\u5728show\u65b9\u6cd5\u4e2d\u6307\u5b9aActivity\u53c2\u6570");
        } else
        {
            show(activity);
        }
    }

    /**
     * The given Activity is the one whose orientation is locked and which owns the dialog.
     */
    public final void show(Activity activity)
    {
        showInternal(true, activity);
    }

    /**
     * Same as show, but with a non-modal dialog that does not dim the screen.
     */
    public final void showAsPopupWindown()
    {
        Activity activity = activityRef.get();
        if (activity == null)
        {
            GDTLogger.e("Show Interstitial AD Error for no Activity specified by the showAsPopupWindown method and init Activity specified by constructor is released by GC");
            GDTLogger.e("\u6784\u9020\u63d2\u5c4f\u5e7f\u544a\u65f6\u7684Activity\u5df2\u7ecf\u88ab\u7cfb\u7edf\u56de\u6536\uff0c\u5982\u679c\u9700\u8981\u8de8Activity\u5c55\u793a\u63d2\u5c4f\u5e7f\u544a\u8bf7\u5728showAsPopupWindown\u65b9\u6cd5\u4e2d\u6307\u5b9aActivity\u53c2\u6570");
        } else
        {
            showAsPopupWindown(activity);
        }
    }

    public final void showAsPopupWindown(Activity activity)
    {
        showInternal(false, activity);
    }
}
