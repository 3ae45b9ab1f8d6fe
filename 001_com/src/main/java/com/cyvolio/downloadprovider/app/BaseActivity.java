package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The base of the app's screens: reaches the running BrothersApplication, keeps the screen's
 * context, main-thread handler and fragment manager at hand, hands the screen the download
 * service (mService, then onServiceReady once the screen is built) and the image loader with the
 * app's display options, and answers whether a touch fell inside the screen's window (the
 * dialog-like screens close on a touch outside).
 */
public class BaseActivity extends AppCompatActivity {

    /** This screen, as a Context. */
    protected Context context;
    /** A handler on the main thread. */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected Handler activityHandler = handler;
    protected FragmentManager mFragmentManager;
    /** Set when the screen works on a remote device's tasks instead of this device's. */
    protected boolean isRemote = false;
    /** The embedded child screens of an activity group; none here. */
    public LocalActivityManager localActivityManager;

    /**
     * The download service, once ready. The older screens name it service, downloadService,
     * downloadEngine, taskManager, taskCenter, serviceHelper or downloadManager: all are the same service.
     */
    protected DownloadService mService;
    protected DownloadService service;
    protected DownloadService downloadService;
    protected DownloadService downloadEngine;
    protected DownloadService taskManager;
    protected DownloadService taskCenter;
    protected DownloadService serviceHelper;
    protected DownloadService downloadManager;
    /** The service as the older screens' torrent parser (parseSeedFile). */
    protected DownloadService seedParser;
    /** The older screens' loading dialog. */
    protected com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog loadingDialog;

