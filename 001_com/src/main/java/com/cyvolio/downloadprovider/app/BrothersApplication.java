package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.cyvolio.downloadprovider.businessutil.SettingStateController;
import com.cyvolio.downloadprovider.launch.LaunchActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.homerecommend.HomeRecommendItem;
import com.cyvolio.downloadprovider.download.assistant.clipboardmonitor.ClipboardMonitor;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.platform.stat.StatUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. The files reach its one running instance under several names
 * (getInstance(), sApplication, instance, getApplicationInstance(), ...): all of them are set in
 * onCreate to this object. It starts what the app starts at launch: the settings, the image
 * loader, the login state, the download service and the statistics queue.
 */
public class BrothersApplication extends Application {

    public static BrothersApplication sApplication;
    public static BrothersApplication instance;
    public static BrothersApplication applicationInstance;
    public static BrothersApplication sInstance;
    public static Context appContext;

    /** Set once the file manager has scanned its roots in this process. */
    public static boolean fileManagerInitialized = false;
    /** The guide screen while it is shown. */
    public static Activity guideActivity;
    /** Told when the downloads change (NewSettingActivity sets it). */
    DownloadListener downloadListener;

    private static boolean sNeedAlarm = false;
    private static int sCurrentModule = 0;

    private Handler browserHandler;
    private WeakReference<Activity> topActivity;
    private int resumedActivities = 0;
    private boolean soundSuppressed = false;
    private final List<HomeRecommendItem> homeRecommend = new ArrayList<HomeRecommendItem>();

    public static BrothersApplication getInstance() {
        return sApplication;
    }

    public static BrothersApplication getApplicationInstance() {
        return sApplication;
    }

    public static BrothersApplication getSingletonInstance() {
        return sApplication;
    }

    public static BrothersApplication getApp() {
        return sApplication;
    }

    public static BrothersApplication getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static void setNeedAlarm(boolean needAlarm) {
        sNeedAlarm = needAlarm;
    }

    public static boolean isNeedAlarm() {
        return sNeedAlarm;
    }

    public static void setCurrentModule(int module) {
        sCurrentModule = module;
    }

    public static int getCurrentModule() {
        return sCurrentModule;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        instance = this;
        applicationInstance = this;
        sInstance = this;
        appContext = getApplicationContext();
        // The file explorer reads the context from its holder (its search, tags and lock).
        com.cyvolio.fileexplorer.AppContextHolder.getInstance().context = appContext;
        registerActivityLifecycleCallbacks(new TopActivityTracker());
        SettingStateController.getInstance();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        // The signed-in state: signed out until a sign-in succeeds.
        LoginHelper.getInstance();
        if (DownloadService.getInstance() == null) {
            DownloadService.start(this);
        }
        ClipboardMonitor.getInstance().start(this);
        // The report boxes' statistics queue (their reports carry the peer id once it runs).
        StatUtil.createInstance(this);
    }

    /** The home page's recommended items, as last fetched. */
    public List<HomeRecommendItem> getHomeRecommend() {
        return new ArrayList<HomeRecommendItem>(homeRecommend);
    }

    public void replaceHomeRecommend(List<HomeRecommendItem> list) {
        homeRecommend.clear();
        if (list != null) {
            homeRecommend.addAll(list);
        }
    }

    public void clearHomeRecommend() {
        homeRecommend.clear();
    }

    public int getVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** Watches the scanner's camera: whether it opened (set up by initScanEnvironment). */
    public CameraMonitor cameraMonitor;
    private final ActivityTracker activityTracker = new ActivityTracker();

    /** Sets up what the code scanner needs before its camera opens. */
    public void initScanEnvironment() {
        if (cameraMonitor == null) {
            cameraMonitor = new CameraMonitor();
        }
    }

    public com.cyvolio.downloadprovider.util.share.ShareManager getShareManager() {
        return com.cyvolio.downloadprovider.util.share.ShareManager.getInstance();
    }

    /** The scanning screen in front (set while it is resumed). */
    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    private final TaskCallbackFactory taskCallbackFactory = new TaskCallbackFactory();

    /** What the browser's new tasks report to (NewBtBrowserActivity). */
    public TaskCallbackFactory getTaskCallbackFactory() {
        return taskCallbackFactory;
    }

    public Handler getBrowserHandler() {
        return browserHandler;
    }

    public void setBrowserHandler(Handler handler) {
        this.browserHandler = handler;
    }

    /** The activity shown last, or null when none is alive. */
    public Activity getCurrentTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    /** The screen that asks for a task (the one in front), handed with the task as its caller. */
    public Activity getIntentCaller() {
        return getCurrentTopActivity();
    }

    /** True while one of the app's screens is in front: a push then makes no sound. */
    public boolean isSoundSuppressed() {
        return soundSuppressed || resumedActivities > 0;
    }

    public void setSoundSuppressed(boolean suppressed) {
        this.soundSuppressed = suppressed;
    }

    /** Starts the app again from its launcher. */
    public void restartApp() {
        Intent intent = new Intent(this, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private final List<AppListener> appListeners = new java.util.concurrent.CopyOnWriteArrayList<AppListener>();

    public void addAppListener(AppListener listener) {
        if (listener != null && !appListeners.contains(listener)) {
            appListeners.add(listener);
        }
    }

    public void removeAppListener(AppListener listener) {
        appListeners.remove(listener);
    }

    /** Finishes the screens that are still open (the listeners close theirs). */
    public void release() {
        for (AppListener listener : appListeners) {
            listener.onAppRelease();
        }
        Activity top = getCurrentTopActivity();
        if (top != null && !top.isFinishing()) {
            top.finish();
        }
    }

    public void exitApplication() {
        release();
    }

    public void exit() {
        release();
    }

    public void killSelf() {
        release();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private class TopActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = new WeakReference<Activity>(activity);
            resumedActivities++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumedActivities--;
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getCurrentTopActivity() == activity) {
                topActivity = null;
            }
        }
    }

    /** The callback hears the download service once it is ready (started if it isn't yet). */
    public void addServiceCallback(com.cyvolio.downloadprovider.service.DownloadService.DownloadServiceCallback callback) {
        com.cyvolio.downloadprovider.service.DownloadService.start(callback);
    }
}
