package com.qq.e.comm.plugin.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.NetworkType;
import com.qq.e.comm.net.NetworkCallBack;
import com.qq.e.comm.net.NetworkClient;
import com.qq.e.comm.net.NetworkClientImpl;
import com.qq.e.comm.net.rr.PlainRequest;
import com.qq.e.comm.net.rr.Request;
import com.qq.e.comm.net.rr.Response;
import com.qq.e.comm.plugin.ad.AdUtil;
import com.qq.e.comm.plugin.applink.AppDownloadHandler;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app ads' downloads: an APK is fetched from its address into the download folder
 * (AdUtil.getApkDownloadDir, as PACKAGE.apk), then handed to the installer; a download that waits
 * for Wi-Fi starts when the device joins one. The status of a package is a set of flags.
 */
public final class DownloadManager {
    public static final int STATUS_INSTALLED = 1;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_DOWNLOADED = 8;

    private static final DownloadManager INSTANCE = new DownloadManager();

    /** Downloads running or waiting, by package. */
    private final Map<String, ApkInfo> tasks = new HashMap<String, ApkInfo>();
    /** APKs handed to the installer, by package, until the system adds the package. */
    private final Map<String, ApkInfo> installing = new HashMap<String, ApkInfo>();
    private final List<ApkInfo> waitingForWifi = new ArrayList<ApkInfo>();
    private BroadcastReceiver receiver;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getStatus(String packageName) {
        Context context = GDTADManager.getInstance().getAppContext();
        if (AdUtil.isPackageInstalled(context, packageName)) {
            return STATUS_INSTALLED;
        }
        if (tasks.containsKey(packageName)) {
            return STATUS_DOWNLOADING;
        }
        File apk = apkFile(packageName);
        return apk != null && apk.exists() ? STATUS_DOWNLOADED : 0;
    }

    /** The installed app's name, else the name of its download. */
    public synchronized String resolveAppName(String packageName) {
        Context context = GDTADManager.getInstance().getAppContext();
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception notInstalled) {
            ApkInfo task = tasks.get(packageName);
            return task == null ? null : task.getName();
        }
    }

    /** Opens the store's mini card for the app; true when it was opened. */
    public boolean startMiniCardDownload(ApkInfo apk, Pair<String, String> signature) {
        boolean started = AdUtil.launchMiniCard(apk, signature);
        AppDownloadHandler.handleAction(started ? 4 : 16, apk);
        return started;
    }

    /** Installs an APK that is already here, else downloads it (now, or on Wi-Fi when it waits for one). */
    public synchronized void addTask(ApkInfo apk) {
        String pkg = apk.getPackageName();
        if (tasks.containsKey(pkg)) {
            return;
        }
        File file = apkFile(pkg);
        if (file == null) {
            GDTLogger.e("No storage for the download of " + pkg);
            return;
        }
        if (file.exists()) {
            install(apk, file);
            return;
        }
        tasks.put(pkg, apk);
        if (apk.getWaitWifi() == 1 && !onWifi()) {
            waitingForWifi.add(apk);
            listen();
        } else {
            download(apk, file);
        }
    }

    private static boolean onWifi() {
        return GDTADManager.getInstance().getDeviceStatus().getNetworkType() == NetworkType.WIFI;
    }

    private static File apkFile(String packageName) {
        File dir = AdUtil.getApkDownloadDir();
        return dir == null ? null : new File(dir, packageName + ".apk");
    }

    private void download(final ApkInfo apk, final File file) {
        GDTLogger.d("Download " + apk.getPackageName() + " from " + apk.getDownloadUrl());
        NetworkClientImpl.getInstance().submit(new PlainRequest(apk.getDownloadUrl(), Request.Method.GET, null),
                NetworkClient.Priority.Low, new NetworkCallBack() {
                    @Override
                    public void onResponse(Request request, Response response) {
                        if (response.getStatusCode() != 200) {
                            finished(apk, null, "status " + response.getStatusCode());
                            return;
                        }
                        File part = new File(file.getPath() + ".part");
                        part.getParentFile().mkdirs();
                        try (FileOutputStream out = new FileOutputStream(part)) {
                            out.write(response.getBytes());
                        } catch (IOException e) {
                            finished(apk, null, e.getMessage());
                            return;
                        }
                        finished(apk, part.renameTo(file) ? file : null, "not moved");
                    }

                    @Override
                    public void onException(Exception exception) {
                        finished(apk, null, exception.getMessage());
                    }
                });
    }

    private synchronized void finished(ApkInfo apk, File file, String error) {
        tasks.remove(apk.getPackageName());
        if (file == null) {
            GDTLogger.e("Download of " + apk.getPackageName() + " failed: " + error);
            return;
        }
        AdUtil.reportDownLoadAction(apk);
        final ApkInfo done = apk;
        final File apkFile = file;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                install(done, apkFile);
            }
        });
    }

    /** Hands the APK to the installer; the app's arrival is reported when the system adds its package. */
    private synchronized void install(ApkInfo apk, File file) {
        Context context = GDTADManager.getInstance().getAppContext();
        listen();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, the installer gets the APK as a content URI of the app's provider, with read permission.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(context, file.getPath()) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            AdUtil.reportInstallAction(apk);
            installing.put(apk.getPackageName(), apk);
        } catch (Exception e) {
            GDTLogger.e("Exception while start installer", e);
        }
    }

    /** One receiver for both: a Wi-Fi network starts the waiting downloads; an added package reports its install. */
    private synchronized void listen() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    installed(intent.getData() == null ? null : intent.getData().getSchemeSpecificPart());
                } else {
                    startWaiting();
                }
            }
        };
        Context context = GDTADManager.getInstance().getAppContext();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addDataScheme("package");
        context.registerReceiver(receiver, packages);
    }

    private synchronized void startWaiting() {
        if (!onWifi()) {
            return;
        }
        for (ApkInfo apk : waitingForWifi) {
            download(apk, apkFile(apk.getPackageName()));
        }
        waitingForWifi.clear();
    }

    private synchronized void installed(String packageName) {
        ApkInfo apk = installing.remove(packageName);
        if (apk != null) {
            AppDownloadHandler.handleAction(1, apk);
        }
    }
}