    public ImageLoader imageLoader;
    public DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mFragmentManager = getSupportFragmentManager();
        isRemote = getIntent() != null && getIntent().getBooleanExtra("is_remote", false);
        imageLoader = ImageLoader.getInstance();
        options = initDisplayOption();
        getWindow().setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
    }

    /** The colour of the screen's window: the theme's background; a dialog-like screen answers its own. */
    protected int getBackgroundColor() {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.WHITE;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mService == null) {
            DownloadService s = DownloadService.getInstance();
            if (s == null) {
                s = DownloadService.start(this);
            }
            setService(s);
            onServiceReady();
            onStartCheck();
        }
    }

    /** The download service is in mService: the screen may use it from now on. */
    protected void onServiceReady() {
    }

    /** A screen that looks for devices is done with them: it closes (a screen stops its search first). */
    protected void stopDeviceDiscovery() {
        finish();
    }

    /** Lets go of the download service (it keeps running for the others). */
    protected void releaseService() {
        setService(null);
    }

    private void setService(DownloadService s) {
        mService = s;
        service = s;
        downloadService = s;
        downloadEngine = s;
        taskManager = s;
        taskCenter = s;
        serviceHelper = s;
        downloadManager = s;
        seedParser = s;
    }

    /** The app's image display options: cached in memory and on disk. */
    public static DisplayImageOptions initDisplayOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .build();
    }

    public BrothersApplication getBrothersApplication() {
        return (BrothersApplication) getApplication();
    }

    public BrothersApplication getApp() {
        return getBrothersApplication();
    }

    /** Leaves the screen with the older screens' leave animation (their back key calls this). */
    void goBack() {
        finish();
        overridePendingTransition(com.cyvolio.downloadprovider.R.anim.translate_between_interface_left_in,
                com.cyvolio.downloadprovider.R.anim.translate_between_interface_right_out);
    }

    /** Whether the event lies inside this screen's window. */
    public boolean isTouchInside(MotionEvent event) {
        View decor = getWindow().getDecorView();
        int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
        int x = (int) event.getX();
        int y = (int) event.getY();
        return x >= -slop && y >= -slop && x <= decor.getWidth() + slop && y <= decor.getHeight() + slop;
    }

    /** Whether the event lies inside the screen's content view. */
    public boolean isTouchInContent(MotionEvent event) {
        View content = findViewById(android.R.id.content);
        if (content == null) {
            return isTouchInside(event);
        }
        int[] loc = new int[2];
        content.getLocationOnScreen(loc);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= loc[0] && x <= loc[0] + content.getWidth() && y >= loc[1] && y <= loc[1] + content.getHeight();
    }

    private DialogInterface.OnClickListener backListener;

    /** The listener that a sign-out not asked by the user tells when its caller names none. */
    public void setBackListener(DialogInterface.OnClickListener listener) {
        backListener = listener;
    }

    /**
     * Signs out when the session ended without the user asking for it; the listener hears it
     * (with no dialog) once the signed-out state is set.
     */
    public void logOutNotByUser(DialogInterface.OnClickListener listener) {
        LoginManager.getInstance().logout();
        if (listener == null) {
            listener = backListener;
        }
        if (listener != null) {
            listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /**
     * After the first task a user adds (Util.isFirstDownload): says that it was added and where
     * the downloads go.
     */
    protected void showFirstDownloadDialog() {
        String folder = mService != null ? mService.getDownloadPath() : "";
        new android.app.AlertDialog.Builder(this)
                .setTitle("任务添加成功")
                .setMessage("下载的文件保存在 " + folder)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** A task of the download service has finished; a screen that shows tasks may answer. */
    protected void onTaskCompleted(com.cyvolio.downloadprovider.service.TaskInfo taskInfo) {
    }

    /** The older pages' enter (show) or leave animation; a page with its own runs it here. */
    protected void showAnimation(boolean show, int animation) {
    }

    /** The service is ready and the screen set up: work that waited for it may run now. */
    protected void onStartCheck() {
    }

    /** The size of the torrent that the older BT screens are showing. */
    protected long taskSize;

    /**
     * The older screens' way to make a task of a torrent: its file list opens
     * (BtFileExplorerActivity), where the user picks the files; reportType tells where it came from.
     */
    protected void createBtTask(String torrentPath, int reportType, com.cyvolio.downloadprovider.assist.PcDeviceInfo deviceInfo) {
        BtFileExplorerActivity.startWithTorrent(this, torrentPath, deviceInfo, reportType);
    }

    /** A task was made (or not) from this screen. */
    protected void onCreateTask(boolean success, int taskId) {
    }

    /**
     * The older screens' way to download a link: a task of the link (its file name, size and
     * referring page as known) is made by the download service; a link that already has a task is
     * refused with 102409. The screen hears handleTaskOperator (100 made, 101 refused, with the
     * error) and onCreateTask (success, the source type that params names). Returns the task id or
     * -1. extraInfo, sourceInfo, resourceName and extra describe the link for the statistics.
     */
    protected int createDownloadTask(String url, String fileName, long fileSize, String refUrl, String extraInfo,
            com.cyvolio.downloadprovider.model.ShareParams params, Object sourceInfo, String resourceName, Object extra) {
        DownloadService service = DownloadService.start(this);
        int error = 0;
        int taskId = service.getTaskId(url);
        if (taskId != -1) {
            error = 102409;
        } else {
            taskId = service.getEngine().createTask(url, fileName, null, null, refUrl);
            if (service.getTaskInfo(taskId) == null) {
                error = 102439;
            }
        }
        boolean success = error == 0;
        handleTaskOperator(success ? 100 : 101, error, taskId, service.getTaskInfo(taskId));
        onCreateTask(success, params != null ? params.type : 0);
        return success ? taskId : -1;
    }

    protected int createDownloadTask(String url, String fileName, long fileSize, String refUrl,
            com.cyvolio.downloadprovider.model.ShareParams params, Object extra) {
        return createDownloadTask(url, fileName, fileSize, refUrl, null, params, null, null, extra);
    }

    /** What a create (action 100 made, 101 refused, retCode the error) does on this screen; true when handled. */
    public boolean handleTaskOperator(int action, int retCode, int taskId, com.cyvolio.downloadprovider.service.TaskInfo info) {
        return false;
    }

    /** The screen's data is to be shown again (the older screens' refresh). */
    protected void refreshData() {
    }

    /** The older home screens load their data here. */
    void loadData() {
    }

    /** A state the screen follows changed (connected or not; arg1: which state). */
    protected void onStateChanged(boolean connected, int arg1) {
    }

    /** The ActivityGroup that hosts this screen (the older home's tabs), or null. */
    public BaseActivityGroup getParentGroup() {
        return getParent() instanceof BaseActivityGroup ? (BaseActivityGroup) getParent() : null;
    }

    /** This phone's peer id, as the site screens read it (peerIdHelper, phoneInfo). */
    public final PhoneInfo peerIdHelper = new PhoneInfo();
    protected final PhoneInfo phoneInfo = peerIdHelper;
    /** The same, as the union sign-in and the older web view read it (getClientId). */
    public final PhoneInfo clientInfo = peerIdHelper;
    private final MessageDispatcher dispatcher = new MessageDispatcher();

    /** The handlers this screen's views registered for its messages (getDispatcher, getHandlerManager). */
    public MessageDispatcher getDispatcher() {
        return dispatcher;
    }

    public MessageDispatcher getHandlerManager() {
        return dispatcher;
    }

    public MessageDispatcher getHandlerRegistry() {
        return dispatcher;
    }

    public MessageDispatcher getMessageCenter() {
        return dispatcher;
    }

    /** The tabs the older tab pages ran in (TabController). */
    public TabController getTabController() {
        return new TabController(this);
    }

    /** The site screens' names for createDownloadTask. */
    public int startDownload(String url, String fileName, long fileSize, String refUrl,
            com.cyvolio.downloadprovider.model.ShareParams params, Object extra) {
        return createDownloadTask(url, fileName, fileSize, refUrl, params, extra);
    }

    /** The page index's form: the file name first, then the link, the size, the page it is on and the source type. */
    protected int createDownloadTask(String fileName, String url, long fileSize, String refUrl, int type, Object extra) {
        return createDownloadTask(url, fileName, fileSize, refUrl, new com.cyvolio.downloadprovider.model.ShareParams(type, url, null), extra);
    }

    /** The app lists' name for createDownloadTask (caller: the screen the task is made from). */
    protected int createTask(String url, String fileName, long fileSize, String refUrl,
            com.cyvolio.downloadprovider.model.ShareParams params, Object caller) {
        return createDownloadTask(url, fileName, fileSize, refUrl, params, caller);
    }

    protected int createUrlTask(String url, String fileName, long fileSize, String refUrl,
            com.cyvolio.downloadprovider.model.ShareParams params, Object extra) {
        return createDownloadTask(url, fileName, fileSize, refUrl, params, extra);
    }

    /** A task of a cid (no link): the engine looks the cid up, and tells the screen as createDownloadTask does. */
    protected int createCidTask(String fileName, long fileSize, String cid, String gcid,
            com.cyvolio.downloadprovider.model.ShareParams params, Object extra) {
        int taskId = DownloadService.start(this).getEngine().createLxTask(cid, null, false);
        boolean success = taskId != -1;
        handleTaskOperator(success ? 100 : 101, success ? 0 : 102439, taskId, null);
        onCreateTask(success, params != null ? params.type : 0);
        return taskId;
    }

    /** The page this screen shows started (loading) or ended loading (error: the WebView error code, 0 for none). */
    public void onLoadingStateChanged(boolean loading, int error) {
    }

    /** The network changed (to mobile or not; the type it was before). */
    protected void onNetworkChanged(boolean isMobileNetwork, int previousNetworkType) {
    }

    /** A task that this screen asked for was made (or not); taskType is the task's kind. */
    protected void onTaskResult(boolean success, int taskType) {
    }

    /** Shows the screen's data again. */
    protected void refreshViews() {
    }

    /** Says what went wrong; the listener hears the confirm. */
    public void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
        com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog dialog =
                new com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog(this);
        dialog.setContent(message);
        dialog.hideCancelButton();
        if (listener != null) {
            dialog.setConfirmListener(listener);
        }
        dialog.show();
    }

    protected long getSeedTotalSize(com.cyvolio.downloadprovider.service.TorrentSeedInfo[] infos) {
        return getTotalSize(infos);
    }

    /** The bytes of all files of a torrent. */
    protected long getTotalSize(com.cyvolio.downloadprovider.service.TorrentSeedInfo[] infos) {
        long total = 0;
        if (infos != null) {
            for (com.cyvolio.downloadprovider.service.TorrentSeedInfo info : infos) {
                total += info.mFileSize;
            }
        }
        return total;
    }
}
