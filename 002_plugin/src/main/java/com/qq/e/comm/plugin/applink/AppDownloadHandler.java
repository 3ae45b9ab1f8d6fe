/*
 * Handles what happens when a user clicks an app-download ad and reports the resulting download
 * and install actions. startDownload branches on the DownloadManager status flags for the app's
 * package. If the app is present, it sends the click and tries to open it. If a download is
 * running, it shows a toast. Otherwise it runs an optional confirmation dialog, the click request
 * and the app-info fetch in parallel on a shared cached pool, then queues an ApkInfo built from
 * their results. The dialog helpers pass the user's answer from the main thread to the waiting
 * worker through an Exchanger, and the static isQueued records whether the user chose to wait for
 * WiFi.
 */
package com.qq.e.comm.plugin.applink;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.NetworkType;
import com.qq.e.comm.plugin.ad.AdSize;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.plugin.ad.DensityUtil;
import com.qq.e.comm.plugin.controller.AdController;
import com.qq.e.comm.plugin.controller.event.AdEventType;
import com.qq.e.comm.plugin.controller.event.PluginEvent;
import com.qq.e.comm.plugin.download.ActionParamBuilder;
import com.qq.e.comm.plugin.download.ActionReporter;
import com.qq.e.comm.plugin.download.ApkInfo;
import com.qq.e.comm.plugin.download.DownloadManager;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.StringUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDownloadHandler {
    /**
     * Written by the dialog helpers and read by startDownload after the confirmation future
     * completes. It is only honoured when a confirmation actually ran.
     */
    static boolean isQueued = false;

    /**
     * Maps a bit-valued action code to reporting. 1 reports the app as installed with a successful
     * result. 4 and 8 report download or install and trace a start or finish label. 16 only traces
     * a failure label. Any other value is ignored.
     */
    public static void handleAction(int i, ApkInfo apk) {
        ActionReporter reporter = new ActionReporter(apk);
        switch (i) {
            case 1:
                AdUtil.reportInstalledAction(apk);
                reporter.setResult(true);
                reporter.report(ActionParamBuilder.buildParams(GDTADManager.getInstance().getAppContext(), apk), apk.getExtraInfo());
                return;
            case 4:
                AdUtil.reportDownLoadAction(apk);
                traceStatus("miniCardStart", reporter);
                return;
            case 8:
                AdUtil.reportInstallAction(apk);
                traceStatus("miniCardFinish", reporter);
                return;
            case 16:
                traceStatus("miniCardFail", reporter);
                return;
            default:
                return;
        }
    }

    /**
     * Blocks on future.get for the confirmation task, which waits for a dialog posted to the main
     * looper. So when confirmation is required this must run off the main thread. Without a
     * package name it records error 6 and returns before any network work.
     */
    static <T> void startDownload(final T target, final Context context, ClickUtil.AdRequest adRequest, ClickUtil.ClickConfig clickParam, final ClickUtil.ClickCallback clickCallback) {
        Pair<String, String> id = ClickUtil.getAppInfo(adRequest);
        if (id == null || StringUtil.isEmpty(id.second)) {
            ErrInfoStack.pushErrInfo(new ErrInfoStack.ErrInfo(6));
            return;
        }
        boolean checkConfirm;
        final int downloadStatus = DownloadManager.getInstance().getStatus(id.second);
        // App already flagged by isFlag0x1Set: the click is sent synchronously with a 4000 ms
        // timeout so its clickid can be passed to whichever open attempt follows.
        if (AdUtil.isFlag0x1Set(downloadStatus)) {
            String actionUrl = ClickUtil.getActionUrl(adRequest.adData);
            id = ClickUtil.getAppInfo(adRequest);
            ClickUtil.AdRequest buildClickAdRequest = ClickUtil.buildClickRequest(null, adRequest.adData, 1, clickParam.clickInfo);
            Pair clickResult = ClickUtil.sendClick(buildClickAdRequest, 4000L, adRequest, clickCallback, clickParam);
            JSONObject clickJson = clickResult != null ? (JSONObject) clickResult.second : null;
            String clickId = clickJson != null ? clickJson.optString("clickid") : null;
            boolean open = false;
            Pair fetchAppLink;
            // An http action URL is resolved to an AppLink first (error 2 if none, 3 if it fails
            // to open). Any other non-empty URL is handed directly to openInstalledApp (error 5 on
            // failure).
            if (!StringUtil.isEmpty(actionUrl)) {
                if (AdUtil.isHttpUrl(actionUrl)) {
                    fetchAppLink = AppLink.fetchAppLink(actionUrl, 4000L);
                    if (fetchAppLink.second != null) {
                        open = AppLink.openAppLink(context, adRequest, (AppLink) fetchAppLink.second, clickId);
                        if (!open) {
                            ErrInfoStack.pushErrInfo(new ErrInfoStack.ErrInfo(3));
                        }
                    } else {
                        ErrInfoStack.pushErrInfo(new ErrInfoStack.ErrInfo(2));
                    }
                } else {
                    open = AdUtil.openInstalledApp(context, id.second, null, actionUrl, id.first, clickId);
                    if (!open) {
                        ErrInfoStack.pushErrInfo(new ErrInfoStack.ErrInfo(5));
                    }
                }
            }
            // fall back to launching the installed app without a deep link
            if (open || AdUtil.openInstalledApp(context, id.second, null, null, id.first, clickId)) {
                if (target instanceof AdController) {
                    ((AdController) target).dispatchEvent(new PluginEvent(AdEventType.ADOpenOverlay, null));
                    ((AdController) target).dispatchEvent(new PluginEvent(AdEventType.ADLeftApplication, null));
                }
                ClickUtil.onClickHandled(target);
            }
            // Reports code 1 whether or not the app could be opened.
            new ActionReporter(null).report(1, null);
            return;
        } else if (AdUtil.hasFlag0x4(downloadStatus)) {
            ClickUtil.showToast("正在努力下载，请耐心等待");
            new ActionReporter(null).report(2, null);
            return;
        } else {
            boolean isWifiConn = GDTADManager.getInstance().getDeviceStatus().getNetworkType() == NetworkType.WIFI;
            // Example: confirmOnWifi true, confirmOnMobile false, device on 4G gives isWifiConn
            // false, so checkConfirm is false and no dialog is shown.
            if (clickParam.confirmAlways || (clickParam.confirmOnWifi && isWifiConn) || (clickParam.confirmOnMobile && !isWifiConn)) {
                checkConfirm = true;
            } else {
                checkConfirm = false;
            }
            Future future = null;
            if (checkConfirm) {
                // The confirmation, click request and app-info fetch are submitted together so the
                // dialog wait overlaps the two 4000 ms network calls.
                future = ExecutorHolder.executor.submit(new Callable<Boolean>() {
                    @Override
                    public final Boolean call() throws Exception {
                        // on a mobile network the user may queue the download for WiFi
                        if (canQueueForWifi(clickParam.confirmOnMobile, downloadStatus)) {
                            return confirmDownloadOnMain(target, context, downloadStatus);
                        }
                        return confirmDownload(target, context, downloadStatus);
                    }
                });
            }
            Future clickFuture = ExecutorHolder.executor.submit(new Callable<Pair>() {
                @Override
                public final Pair call() throws Exception {
                    return ClickUtil.requestClick(adRequest, 4000L, clickCallback, clickParam);
                }
            });
            Future appInfoFuture = ExecutorHolder.executor.submit(new Callable<JSONObject>() {
                @Override
                public final JSONObject call() throws Exception {
                    return ClickUtil.fetchAppInfo(adRequest, 4000L);
                }
            });
            Pair pair = null;
            JSONObject appInfo = null;
            // error flags: 4 declined, 8 confirmation failed, 0x10 no app info, 0x20 no click result
            int errorFlags = 0;
            if (checkConfirm) {
                // Starts at 8 so an exception from the confirmation future leaves the
                // "confirmation failed" bit. A normal answer replaces it with 0 or 4.
                errorFlags = 8;
                try {
                    errorFlags = ((Boolean) future.get()).booleanValue() ? 0 : 4;
                } catch (Throwable ignored) {
                }
            }
            try {
                appInfo = (JSONObject) appInfoFuture.get();
            } catch (Throwable ignored) {
            }
            if (appInfo == null) {
                errorFlags |= 16;
            }
            try {
                pair = (Pair) clickFuture.get();
            } catch (Throwable ignored) {
            }
            if (pair == null || pair.second == null) {
                errorFlags |= 32;
            }
            ApkInfo apkInfo;
            if (errorFlags == 0) {
                JSONObject clickJson = (JSONObject) pair.second;
                // isQueued is static and may be left over from an earlier click, so it only counts
                // when this call ran a dialog.
                boolean queued = checkConfirm && isQueued;
                Pair appIds = ClickUtil.getAppInfo(adRequest);
                apkInfo = new ApkInfo();
                apkInfo.setPackageName((String) appIds.second);
                apkInfo.setAppId((String) appIds.first);
                JSONObject adData = adRequest.adData;
                String clickId = clickJson.optString("clickid");
                apkInfo.setProductId(adData.optString("productid"));
                apkInfo.setClickId(clickId);
                apkInfo.setDownloadUrl(clickJson.optString("dstlink"));
                apkInfo.setIconUrl(appInfo.optString("iconurl"));
                apkInfo.setName(appInfo.optString("name"));
                apkInfo.setCreateTime(System.currentTimeMillis());
                apkInfo.setWaitWifi(queued ? 1 : 0);
                apkInfo.setNetworkType(GDTADManager.getInstance().getDeviceStatus().getNetworkType().getConnValue());
                apkInfo.setExtInfo(ClickUtil.parseExtInfo(adData));
                // Height is passed both as given and converted to pixels using the device density.
                apkInfo.setAdSize(new AdSize(clickCallback.width, clickCallback.height, DensityUtil.toPx(clickCallback.height, GDTADManager.getInstance().getDeviceStatus().getDeviceDensity())));
                Pair<String, String> signature = null;
                JSONObject resultJson = (JSONObject) pair.second;
                if (resultJson != null) {
                    // The signature pair is only formed when both nonce and appsignature are
                    // present under the nested sig object. Otherwise it stays null and the
                    // mini-card path is skipped.
                    JSONObject sigJson = resultJson.optJSONObject("sig");
                    if (sigJson != null) {
                        JSONObject xiaomiJson = sigJson.optJSONObject("xiaomi");
                        if (xiaomiJson != null) {
                            String nonce = xiaomiJson.optString("nonce");
                            String appSignature = xiaomiJson.optString("appsignature");
                            if (!(StringUtil.isEmpty(nonce) || StringUtil.isEmpty(appSignature))) {
                                signature = new Pair<>(nonce, appSignature);
                            }
                        }
                    }
                }
                boolean started = false;
                // A mini-card download needs both the signature and a whitelisted app type. When
                // it starts, the toast, addTask and report 0 below are all skipped.
                if (signature != null && AdUtil.isMiniCardWhitelisted(apkInfo.getAppType())) {
                    started = DownloadManager.getInstance().startMiniCardDownload(apkInfo, signature);
                }
                if (!started) {
                    String toastText;
                    // hasFlag0x8 selects the install wording. Otherwise the toast says the
                    // download is queued for WiFi or names the app being downloaded.
                    if (AdUtil.hasFlag0x8(downloadStatus)) {
                        StringBuilder stringBuilder = new StringBuilder("开始安装");
                        stringBuilder.append(apkInfo.getName());
                        toastText = stringBuilder.toString();
                    } else {
                        toastText = queued ? "已加入下载队列，WIFI环境会自动下载" : "开始下载" + apkInfo.getName();
                    }
                    ClickUtil.showToast(toastText);
                    DownloadManager.getInstance().addTask(apkInfo);
                    new ActionReporter(null).report(0, null);
                }
                ClickUtil.onClickHandled(target);
            } else {
                // 48 is 16|32, so the network toast appears when app info or the click result is
                // missing, unless the user declined. Example: declined plus no app info gives 4|16
                // = 20, which shows no toast but reports 20.
                if ((errorFlags & 48) > 0 && (errorFlags & 4) == 0) {
                    ClickUtil.showToast("网络异常，稍后重试");
                }
                new ActionReporter(null).report(errorFlags, null);
            }
        }
    }

    /**
     * Wraps the label under key "r" for the reporter's trace. A JSON failure is only logged, so
     * callers never see it.
     */
    private static void traceStatus(String tc, ActionReporter actionReporter) {
        try {
            JSONObject json = new JSONObject();
            json.put("r", tc);
            actionReporter.trace(json);
        } catch (JSONException e) {
            GDTLogger.w("Exception While Trace down.down status", e);
        }
    }

    /**
     * True only on a non-WiFi network, with the option enabled and the status lacking hasFlag0x8.
     * Example: confirmOnMobile true on 3G for a not-yet-downloaded app selects the dialog that can
     * queue for WiFi.
     */
    private static boolean canQueueForWifi(boolean enabled, int state) {
        return enabled && !AdUtil.hasFlag0x8(state)
                && GDTADManager.getInstance().getDeviceStatus().getNetworkType() != NetworkType.WIFI;
    }

    /**
     * Install-ready status gets the install question. Otherwise the text names WiFi, 2G, 3G or 4G,
     * and every other network type gets the generic non-WiFi text.
     */
    static String getConfirmMessage(int state) {
        if (AdUtil.hasFlag0x8(state)) {
            return "开始安装应用?";
        }
        NetworkType networkType = GDTADManager.getInstance().getDeviceStatus().getNetworkType();
        return networkType == NetworkType.WIFI ? "当前为wifi网络，开始下载应用？" : networkType == NetworkType.NET_2G ? "当前为2G网络，开始下载应用？" : networkType == NetworkType.NET_3G ? "当前为3G网络，开始下载应用？" : networkType == NetworkType.NET_4G ? "当前为4G网络，开始下载应用？" : "当前为非wifi网络，开始下载应用？";
    }

    /**
     * Holder class, so the pool is created when ExecutorHolder is first used. A cached pool adds
     * threads on demand, letting the three startDownload tasks run at once.
     */
    static final class ExecutorHolder {
        private static final ExecutorService executor = Executors.newCachedThreadPool();
    }

    /**
     * Runs on a worker thread and returns the Boolean the main thread hands over through the
     * exchanger. The false it offers itself is discarded by the other side. Interruption yields
     * false.
     */
    static <T> Boolean confirmDownload(final T target, final Context context, final int downloadState) {
        final Exchanger exchanger = new Exchanger();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示").setMessage(getConfirmMessage(downloadState));
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Clears any WiFi-queue choice left by an earlier dialog, so a plain confirmation
                // is never treated as queued.
                AppDownloadHandler.isQueued = false;
                try {
                    // Timed to 100 ms so the main-thread click handler cannot block for long
                    // waiting for the worker.
                    exchanger.exchange(Boolean.valueOf(true), 100, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                ClickUtil.onDialogDismiss((Object) target);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                try {
                    exchanger.exchange(Boolean.valueOf(false), 100, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                ClickUtil.onDialogDismiss((Object) target);
            }
        });
        // Dismissing with back or outside touch counts as a decline, the same as the negative
        // button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                try {
                    exchanger.exchange(Boolean.valueOf(false), 100, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                ClickUtil.onDialogDismiss((Object) target);
            }
        });
        // The dialog must be shown on the UI thread. If showing fails, an untimed exchange of
        // false releases the worker waiting below.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                try {
                    builder.show();
                    if (target instanceof AdController) {
                        ((AdController) target).dispatchEvent(new PluginEvent(AdEventType.ADOpenOverlay, null));
                    }
                    ClickUtil.onDialogShow((Object) target);
                } catch (Throwable e) {
                    GDTLogger.report("ExceptionIn DownClickRunnable.confirmDownload", e);
                    try {
                        exchanger.exchange(Boolean.valueOf(false));
                    } catch (InterruptedException exchangeError) {
                        exchangeError.printStackTrace();
                    }
                }
            }
        });
        try {
            // The worker blocks here until one of the main-thread handlers supplies the answer.
            return (Boolean) exchanger.exchange(Boolean.valueOf(false));
        } catch (InterruptedException e) {
            return Boolean.valueOf(false);
        }
    }

    private static void queueForWifi(Exchanger exchanger) {
        try {
            // Set before the exchange, because startDownload reads isQueued only after the future
            // returns, and that happens after this exchange completes.
            isQueued = true;
            exchanger.exchange(Boolean.valueOf(true), 100L, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the dialog entirely on the main thread. The buttons only record the choice,
     * and the answer is delivered once on dismissal. A confirmed choice marks the download as
     * queued for WiFi and returns true.
     */
    static <T> boolean confirmDownloadOnMain(final T target, final Context context, final int downloadState) {
        final Exchanger exchanger = new Exchanger();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            // Shared by the button listeners and the dismiss listener. It defaults to false, so a
            // dismissal without the positive button counts as a decline.
            private boolean confirmed;

            @Override
            public final void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("温馨提示").setMessage(getConfirmMessage(downloadState));
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            confirmed = true;
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            confirmed = false;
                        }
                    });
                    Dialog dialog = builder.show();
                    if (target instanceof AdController) {
                        ((AdController) target).dispatchEvent(new PluginEvent(AdEventType.ADOpenOverlay, null));
                    }
                    // Every dismissal path, whether by button or by cancel, ends here, so the
                    // worker always receives exactly one answer from this listener.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public final void onDismiss(DialogInterface dialogInterface) {
                            if (confirmed) {
                                queueForWifi(exchanger);
                            } else {
                                try {
                                    exchanger.exchange(Boolean.valueOf(false));
                                } catch (Throwable ignored) {
                                }
                            }
                            ClickUtil.onDialogDismiss((Object) target);
                        }
                    });
                    ClickUtil.onDialogShow((Object) target);
                } catch (Throwable e) {
                    GDTLogger.report("ExceptionIn DownClickRunnable.confirmDownload", e);
                    try {
                        exchanger.exchange(Boolean.valueOf(false));
                    } catch (InterruptedException exchangeError) {
                        exchangeError.printStackTrace();
                    }
                }
            }
        });
        // Stays false if the wait is interrupted.
        boolean confirmed = false;
        try {
            confirmed = ((Boolean) exchanger.exchange(Boolean.valueOf(false))).booleanValue();
        } catch (InterruptedException e) {
        }
        return confirmed;
    }
}
