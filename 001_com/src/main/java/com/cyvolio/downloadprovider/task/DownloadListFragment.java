/*
 * Shows the download task list and runs user actions on its tasks. showListFromInstance seeds a
 * TaskListAdapter from the service's task map as running rows, a header row with taskId -10, then
 * finished rows. The cursor loader with id 0 then keeps the adapter current, and the isLoad flag
 * makes onLoadFinished choose between a full reload and an incremental update. Two handlers share
 * one set of message codes: HomePageHandler refreshes the UI on the main thread, while
 * OperateDbHandler calls the download kernel on a private looper thread. A 1.5-second refresh
 * timer, SD-card and connectivity receivers, and a six-slot footer of recommendations and ads
 * complete the screen.
 */
package com.cyvolio.downloadprovider.task;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.common.DensityUtil;
import com.cyvolio.downloadprovider.common.NetworkUtil;
import com.cyvolio.downloadprovider.common.PackageUtils;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.ui.EditTitleBar;
import com.cyvolio.downloadprovider.businessutil.PluginConfig;
import com.cyvolio.downloadprovider.businessutil.StorageUtils;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.util.CollectionUtil;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.BatchDeleteDialog;
import com.cyvolio.downloadprovider.commonview.dialog.DeleteConfirmDialog;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.commonview.dialog.ResumeTaskDialog;
import com.cyvolio.downloadprovider.commonview.dialog.XLAlarmDialog;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.advertisement.AdRequestLoader;
import com.cyvolio.downloadprovider.frame.advertisement.core.AdItem;
import com.cyvolio.downloadprovider.frame.advertisement.core.AdManager;
import com.cyvolio.downloadprovider.frame.advertisement.cache.AdCache;
import com.cyvolio.downloadprovider.frame.advertisement.cache.AdReportHelper;
import com.cyvolio.downloadprovider.homepage.renewal.data.RenewalVipInfo;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryCallback;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.model.TaskDbHelper;
import com.cyvolio.downloadprovider.model.protocol.report.ReportHelper;
import com.cyvolio.downloadprovider.model.protocol.report.ReportParams;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.model.protocol.report.ThunderReporter;
import com.cyvolio.downloadprovider.openwith.OpenWithHelper;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.service.downloads.account.DownloadAccountSync;
import com.cyvolio.downloadprovider.service.downloads.kernel.DownloadKernel;
import com.cyvolio.downloadprovider.task.alldown.AllDownCardInfo;
import com.cyvolio.downloadprovider.task.alldown.AllDownViewHolder;
import com.cyvolio.downloadprovider.task.alldown.request.AllDownCardRequest;
import com.cyvolio.downloadprovider.task.create.BtFileExplorerActivity;
import com.cyvolio.downloadprovider.task.create.CreateTaskDialog;
import com.cyvolio.downloadprovider.task.util.TaskUtils;
import com.cyvolio.downloadprovider.task.view.KeyLinearLayout;
import com.cyvolio.downloadprovider.task.view.StorageTipWindow;
import com.cyvolio.downloadprovider.task.view.TaskItemInfo;
import com.cyvolio.downloadprovider.task.view.TaskItemView;
import com.cyvolio.downloadprovider.task.view.TaskListAdapter;
import com.cyvolio.downloadprovider.task.view.TaskListView;
import com.cyvolio.downloadprovider.util.ConfigManager;
import com.cyvolio.downloadprovider.util.MediaTypeUtils;
import com.cyvolio.downloadprovider.vod.VodUtil;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolManager$VodSourceType;
import com.cyvolio.downloadprovider.vod.protocol.VodRequest;
import com.cyvolio.downloadprovider.web.WebAdRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as LoaderCallbacks for loader 0, which initDownloadSdk creates, onResumeTreatOther restarts
 * and onDestroyView destroys. Its fields are shared by lifecycle callbacks, helper listener
 * classes that receive this fragment, and both handlers. OperateDbHandler writes isLoad from its
 * own thread.
 */
public class DownloadListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    static final String TAG = DownloadListFragment.class.getSimpleName();

    /**
     * These message codes mean different things on each handler. On OperateDbHandler, RESUME
     * starts tasks, PAUSE pauses them, VIP turns on acceleration, RESTART restarts and
     * SETREPORTFAILURE reports a failure once. On HomePageHandler, RESUME removes deleted rows,
     * PAUSE flags a full reload, VIP closes the redownload progress dialog, RESTART is the timer's
     * redraw, and SETREPORTFAILURE closes the batch-delete dialog with a success toast.
     */
    private static final int DOWNLOAD_SET_VIP = 0;
    private static final int DOWNLOAD_RESUME_ID = 1;
    private static final int DOWNLOAD_PAUSE_ID = 2;
    private static final int DOWNLOAD_VIP_ID = 3;
    private static final int DOWNLOAD_RESTART_ID = 4;
    private static final int DOWNLOAD_RESTART_DELETEID = 5;
    private static final int DOWNLOAD_SETREPORTFAILURE = 6;
    /**
     * Boolean argument key. When it is true, going back calls jumpThunderIfNone before finishing,
     * so the main tab opens if this is the only activity in its task. The "TaskId" key that
     * follows holds the int id that processSelection stores for scrolling.
     */
    public static final String ARG_KEY_WHICHACTIVITY = "from_which_activity";
    // 列表选择id
    public static final String EXTRA_KEY_TASKID = "TaskId";

    public static final String EXTRA_KEY_FROM = "from";
    public static final String EXTRA_KEY_IS_FROM_UC = "is_from_uc";
    public static final String EXTRA_KEY_BUNDLE = "from_bundle";

    /**
     * Task id to scroll to after the first full load. 0 means none, and listSelection clears it so
     * the scroll happens at most once.
     */
    private int selectionId = 0;
    TaskListAdapter mAdapter;
    TaskListView mListView = null;

    /**
     * Created on MessageDbThread, so it stays null until that thread has prepared its looper.
     * Every sender checks for null and silently drops its message in that window.
     * MessageDbThread.start resets it to null first.
     */
    OperateDbHandler mOperateDbHandler;
    private MessageDbThread mMessageDbThread;
    /**
     * Looper of MessageDbThread. onDestroyView quits it, which ends that thread's loop.
     */
    private Looper mLooper;

    /**
     * When true, the next onLoadFinished calls setCursor and reattaches the adapter instead of
     * calling updateCursor. onResume (after a pending reload), onResumeTreatOther, HomePageHandler
     * on DOWNLOAD_PAUSE_ID and OperateDbHandler after a successful restart all set it;
     * onLoadFinished clears it.
     */
    private boolean isLoad = true;

    /**
     * Keys compared with equals in showTip, hideTip and handleTipClick to pick one of the four tip
     * bars. A key outside these four does nothing.
     */
    private static final String TYPE_INSUFFICIENT_STORAGE = "type_storage";
    private static final String TYPE_SDCARD_STATE = "type_sdcard";
    private static final String TYPE_NET_DISABLE = "type_net_disable";
    private static final String TYPE_CHECK_NETWORK = "type_check_network";
    /**
     * Null until onActivityCreated. onResume and the acceleration paths check it before they send
     * account-sync or VIP messages.
     */
    DownloadManager mDownloadManager;

    /**
     * Footer view holder with six text views, item1 to item6. updateAllDownItem and the native-ad
     * overlays fill them.
     */
    private AllDownViewHolder holder = null;
    /**
     * Recommended footer entries. Index i is bound to footer slot i+1, and cached ad entries may
     * overwrite indexes 0, 2, 4 and 5.
     */
    private List<AllDownCardInfo> allDownList = new ArrayList<AllDownCardInfo>();
    /**
     * Converted AdCache entries. Indexes 0 to 3 go to footer indexes 0, 2, 4 and 5, which are
     * display positions 1, 3, 5 and 6. Null elements keep their index, so a missing ad leaves the
     * recommendation in its slot.
     */
    private List<AllDownCardInfo> mAllDownListAD = new ArrayList<AllDownCardInfo>();

    /**
     * what code whose obj HomePageHandler casts to List<AllDownCardInfo> and hands to
     * updateAllDownCard.
     */
    private static final int MSG_GET_ALL_DOWN_LOCK = 8001;

    //一起下广告位
    private static final String FUNPLAY_AD_STR = "android_download";
    /**
     * Passed with FUNPLAY_AD_STR to AdRequestLoader. It is also the HomePageHandler what code that
     * triggers updateAllDownCardAD.
     */
    private static final int FUNPLAY_AD_ID = 900005;

    /**
     * AdItem.positionKey values that updateAllDownCardAD maps to the display positions "1", "3",
     * "5" and "6".
     */
    private static final String AD_POS_FUNPLAY_1 = "android_download_funplay_1";
    private static final String AD_POS_FUNPLAY_3 = "android_download_funplay_3";
    private static final String AD_POS_FUNPLAY_5 = "android_download_funplay_5";
    private static final String AD_POS_FUNPLAY_6 = "android_download_funplay_6";

    /**
     * Sent as adv_position by GDTShowReport when a native ad fills footer slot 3, 5 or 6.
     */
    private static final long FUNPLAY_AD_POS_3 = 3;
    private static final long FUNPLAY_AD_POS_5 = 5;
    private static final long FUNPLAY_AD_POS_6 = 6;

    /**
     * When true, the next onResumeTreatOther clears it and redraws the adapter, but only if no
     * task is running.
     */
    boolean isCheckNetBigfile = false;
    /**
     * Registered in initView and unregistered in onDestroyView, so each receiver is live only
     * while the view exists.
     */
    private final SdCardReceiver mSdCardReceiver = new SdCardReceiver();
    private final NetworkReceiver mNetworkReceiver = new NetworkReceiver();

    /**
     * Created in initView. startUpdateTaskTimer and other posters check it for null, since nothing
     * can be posted before initView runs.
     */
    private HomePageHandler mHomePageHandler = null;

    LinearLayout mLyBottomDel = null;
    /** 批量暂停分割线 */
    private ImageView mBatchPauseDivider = null;
    /** 批量开始分割线 */
    private ImageView mBatchStartDivider = null;
    /** 批量删除按钮 */
    private TextView deleteBtn = null;

    EditTitleBar mLyEditTitle = null;
    TitleBar mLyNormalTitle = null;

    private LinearLayout mLyAdvertise = null;

    private LinearLayout mLyStorageTip = null;
    private ImageView mBtnCheckOpt = null;
    private LinearLayout mLyCheckTip = null;
    private ImageView mBtnSDCardOpt = null;
    private LinearLayout mLySDCardTip = null;
    private LinearLayout mLyNetworkTip = null;
    private TextView mTvBootomDelete = null;
    private ImageView mImgBootomDelete = null;
    /** 列表尾部有完成视图 */
    public LinearLayout mListViewTail = null;

    private View.OnClickListener mWidgetClickListener = null;
    /**
     * Batch menu popup. It is built on the first showBatchPW and then reused.
     */
    private PopupWindow mBatchPw = null;
    /** 暂停全部 */
    private TextView mBatchPause = null;
    /** 开始全部 */
    private TextView mBatchStart = null;
    /** 切换到新建 */
    private TextView mSwitchCreate = null;

    /**
     * All four animations are loaded together by loadEditBarAnimation and stay null until edit
     * mode is first entered.
     */
    private Animation mEditBarAnimIn = null;
    private Animation mEditBarAnimOut = null;
    private Animation mDelAnimIn = null;
    private Animation mDelAnimOut = null;

    private FinishTitleBar finishiTitle = null;

    /**
     * Low-storage window. showStorageView shows it only while the delete bar is hidden.
     */
    private StorageTipWindow mStorageWin;

    DeleteConfirmDialog mDeleteDialog = null;
    /** 批量删除进度框 */
    private BatchDeleteDialog mBatchDelDialog = null;

    ResumeTaskDialog mResumeTaskDialog = null;

    XLAlarmDialog mRedownloadDialog = null;

    private LoadingDialog mRedownProDialog = null;

    /**
     * Set once free space drops under 5 MB and the running tasks are paused, so dealSdFree pauses
     * at most once per full load. The full-load path of onLoadFinished resets it.
     */
    private boolean isSdFree = false;

    /**
     * Copied from the ARG_KEY_WHICHACTIVITY argument. It decides whether handleTitleBarLeftClick
     * may launch the main tab before finishing.
     */
    private boolean bCreateFromSeperate = false;
    /** 开通vip后待加速的任务 */
    private TaskItemInfo taskItemInfo = null;

    /** 开通vip后是否为全部任务开启加速 */
    private boolean isOpenVipall = false;

    /** 是否进入过后台 */
    private boolean isBackgroud = false;
    /**
     * When true, onStop does not mark the fragment as backgrounded. setIsSelectBack sets it, and
     * every onResume resets it.
     */
    boolean isSetBackgroud = false;
    /**
     * Consumed by notyBottomDeleteColumn, which then schedules a delayed storage-window check.
     */
    boolean isDelete = false;
    /**
     * Free-space limits in MB. Under 100 but above 5 shows the storage tip; under 5 pauses every
     * running task.
     */
    final long STORAGESIZE_LIMIT_MIN = 5;
    final long STORAGESIZE_LIMIT_WARNING = 100;
    private NativeAD nativeAD;

    public NativeADDataRef GDTADDDataRef;

    /**
     * onCreateView posts these runnables after 60 s and 2 s; onDestroyView removes them and nulls
     * the fields.
     */
    private Runnable mResumeRunnable = new ResumeRunnable(this);
    private Runnable mTaskBigRunnable = new TaskBigRunnable(this);
    /**
     * Receives NativeAD load results. It is built once per fragment instance and handed to the
     * NativeAD constructed in initNativAD.
     */
    private final NativeAD.NativeAdListener adListener = new NativeAdLoadListener(this);

    /**
     * Set true in onCreateView; no shown code sets it back.
     */
    public static boolean isInDownloadList = false;

    public static DownloadListFragment newInstance()
    {
        // The new fragment has no arguments, so selectionId stays 0 and bCreateFromSeperate stays
        // false.
        return new DownloadListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without a running DownloadService the host activity is finished. The task list and its
        // operations read from that service.
        if (DownloadService.getInstance() == null)
        {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so mAdapter, mListView and mHomePageHandler already exist
        // when the loader's first result reaches onLoadFinished.
        initDownloadSdk();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        isInDownloadList = true;
        mPageRoot = (ViewGroup) inflater.inflate(R.layout.download_list_view, container, false);
        // 创建线程
        mMessageDbThread = new MessageDbThread();
        // Starts the private looper thread. Until it runs, mOperateDbHandler is null and operation
        // messages are dropped, including the account sync that onResume may send.
        mMessageDbThread.start();
        // Reads the TaskId argument into selectionId before the first load, so listSelection can
        // scroll to that row.
        handleIntent();
        // Must come before initView, because initPromptView, setWidgetListeners and showBatchPW
        // register mWidgetClickListener on their controls.
        initWidgetClickListener();
        initView();
        // allDownList is a field, so a recreated view in the same fragment keeps earlier cards and
        // skips the request. The request is given mHomePageHandler, which initView has just
        // created.
        if (allDownList != null && allDownList.size() < 1)
        {
            // 获取 一起下 数据
            AllDownCardRequest allDownCardRequest = new AllDownCardRequest(mHomePageHandler, null);
            allDownCardRequest.request();
        }
        // The loader is given mHomePageHandler and FUNPLAY_AD_ID, the code on which
        // HomePageHandler calls updateAllDownCardAD.
        new AdRequestLoader(mHomePageHandler, null).load(FUNPLAY_AD_STR, FUNPLAY_AD_ID);
        initAdVertiseDownBotom();

        if (DownloadService.getInstance() != null)
        {
            // Routes the service's messages to this screen's UI handler; onDestroyView sets it
            // back to null.
            DownloadService.getInstance().setHandler(mHomePageHandler);
        }

        // Starts the 1.5-second refresh loop. It starts only once per view, because mUpdateRunner
        // stays non-null until onDestroyView.
        startUpdateTaskTimer();

        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // A missing key reads as false. Without any arguments the field keeps its value, which
            // is false on a new instance.
            boolean isFromSeperate = arguments.getBoolean(ARG_KEY_WHICHACTIVITY);
            if (isFromSeperate)
            {
                bCreateFromSeperate = true;
            } else
            {
                bCreateFromSeperate = false;
            }
        }

        addRenewalVipMoniter();
        initNativAD();

        // Both runnables are delayed, and onDestroyView cancels them if the view is torn down
        // first.
        mHomePageHandler.postDelayed(mTaskBigRunnable, 2000);
        mHomePageHandler.postDelayed(mResumeRunnable, 60000);
        return mPageRoot;
    }

    /**
     * At view creation, the only thing taken from the arguments is the row to select.
     */
    private void handleIntent()
    {
        processSelection();

    }

    //    选中这一项
    final void processSelection() {

        // Process selection (if supplied)
        if(getArguments() != null) {
            // Reads the task id stored under the TaskId key. The default 0 means there is no row
            // to select.
            Bundle args = getArguments();
            if(args != null)
            selectionId = args.getInt(EXTRA_KEY_TASKID, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
    }

    /** 开始任务计时器 */
    private void startUpdateTaskTimer()
    {
        // Keeps a single timer: once the field is set, later calls do nothing until onDestroyView
        // clears it.
        if (mUpdateRunner == null)
        {
            mUpdateRunner = new UpdateTimerRunnable();
            if (mHomePageHandler != null)
            {
                mHomePageHandler.post(mUpdateRunner);
            }
        }
    }

    /**
     * Refresh tick. Every 1.5 s it sends DOWNLOAD_RESTART_ID to HomePageHandler, which redraws the
     * rows so speed and progress figures move.
     */
    public class UpdateTimerRunnable implements Runnable
    {

        @Override
        public void run()
        {
            try
            {
                // No redraw is requested while the list scrolls, but the tick still reschedules
                // itself.
                if (mHomePageHandler != null && mListView != null && mListView.isScrolling() == false) // 没有滑动
                {
                    mHomePageHandler.sendEmptyMessage(DOWNLOAD_RESTART_ID);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // removeCallbacks before postDelayed keeps at most one tick pending. Once
            // onDestroyView nulls mUpdateRunner, the loop stops at its next run.
            if (mUpdateRunner != null && mHomePageHandler != null)
            {
                mHomePageHandler.removeCallbacks(mUpdateRunner);
                mHomePageHandler.postDelayed(this, 1500);
            }
        }
    }

    /**
     * Non-null while the refresh loop is active. Its null state both allows startUpdateTaskTimer
     * to start a loop and stops UpdateTimerRunnable.
     */
    private Runnable mUpdateRunner;

    @Override
    public void onDestroyView()
    {
        // The receivers are unregistered first, while getActivity still returns the host.
        destoryActivity();
        super.onDestroyView();
        // Clears the shared pending state, so a stale reload flag or pending task id does not
        // carry into the next list screen.
        PendingDownloadState.getInstance().reset();
        if (DownloadService.getInstance() != null)
        {
            // Stops the service from posting to a handler whose views are going away.
            DownloadService.getInstance().setHandler(null);
        }
        try
        {
            // Loader 0 is destroyed, so a later initLoader starts a fresh loader. Failures are
            // only logged.
            getActivity().getSupportLoaderManager().destroyLoader(0);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Removes the timer, the 60 s runnable and the 2 s runnable. The fields are nulled so
            // the timer loop stops and later removals skip them.
            if (mHomePageHandler != null && mUpdateRunner != null)
            {
                mHomePageHandler.removeCallbacks(mUpdateRunner);
            }
            mUpdateRunner = null;

            if (mHomePageHandler != null && mResumeRunnable != null)
            {
                mHomePageHandler.removeCallbacks(mResumeRunnable);
                mResumeRunnable = null;
            }

            if (mHomePageHandler != null && mTaskBigRunnable != null)
            {

                mHomePageHandler.removeCallbacks(mTaskBigRunnable);
                mTaskBigRunnable = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Ends MessageDbThread's loop. Queued operation messages are not processed, and later
        // sends to mOperateDbHandler are not delivered.
        if (mLooper != null)
        {
            mLooper.quit();
        }
    }

    /** 创建任务 后的回调 */
    @Override
    public void onCreateTask(boolean isSuccess, int taskId)
    {

    }

    /**
     * Steps run in this order: apply a pending reload, sync the account, run any acceleration that
     * was waiting for a purchase, update the network tip, then schedule the selection runnable.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Another screen can request a reload through PendingDownloadState. Setting isLoad makes
        // the next loader result rebuild the list.
        if (PendingDownloadState.getInstance().isNeedReload())
        {
            // 更新list
            isLoad = true;
            PendingDownloadState.getInstance().setNeedReload(false);
        }

        LoginManager loginManager = LoginManager.getInstance();
        boolean hasVip = false;
        if (loginManager.isLogin() && loginManager.isVip())
        {
            hasVip = true;
        }

        // The account sync runs on MessageDbThread. It is sent only when mDownloadManager exists.
        if (loginManager.isLogin() && mDownloadManager != null && mOperateDbHandler != null)
        {
            // 登录状态
            mOperateDbHandler.sendEmptyMessage(DOWNLOAD_SET_VIP);
        }
        // hasVip was read before this refresh, so the checks below use the VIP state cached before
        // the refresh call.
        loginManager.refreshVipState();

        // taskItemInfo is set when a user without VIP taps one task's accelerate button and is
        // sent to payment. On return as a VIP, the plugin flag decides between accelerating every
        // running task and accelerating only that task.
        if (hasVip && taskItemInfo != null)
        {
            if (PluginConfig.getInstance().isEnabled()) // 是否开启
            {
                openVipallId();
                taskItemInfo = null;
            } else if (mDownloadManager != null && taskItemInfo.taskId > -1)
            {
                sigleAccer(taskItemInfo.taskId);
                taskItemInfo = null;
            }
        }

        // Makes the same choice for a task id parked in PendingDownloadState. -1 means none, and
        // the id is reset to -1 once it is handled.
        if (hasVip && PendingDownloadState.getInstance().getPendingTaskId() > -1)
        {
            if (PluginConfig.getInstance().isEnabled()) // 是否开启
            {
                openVipallId();
                PendingDownloadState.getInstance().setPendingTaskId(-1);
            } else if (mDownloadManager != null)
            {
                sigleAccer(PendingDownloadState.getInstance().getPendingTaskId());
                PendingDownloadState.getInstance().setPendingTaskId(-1);
            }
        }

        // isOpenVipall comes from the all-tasks accelerate button. It is cleared before acting, so
        // a later resume does not repeat the request.
        if (isOpenVipall && hasVip)
        {
            isOpenVipall = false;
            openVipallId();
        }
        // Resyncs the no-network tip with the current connection on every resume.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext()))
        {
            showTip(TYPE_NET_DISABLE, true);
        } else
        {
            hideTip(TYPE_NET_DISABLE);
        }

        onResumeTreatOther();

        // Runs ResumeSelectionRunnable 10 ms later on the UI handler rather than inline.
        mHomePageHandler.postDelayed(new ResumeSelectionRunnable(this), 10);
    }

    /**
     * Wraps one id in an array so it takes the same DOWNLOAD_VIP_ID path as openVipallId.
     * OperateDbHandler then calls openVIPSpeedUp and openLXSpeedUp with it.
     */
    private void sigleAccer(long id)
    {
        long[] ids =
        { id };
        Message msg = new Message();
        msg.what = DOWNLOAD_VIP_ID;
        msg.obj = ids;
        if (mOperateDbHandler != null)
        {
            mOperateDbHandler.sendMessage(msg); // 开启 子任务 vip
        }
    }

    private void initNativAD()
    {
        // Ads are requested only when an ad config exists and native ads are enabled and not
        // blocked.
        if (ConfigManager.getInstance().getAdConfig() != null
                && ConfigManager.getInstance().getAdConfig().isNativeEnabled()
                && !ConfigManager.getInstance().getAdConfig().nativeAdBlocked)
        {
            // The NativeAD is built once per fragment instance, but each call requests one more
            // ad.
            if(nativeAD == null){
                // The multi-process flag is set before the NativeAD is constructed.
                MultiProcessFlag.setMultiProcess(true);
                nativeAD = new NativeAD(getActivity(), "YOUR_GDT_APP_ID", "YOUR_GDT_POSITION_ID", adListener);
            }
            nativeAD.loadAD(1);
        }
    }

    private void onResumeTreatOther()
    {
        // Clears the flag even when the redraw is skipped. The adapter is redrawn only when no
        // task is running.
        if (isCheckNetBigfile && mAdapter != null)
        {
            isCheckNetBigfile = false;
            if (mAdapter.getRunningList().size() == 0)
                mAdapter.notifyDataSetChanged();
        }
        isSetBackgroud = false;
        // After a real trip to the background with an empty list, loader 0 is restarted with
        // isLoad set, so the fresh cursor gets a full rebuild.
        if (isBackgroud && mAdapter != null && mAdapter.getTaskList() != null
                && mAdapter.getTaskList().size() < 1)
        {
            isBackgroud = false;
            isLoad = true;
            getActivity().getSupportLoaderManager().restartLoader(0, null, this);
        }
    }

    /**
     * Accelerates the running tasks in one DOWNLOAD_VIP_ID message. The array length equals the
     * running count, and rows with taskId -10 or -9 are not copied in.
     */
    private void openVipallId()
    {
        try
        {

            if (mAdapter != null)
            {
                int runCount = mAdapter.getRunningList().size();
                if (runCount > 0)
                {
                    long[] ids = new long[runCount];
                    for (int i = 0; i < runCount; i++)
                    {
                        TaskItemInfo item = mAdapter.getRunningList().get(i);
                        if (mDownloadManager != null && item.taskId != -10 && item.taskId != -9)
                        {
                            ids[i] = item.taskId;
                        }
                    }

                    Message msg = new Message();
                    msg.what = DOWNLOAD_VIP_ID;
                    msg.obj = ids;
                    if (mOperateDbHandler != null)
                    {
                        mOperateDbHandler.sendMessage(msg);
                    }

                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // A stop counts as going to the background only when setIsSelectBack(true) was not called;
        // onResumeTreatOther reads the flag.
        if (isSetBackgroud == false)
            isBackgroud = true;

    }

    /**
     * Always consumes back and runs the title bar's back action, which finishes the activity.
     * dispatchBackEvent is what leaves edit mode.
     */
    @Override
    public boolean onBackPressed()
    {
        handleTitleBarLeftClick();
        return true;
    }

    /**
     * Only the two receivers are released here; onDestroyView handles the handlers and the looper.
     */
    private void destoryActivity()
    {
        unregisterNetworkReceiver();
        unregisterSDCardReceiver();
    }

    private void initDownloadSdk()
    {
        // Set before initLoader. The null checks on mDownloadManager gate the VIP and account-sync
        // paths.
        mDownloadManager = DownloadKernel.getDownloadManager(getActivity());
        // Loader id 0 is the one onResumeTreatOther restarts and onDestroyView destroys.
        // initLoader reuses an existing loader with that id.
        getActivity().getSupportLoaderManager().initLoader(0, null, this);

        // 上报打开下载中心
        StatReporter.reportOpenDownLoadCenter();
    }

    /**
     * Builds the views in a fixed order: adapter and item listeners, title bars, tips, other
     * listeners, storage window, receivers, UI handler, rows from the service, then the footer
     * card.
     */
    @SuppressLint("InflateParams")
    private void initView()
    {

        mListView = (TaskListView) mPageRoot.findViewById(R.id.lv_download_list_other);
        mAdapter = new TaskListAdapter(getActivity(), this, mListView);
        listViewLister();

        mListViewTail = (LinearLayout) mPageRoot.findViewById(R.id.lly_download_list_tail);
        mListViewTail.setVisibility(View.GONE);

        finishiTitle = new FinishTitleBar(mPageRoot);

        mLyBottomDel = (LinearLayout) findViewById(R.id.layout_download_list_delete_bottom);

        mLyNormalTitle = new TitleBar(mPageRoot);
        mLyEditTitle = new EditTitleBar(mPageRoot);
        mLyAdvertise = (LinearLayout) findViewById(R.id.layout_download_list_advertise);

        initTitleBar();
        initPromptView();

        setWidgetListeners();

        initStorageView();

        registerSDCardReceiver();

        registerNetworkReceiver();

        // The UI handler is created after listeners and receivers but before showListFromInstance
        // and the footer. onCreateView uses it right after initView returns.
        mHomePageHandler = new HomePageHandler(this);

        // Fills the adapter from the service at once, so rows appear before the loader's first
        // cursor arrives.
        showListFromInstance();


        // Footer with six recommendation slots, added once per view.
        View footerItemView = LayoutInflater.from(getActivity()).inflate(R.layout.download_list_task_all_like_item, null);
        holder = new AllDownViewHolder(footerItemView);
        mListView.addFooterView(footerItemView, null, true);
        // Default cards show until the request or the ad cache replaces them.
        if (allDownList.isEmpty())
        {
            updateAllDownItem(holder, TaskUtils.getDefaultAllDownList(getActivity()));
        }
    }

    /**
     * Appends to the adapter's own lists without clearing them. Example: a map with two running
     * tasks and one task in state 8 yields [r1, r2, header(-10), f1]. The header row is added
     * whenever the service exists, so in that case the adapter is always attached.
     */
    private void showListFromInstance()
    {
        DownloadService downloadService = DownloadService.getInstance();
        ArrayList<TaskItemInfo> list = mAdapter.getTaskList();
        ArrayList<TaskItemInfo> finishedItemList = mAdapter.getFinishedList();
        ArrayList<TaskItemInfo> runningItemList = mAdapter.getRunningList();
        if (downloadService != null)
        {
            Map<Integer, TaskInfo> downloadTaskList = downloadService.getTaskMap();
            try
            {
                for (TaskInfo task : downloadTaskList.values())
                {

                    TaskItemInfo newItem = new TaskItemInfo();
                    newItem.taskId = task.mTaskId;
                    newItem.fileName = task.mFileName;
                    newItem.url = task.mUrl;
                    newItem.fileSize = task.mFileSize;
                    newItem.filePath = task.getLocalFileName();
                    newItem.taskState = task.mTaskStatus;
                    newItem.failedCode = (int) task.mTaskFailedCode;
                    newItem.downloadedSize = task.mDownloadedSize;
                    newItem.downloadSpeed = task.mDownloadSpeed;
                    // Task-type codes 0, 1, 2, 4 and 7 map to HTTP, BT, CID, ED2K and MAGNET. Any
                    // other code leaves the new item's taskType unset.
                    switch (task.mTaskType)
                    {
                        case 0:
                            newItem.taskType = DownloadManager.TaskType.HTTP;
                            break;
                        case 1:
                            newItem.taskType = DownloadManager.TaskType.BT;
                            break;
                        case 2:
                            newItem.taskType = DownloadManager.TaskType.CID;
                            break;
                        case 4:
                            newItem.taskType = DownloadManager.TaskType.ED2K;
                            break;
                        case 7:
                            newItem.taskType = DownloadManager.TaskType.MAGNET;
                            break;
                        default:
                            break;
                    }
                    // 已完成
                    if (newItem.taskState == 8)
                    {
                        finishedItemList.add(newItem);
                    } else
                    {
                        runningItemList.add(newItem);
                    }
                }

                // The order matters: the header row ends up at index runningList.size(), which
                // setFloatLayer relies on.
                list.addAll(runningItemList);
                TaskItemInfo groupItemInfo = new TaskItemInfo();
                groupItemInfo.taskId = -10; // 分组标题项

                list.add(groupItemInfo);
                list.addAll(finishedItemList);
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (list.size() > 0)
        {
            mListView.setAdapter(mAdapter);

        }

    }

    /**
     * Clicks and long clicks both go to helper classes that receive this fragment.
     */
    private void listViewLister()

    {
        mListView.setOnItemClickListener(new ItemClickListener(this));

        mListView.setOnItemLongClickListener(new ItemLongClickListener(this));

    }

    /*
    设置新/已读状态
     */
    protected void setSeened(TaskItemInfo item)
    {

        // Only the first open of an unseen item is saved through the service and triggers a
        // redraw; seen items do nothing.
        if(item.seen == 0){
            item.seen = 1;
            DownloadService.getInstance().markSeen(item);
            if(mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The normal title starts with back, menu and add buttons visible. The edit bar stays hidden
     * until enterEditMode.
     */
    private void initTitleBar()
    {
        mLyNormalTitle.titleText.setText(R.string.download_list_title);
        mLyNormalTitle.backBtn.setImageResource(R.drawable.common_back_icon_selector);
        mLyNormalTitle.menuBtn.setVisibility(View.VISIBLE);
        mLyNormalTitle.menuBtn.setImageResource(R.drawable.common_menu_icon_selector);
        mLyNormalTitle.addBtn.setVisibility(View.VISIBLE);
        mLyNormalTitle.addBtn.setImageResource(R.drawable.common_add_icon_task_btn_selector);
        mLyEditTitle.editBarRoot.setVisibility(View.GONE);

    }

    private void initPromptView()
    {
        mLyStorageTip = (LinearLayout) findViewById(R.id.layout_download_list_insufficient_storage);
        ImageView storageOpt = (ImageView) findViewById(R.id.btn_download_list_storage_opt);
        mLyCheckTip = (LinearLayout) findViewById(R.id.layout_download_list_check_network);
        mBtnCheckOpt = (ImageView) findViewById(R.id.btn_download_list_checknet_opt);
        mLySDCardTip = (LinearLayout) findViewById(R.id.layout_download_list_sdcard);
        mBtnSDCardOpt = (ImageView) findViewById(R.id.btn_download_list_sdcard_opt);
        mLyNetworkTip = (LinearLayout) findViewById(R.id.layout_download_list_network);
        mTvBootomDelete = (TextView) findViewById(R.id.common_delete_buttom_btn_text);
        mImgBootomDelete = (ImageView) findViewById(R.id.common_delete_buttom_btn_icon);


        // All tip bars and their buttons share mWidgetClickListener, so it must exist before this
        // runs. Every bar starts hidden.
        mLyStorageTip.setOnClickListener(mWidgetClickListener);
        storageOpt.setOnClickListener(mWidgetClickListener);
        mLyCheckTip.setOnClickListener(mWidgetClickListener);
        mBtnCheckOpt.setOnClickListener(mWidgetClickListener);
        mLySDCardTip.setOnClickListener(mWidgetClickListener);
        mBtnSDCardOpt.setOnClickListener(mWidgetClickListener);
        mLyNetworkTip.setOnClickListener(mWidgetClickListener);
        mLyStorageTip.setVisibility(View.GONE);
        mLyCheckTip.setVisibility(View.GONE);
        mLySDCardTip.setVisibility(View.GONE);
        mLyNetworkTip.setVisibility(View.GONE);
    }

    private void setWidgetListeners()
    {
        // The list's scroll listener is a helper class that receives this fragment.
        TaskListScrollListener taskListScrollListener = new TaskListScrollListener(this);
        mListView.setScrollListener(taskListScrollListener);

        mListViewTail.setOnClickListener(mWidgetClickListener);
        mLyNormalTitle.backBtn.setOnClickListener(mWidgetClickListener);
        mLyNormalTitle.menuBtn.setOnClickListener(mWidgetClickListener);
        mLyNormalTitle.addBtn.setOnClickListener(mWidgetClickListener);
        // Only the title text has its own listener; the other title and edit-bar buttons share
        // mWidgetClickListener.
        mLyNormalTitle.titleText.setOnClickListener(new TitleBarClickListener(this));

        mLyEditTitle.cancelBtn.setOnClickListener(mWidgetClickListener);
        mLyEditTitle.selectAllBtn.setOnClickListener(mWidgetClickListener);

        // 删除
        mLyBottomDel.setOnClickListener(mWidgetClickListener);

        mLyEditTitle.countText.setGravity(Gravity.CENTER);
        mLyAdvertise.setOnClickListener(mWidgetClickListener);
    }

    private void registerSDCardReceiver()
    {
        IntentFilter sdcardIntentFilter = new IntentFilter();
        sdcardIntentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        sdcardIntentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        sdcardIntentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        sdcardIntentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        sdcardIntentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        sdcardIntentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
        sdcardIntentFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        // Media broadcasts carry a file: data URI, so without this scheme the filter would match
        // none of them.
        sdcardIntentFilter.addDataScheme("file");

        // Paired with unregisterSDCardReceiver in onDestroyView. Unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        getActivity().registerReceiver(mSdCardReceiver, sdcardIntentFilter);
    }

    private void unregisterSDCardReceiver()
    {
        getActivity().unregisterReceiver(mSdCardReceiver);
    }

    private void registerNetworkReceiver()
    {
        // NativeReceiver turns each connectivity change into a recheck of the no-network tip.
        IntentFilter networkIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mNetworkReceiver, networkIntentFilter);
    }

    private void unregisterNetworkReceiver()
    {
        getActivity().unregisterReceiver(mNetworkReceiver);
    }

    /**
     * Builds a TaskCursorLoader over the download URI from the query that getQuerry returns. Any
     * failure is logged and null is returned.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> cursorLoader = null;
        try
        {
            DownloadManager.Query querry = getQuerry();
            String[] mProjection = querry.getProjection();
            String mSelection = querry.getSelection();
            String[] mSelectionArgs = querry.getSelectionArgs();
            String mSortOrder = querry.getSortOrder();

            cursorLoader = new TaskCursorLoader(getActivity(), DownloadKernel
                    .getDownloadManager(getActivity()).getDownloadUri(),
                    mProjection, mSelection, mSelectionArgs,
                    mSortOrder);

            return cursorLoader;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return cursorLoader;
        }
    }

    /**
     * Two paths keyed on isLoad. A full load replaces the cursor and reattaches the adapter.
     * Otherwise the adapter merges the new cursor and is reattached only when it reports that it
     * needs this.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (isLoad)
        {
            isLoad = false;
            mAdapter.setCursor(cursor);
            mListView.setAdapter(mAdapter);
            // A full load re-arms the low-storage auto-pause in dealSdFree.
            isSdFree = false;
            // The selected row can only be found once the full list exists, so scrolling waits for
            // this path.
            listSelection();
        } else
        {
            mAdapter.updateCursor(cursor);
            // needUpdate is cleared after reattaching so the same change does not reattach twice.
            // The timer's redraw is skipped while the flag is set.
            if (mAdapter.isNeedUpdate())
            {
                mListView.setAdapter(mAdapter);
                mAdapter.setNeedUpdate(false);
                notyBottomColumn();
            }
        }

        // The delete follow-up and the storage check run after every load, full or partial.
        notyBottomDeleteColumn();

        /** 存储空间不足提示 */
        dealSdFree();

    }
    /*
        设置列表的选中项
         */
    final void listSelection(){
        // One-shot: selectionId is cleared before the search, so an id that is not found is not
        // tried again. The scroll is posted to the list so it runs after the new adapter lays out.
        // Example: id 42 at index 3 posts a scroller for index 3.
        try{
            if (selectionId > 0)
            {
                int id = selectionId;
                selectionId = 0;

                if (mAdapter != null && mListView != null)
                {
                    List<TaskItemInfo> datas = mAdapter.getTaskList();
                    for (int i = 0; i < datas.size(); i++ )
                    {
                        if (datas.get(i).taskId == id)
                        {
                            final int index = i;
                            mListView.post(new ListSelectionScroller(this,index));
                            break;
                        }
                    }
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops the loader when the manager resets it. The adapter keeps its current cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        if (loader != null)
        {
            try
            {
                loader.stopLoading();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * The status filter and the create_time ordering go straight into DownloadManager.Query.
     * onCreateLoader copies the projection, selection, arguments and sort order out of it.
     */
    private DownloadManager.Query getQuerry()
    {
        DownloadManager.Query querry = new DownloadManager.Query();
        querry.setFilterByStatus(31);
        querry.orderBy("create_time", 2);
        return querry;
    }

    /**
     * Makes two independent checks on free space: a warning band and an auto-pause floor.
     */
    private void dealSdFree()
    {
        try
        {
            long mFreeSize = getSDFreeSizeMB();
            // Example: 50 MB shows the storage tip, exactly 5 MB matches neither check, and 100 MB
            // or more does nothing.
            if (mFreeSize < STORAGESIZE_LIMIT_WARNING && mFreeSize > STORAGESIZE_LIMIT_MIN)
            {
                isSdFree = false;
                showTip(TYPE_INSUFFICIENT_STORAGE, true);
            }

            // Example: 3 MB pauses every running task once and sets isSdFree, so later partial
            // loads do not pause again until a full load clears the flag.
            if (!isSdFree && mFreeSize < STORAGESIZE_LIMIT_MIN)
            {
                isSdFree = true;
                onBatchPauseTasks();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    
    final long getSDFreeSizeMB()
    {
        // Starts at the warning limit, so a failed read falls in neither band of dealSdFree.
        long size = STORAGESIZE_LIMIT_WARNING;
        try
        {
            // Integer division from bytes to MB: 3,145,728 bytes gives 3, and anything under 1 MB
            // gives 0.
            size =  StorageUtils.getAvailableSize(getActivity()) / 1024
                    / 1024;
        }
        catch (Exception e)
        {
        }
        return size;
    }

    /**
     * A null groupItem means the all-tasks button; a task row passes its own item.
     */
    public View.OnClickListener getMemberClickListener(final TaskItemInfo groupItem)
    {
        return new MemberButtonClickListener(this, groupItem);
    }

    /** The member button for all tasks. */
    public View.OnClickListener getMemberClickListener()
    {
        // Passes no item, so onMemberBtnClick pays for or accelerates every running task.
        return getMemberClickListener(null);
    }

    /** Nothing of this screen hides the member tip of TaskAdapter's header. */
    public boolean isNeenHideMemberTip()
    {
        return false;
    }

    public TaskListView getListView()
    {
        return mListView;
    }

    /** This screen's rows are TaskListAdapter's; it hands TaskAdapter's rows no listener. */
    public TaskItemView.ITaskViewListener getTaskViewListener()
    {
        return null;
    }

    /**
     * Either sends a user without VIP and without days left to payment, remembering what to
     * accelerate on return, or accelerates now.
     */
    final void onMemberBtnClick(final TaskItemInfo groupItem)
    {
        LoginManager loginManager = LoginManager.getInstance();
        boolean hasVip = false;
        if (loginManager.isLogin() && loginManager.isVip())
        {
            hasVip = true;
        }

        boolean hasvipDays = false;

        if (loginManager.isLogin() && loginManager.getVipLeftDays() > 0)
        {
            hasvipDays = true;
        }

        // With neither VIP nor days left, the target is remembered and payment opens. onResume
        // performs the acceleration once the user has VIP.
        if (hasVip == false && hasvipDays == false)
        {
            // The all-tasks case clears any single-task target, so onResume accelerates every
            // running task.
            if (groupItem == null)
            {
                isOpenVipall = true;
                taskItemInfo = null;
                gotoPay(PayFrom.DOWNLOAD_TOTAL);
            } else
            {
                taskItemInfo = groupItem;
                gotoPay(PayFrom.DOWNLOAD_TASK);
            }
        } else
        { // vip 一键启动
            // Header rows with taskId -10 or -9 are ignored. A real task follows the plugin flag:
            // accelerate everything, or just that task.
            if (groupItem != null)
            {
                if (groupItem.taskId != -10 && groupItem.taskId != -9)
                {
                    if (PluginConfig.getInstance().isEnabled())
                        // 是否开启
                        openVipallId();
                    else
                        sigleAccer(groupItem.taskId);
                }

            } else
            {
                openVipallId();

            }
            // Any logged-in user with days left also gets the payment page afterwards, whether VIP
            // or not.
            if (hasvipDays)
            {
                gotoPay();
            }
        }
    }

    private void gotoPay()
    {
        PayEntryParam param = new PayEntryParam(PayFrom.DOWNLOAD_TASK);
        // The callback points back to DownloadListActivity, unlike gotoPay(PayFrom), which uses
        // RenewalVipInfo.payCallback.
        param.setCallback(new PayEntryCallback(DownloadListActivity.class));
        PaymentEntryActivity.launch(getActivity(),param);
    }

    /**
     * Replaces the recommendation list, overlays cached ad entries, binds the footer, then lays
     * native ads over the remaining slots that hold no cached ad.
     */
    @SuppressLint("InflateParams")
    private void updateAllDownCard(List<AllDownCardInfo> allDownCardInfos)
    {
        try
        {
            // A null argument keeps the previous list, so only the ad overlay is redone.
            if (allDownCardInfos != null)
            {
                allDownList.clear();
                allDownList.addAll(allDownCardInfos);
            }
            // Ad indexes 0, 1, 2 and 3 go to footer indexes 0, 2, 4 and 5. Each is applied only if
            // the footer is long enough and the ad is not null. Example: six cards and two ads
            // overwrite indexes 0 and 2 and leave 4 and 5 as recommendations.
            if (!CollectionUtil.isEmpty(allDownList) && !CollectionUtil.isEmpty(mAllDownListAD))
            {
                if (mAllDownListAD.get(0) != null)
                {
                    allDownList.set(0, mAllDownListAD.get(0));
                }
                if (allDownList.size() > 2 && mAllDownListAD.size() > 1 && mAllDownListAD.get(1) != null)
                {
                    allDownList.set(2, mAllDownListAD.get(1));
                }
                if (allDownList.size() > 4 && mAllDownListAD.size() > 2 && mAllDownListAD.get(2) != null)
                {
                    allDownList.set(4, mAllDownListAD.get(2));
                }
                if (allDownList.size() > 5 && mAllDownListAD.size() > 3 && mAllDownListAD.get(3) != null)
                {
                    allDownList.set(5, mAllDownListAD.get(3));
                }
                DebugLog.info(TAG, "AllDownBox.MSG_GET_ALL_DOWN");
                updateAllDownItem(holder, allDownList);
                // Native ads are applied after binding, so they overwrite the text of slots 3, 5
                // and 6 that hold no cached ad.
                processAdItems(AdManager.getInstance().getNativeAds()); // 腾讯广告
            }
            else if (!CollectionUtil.isEmpty(allDownList))
            {
                // Without cached ads, the recommendations are bound unchanged and native ads still
                // get their chance.
                DebugLog.info(TAG, "ALL_DOWN");
                updateAllDownItem(holder, allDownList);
                processAdItems(AdManager.getInstance().getNativeAds()); // 腾讯广告
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 更新 1，3，5，6 号位置 广告 
     */
    public void updateAllDownCardAD()
    { 
        // Converts the ad cache into footer entries and replaces mAllDownListAD with them. If
        // recommendations already exist, it reapplies the same index overlay and rebinds.
        try
        {
            ArrayList<AdItem> allDownItem = (ArrayList<AdItem>) AdCache.getInstance().getAdItems();
            // With no activity attached the check passes; with one, ads are used only when the
            // network is up.
            boolean isFunPlayAd = mActivity == null || NetworkUtil.isNetworkAvailable(mActivity);
            if (isFunPlayAd)
            {
                List<AllDownCardInfo> allDownListAd = new ArrayList<>();
                for (int iCnt = 0, iSize = allDownItem.size(); iCnt < iSize; ++iCnt)
                {
                    AdItem item = allDownItem.get(iCnt);
                    // Null cache entries stay as nulls, so each ad keeps its index and therefore
                    // its target footer slot.
                    if (item == null)
                    {
                        allDownListAd.add(null);
                        continue;
                    }

                    AllDownCardInfo report = new AllDownCardInfo();
                    report.type = AllDownCardInfo.AD_TYPE;
                    report.adId = item.adId;
                    report.title = item.title;
                    DebugLog.debug("tester.log.adQ", "-------: "+report.title);
                    report.url = item.url;
                    report.jumpType = item.jumpType;
                    // An unknown position key leaves position unset, and the show report then
                    // carries that unset value.
                    String position = item.positionKey;
                    if (position.equals(AD_POS_FUNPLAY_1))
                    {
                        report.position = "1";
                    }
                    else if (position.equals(AD_POS_FUNPLAY_3))
                    {
                        report.position = "3";
                    }
                    else if (position.equals(AD_POS_FUNPLAY_5))
                    {
                        report.position = "5";
                    }
                    else if (position.equals(AD_POS_FUNPLAY_6))
                    {
                        report.position = "6";
                    }
                    // jumpType "0" to "3" map to none, detail, third and download. The download
                    // case also swaps the url for the ad's downloadUrl, and any other value
                    // becomes sniffing.
                    if(item.jumpType.equals("0")){
                        report.jumpAction = "none";
                    }else if(item.jumpType.equals("1")){
                        report.jumpAction = "detail";
                    }else if(item.jumpType.equals("2")){
                        report.jumpAction = "third";
                    }else if(item.jumpType.equals("3")){
                        report.jumpAction = "download";
                        report.url = item.downloadUrl;
                    }else{
                        report.jumpAction = "sniffing";
                    }

                    // Each converted ad is reported as shown here, when the cache is read, before
                    // it is bound to a slot.
                    fixDownloadAdReport(report);
                    allDownListAd.add(report);
                }
                if (!CollectionUtil.isEmpty(mAllDownListAD))
                {
                    mAllDownListAD.clear();
                }
                mAllDownListAD.addAll(allDownListAd);
                // This needs recommendations to be present already. Otherwise the ads wait in
                // mAllDownListAD until updateAllDownCard runs.
                if (!CollectionUtil.isEmpty(mAllDownListAD) && !CollectionUtil.isEmpty(allDownList))
                {
                    if (mAllDownListAD.get(0) != null)
                    {
                        allDownList.set(0, mAllDownListAD.get(0));
                    }

                    if (allDownList.size() > 2 && mAllDownListAD.size() > 1 && mAllDownListAD.get(1) != null)
                    {
                        allDownList.set(2, mAllDownListAD.get(1));
                    }
                    if (allDownList.size() > 4 && mAllDownListAD.size() > 2 && mAllDownListAD.get(2) != null)
                    {
                        allDownList.set(4, mAllDownListAD.get(2));
                    }
                    if (allDownList.size() > 5 && mAllDownListAD.size() > 3 && mAllDownListAD.get(3) != null)
                    {
                        allDownList.set(5, mAllDownListAD.get(3));
                    }
                    DebugLog.info(TAG, "AdvertisementCache");
                    updateAllDownItem(holder, allDownList);
                    processAdItems(AdManager.getInstance().getNativeAds()); // 腾讯广告
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Ad entries without an adId are not reported. With an adId, the show report URL is fetched if
     * AdReportHelper builds one, and two show events carry the ad id and position.
     */
    private static void fixDownloadAdReport(AllDownCardInfo report)
    {
        if (report != null && !TextUtils.isEmpty(report.adId))
        {
            String url = AdReportHelper.getReportUrl("show", report.adId);
            if (!TextUtils.isEmpty(url))
            {
                new WebAdRequest(null, null).request(url);
            }

            StatReporter.reportAdEventXunlei("adv_downloadplay_show", "", "",
                    "", report.position, "");
            ReportHelper.report("adv_downloadplay_show", ReportParams.ReportParamsBuilder
                    .create().put("ad_id", report.adId).put("adv_position", report.position)
                    .put("ad_type", "xunlei"));
        }
    }

    /**
     * Binds up to six entries to item1 through item6 with the labels "one" to "six". Extra entries
     * are ignored, and a null or empty list binds nothing. The host activity is cast to
     * ThunderTask for each binding.
     */
    private void updateAllDownItem(AllDownViewHolder holder, List<AllDownCardInfo> alldownCardInfo)
    {
        if (alldownCardInfo != null && !alldownCardInfo.isEmpty())
        {
            alldownCardInfo.get(0).bindView(holder.item1, (ThunderTask) getActivity(), "one");
            if (alldownCardInfo.size() > 1)
                alldownCardInfo.get(1).bindView(holder.item2, (ThunderTask) getActivity(), "two");
            if (alldownCardInfo.size() > 2)
                alldownCardInfo.get(2).bindView(holder.item3, (ThunderTask) getActivity(), "three");
            if (alldownCardInfo.size() > 3)
                alldownCardInfo.get(3).bindView(holder.item4, (ThunderTask) getActivity(), "four");
            if (alldownCardInfo.size() > 4)
                alldownCardInfo.get(4).bindView(holder.item5, (ThunderTask) getActivity(), "five");
            if (alldownCardInfo.size() > 5)
                alldownCardInfo.get(5).bindView(holder.item6, (ThunderTask) getActivity(), "six");
        }
    }

    //腾讯广告请求底部
    private void initAdVertiseDownBotom()
    {
        // The callback is registered even when banner ads are off, but ads are loaded only when
        // they are on.
        AdManager.getInstance().setCallback(new AdCallbackListener(this));
        if (Boolean.valueOf(ConfigManager.getInstance().getAdConfig().isBannerEnabled()))
        {
            AdManager.getInstance().loadAds();
        }
    }


    /**
     * True until processAdItems first finishes, so native-ad show reports go out once per
     * fragment, while onExposured runs on every fill.
     */
    private boolean isShowDGT = true;

    /**
     * 处理广告数据 3，5，6
     * @param nativeADDataRefs
     */
    final void processAdItems(List<NativeADDataRef> nativeADDataRefs)
    {
        // Native ads are applied only when banner ads are enabled and at least one ad was
        // delivered.
        if (Boolean.valueOf(ConfigManager.getInstance().getAdConfig().isBannerEnabled())){
        if (nativeADDataRefs == null || nativeADDataRefs.size() == 0)
        {
            return;
        }
        try
        {
            // Slot 3 (index 2) takes native ad 0 only if it is not already a cached ad; slot 5
            // takes ad 1 and slot 6 takes ad 2 the same way. Example: with index 2 holding a
            // cached ad, ad 0 is left unused.
            if (allDownList.size() > 2 && allDownList.get(2) != null && allDownList.get(2).type != AllDownCardInfo.AD_TYPE){
                this.processItem3(nativeADDataRefs);
            }

            if (allDownList.size() > 4 && allDownList.get(4) != null && allDownList.get(4).type != AllDownCardInfo.AD_TYPE){
                this.processItem5(nativeADDataRefs);
            }

            if (allDownList.size() > 5 && allDownList.get(5) != null && allDownList.get(5).type != AllDownCardInfo.AD_TYPE){
                this.processItem6(nativeADDataRefs);
            }
            // Cleared even when no slot was filled, so later fills never send show reports.
            isShowDGT = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        }
    }

    /** 处理3号位置  广点通 广告 */
    private void processItem3(List<NativeADDataRef> nativeADDataRefs)
    {
        // Fills slot 3 from native ad 0.
        if (nativeADDataRefs.size() > 0)
        {
            NativeADDataRef nativeADDataRef = nativeADDataRefs.get(0);
            final TextView adText = holder.item3;
            String tempTitle = nativeADDataRef.getTitle();
            // The title is cut at its first bracket or dash. An empty result leaves the slot's
            // existing text and listener in place.
            tempTitle = filterGDTAdTitle(tempTitle);
            if (!TextUtils.isEmpty(tempTitle))
            {
                adText.setText(tempTitle);
                if(isShowDGT){
                    GDTShowReport(FUNPLAY_AD_POS_3);
                }
                // onExposured registers the impression against the view that shows the ad.
                nativeADDataRef.onExposured(adText);
                // The click listener gets the whole ad list and the view.
                adText.setOnClickListener(new AdItem3ClickListener(this, nativeADDataRefs, adText));
            }
        }
    }

    /** 处理5号位置  广点通 广告 */
    private void processItem5(List<NativeADDataRef> nativeADDataRefs)
    {
        // Fills slot 5 from native ad 1, so at least two ads are needed.
        if (nativeADDataRefs.size() > 1)
        {
            NativeADDataRef nativeADDataRef = nativeADDataRefs.get(1);
            final TextView adText = holder.item5;
            String tempTitle = nativeADDataRef.getTitle();
            tempTitle = filterGDTAdTitle(tempTitle);
            if (!TextUtils.isEmpty(tempTitle))
            {
                adText.setText(tempTitle);
                if(isShowDGT){
                    GDTShowReport(FUNPLAY_AD_POS_5);
                }
                nativeADDataRef.onExposured(adText);
                adText.setOnClickListener(new AdItem5ClickListener(this, nativeADDataRefs, adText));
            }

        }

    }

    /** 处理6号位置  广点通 广告 */
    private void processItem6(List<NativeADDataRef> nativeADDataRefs)
    {
        // Fills slot 6 from native ad 2, so at least three ads are needed.
        if (nativeADDataRefs.size() > 2)
        {
            NativeADDataRef nativeADDataRef = nativeADDataRefs.get(2);
            final TextView adText = holder.item6;
            String tempTitle = nativeADDataRef.getTitle();
            tempTitle = filterGDTAdTitle(tempTitle);
            if (!TextUtils.isEmpty(tempTitle))
            {
                adText.setText(tempTitle);
                if(isShowDGT){
                    GDTShowReport(FUNPLAY_AD_POS_6);
                }
                nativeADDataRef.onExposured(adText);
                adText.setOnClickListener(new AdItem6ClickListener(this, nativeADDataRefs, adText));
            }

        }

    }

    /**
     * Show event for a native ad. The id and type values are fixed; only the footer position
     * changes between calls.
     */
    private void GDTShowReport(long gdtPOS)
    {
        ThunderReporter.ReportEvent eventShow = new ThunderReporter.ReportEvent();
        eventShow.module = "android_advertise";
        eventShow.eventName = "adv_downloadplay_show";
        eventShow.eventKey = "adv_downloadplay_show";
        eventShow.addParam("ad_id", "ad_tencent", 3);
        eventShow.addParam("adv_position", gdtPOS, 3);
        eventShow.addParam("ad_type", "tencent", 3);
        ThunderReporter.report(eventShow, true);
    }


    /**
     * Keeps the text before the first delimiter, testing full-width "（", then "-", "(", then "—"
     * in that order. Example: "Hero Quest-Play now" gives "Hero Quest". "(Ad) Hero" gives an empty
     * string, which callers skip. Null input returns null.
     */
    private String filterGDTAdTitle(String adTitle)
    {
        String title = null;
        if (adTitle == null)
            return title;

        if (adTitle.contains("（"))
        {
            title = adTitle.substring(0, adTitle.indexOf("（"));
        } else if (adTitle.contains("-"))
        {
            title = adTitle.substring(0, adTitle.indexOf("-"));

        } else if (adTitle.contains("("))
        {
            title = adTitle.substring(0, adTitle.indexOf("("));

        } else if (adTitle.contains("—"))
        {
            title = adTitle.substring(0, adTitle.indexOf("—"));
        } else
        {
            title = adTitle;
        }

        return title;
    }

    /** 广点通广告点击上报 */
    protected void allDownPlayeReport()
    {
        // Event fields are fixed, and the position is always sent as 3.
        ThunderReporter.ReportEvent event = new ThunderReporter.ReportEvent();
        event.module = "android_advertise";
        event.eventName = "adv_downloadplay_click";
        event.eventKey = "adv_downloadplay_click";
        event.addParam("ad_id", "ad_tencent", 3);
        event.addParam("adv_position", 3L, 3);
        event.addParam("ad_type", "tencent", 3);
        event.addParam("jump_way", "3", 3);
        event.addParam("is_download", "1", 3);
        ThunderReporter.report(event, true);
    }


    //存储空间不足 窗口
    private void initStorageView()
    {
        View parentView = findViewById(R.id.download_list_storage);
        // The window is anchored to the download_list_storage view, with full width and
        // wrap-content height.
        mStorageWin = new StorageTipWindow(getActivity(), parentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 显示 存储空间不足窗口
     */
    final void showStorageView()
    {
        if (mStorageWin != null)
        {
            // Shown only if the window wants to show, the delete bar is hidden and the activity is
            // not finishing; otherwise it is dismissed.
            if (mStorageWin.isNeedShow() && mLyBottomDel.getVisibility() != View.VISIBLE && !mActivity.isFinishing())
            {
                mStorageWin.setShow(true);
            }
            else
            {
                dismissStrorageView();
            }
        }
    }

    /**
     * dismiss 存储空间不足窗口
     */
    final void dismissStrorageView()
    {
        // Does nothing when the activity is gone or finishing.
        if (mStorageWin != null && getActivity() != null && !getActivity().isFinishing())
        {
            mStorageWin.setShow(false);

        }
    }

    /**
     * One listener is shared by the title, tips, delete bar, footer tail and batch menu. It must
     * be created before initView wires them.
     */
    private void initWidgetClickListener()
    {
        mWidgetClickListener = new WidgetClickListener(this);

    }

    /** 显示 我的下载 删除任务前的 delete dialog 提示(项选中情况下) */
    protected void showDeleteDialog(int delCount)
    {
        // Any open delete dialog is replaced, so only one is live at a time.
        dismissDeleteDialog();

        mDeleteDialog = new DeleteConfirmDialog(getActivity());

        mDeleteDialog.setTitleStyle(0);
        mDeleteDialog.setMessageStyle(0);
        mDeleteDialog.setMessage(getString(R.string.download_list_delete_tasks, delCount));
        String delecteText = getString(R.string.delete_local_file);
        mDeleteDialog.setCheckBoxText(delecteText);
        // The delete-local-file box starts checked.
        mDeleteDialog.setCheckBoxChecked(true);
        // The listener carries the selected count into the delete that follows confirmation.
        DeleteConfirmListener listener = new DeleteConfirmListener(this, delCount);
        mDeleteDialog.setCanceledOnTouchOutside(true);
        mDeleteDialog.setConfirmListener(listener);
        mDeleteDialog.show();

    }

    // 批量删除 提示框
    final void showBatchDelDialog(String title, int total)
    {
        // Replaces any earlier progress dialog. Touch and back cannot cancel it, and its key
        // listener decides what keys do.
        dismissBatchDelDialog();
        try
        {
            mBatchDelDialog = new BatchDeleteDialog(getActivity());
            
            mBatchDelDialog.setTitle(title);
            // Starts at 0 of total; updateBatchDelDialog advances it.
            mBatchDelDialog.setMessage(getString(R.string.download_list_deleting_number, 0, total));
            mBatchDelDialog.setCanceledOnTouchOutside(false);
            mBatchDelDialog.setCancelable(false);
            mBatchDelDialog.setOnKeyListener(new BatchDeleteKeyListener(this));
            mBatchDelDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void dismissBatchDelDialog()
    {
        if (mBatchDelDialog != null)
        {
            try
            {
                mBatchDelDialog.dismiss();
                // The field is nulled only when dismiss succeeds.
                mBatchDelDialog = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Updates the title, text and progress only while the dialog is showing. Example: 3 and 10
     * show 3 of 10 with progress 3 out of a total of 10.
     */
    private void updateBatchDelDialog(int doneCount, int totalCount)
    {
        if (mBatchDelDialog != null && mBatchDelDialog.isShowing())
        {
            mBatchDelDialog.setTitle(getString(R.string.download_list_deleting_tip_title));
            mBatchDelDialog.setMessage(getString(R.string.download_list_deleting_number, doneCount, totalCount));
            mBatchDelDialog.setTotal(totalCount);
            mBatchDelDialog.setProgress(doneCount);
        }
    }

    /**
     * Dismisses only a showing dialog, then forgets it.
     */
    private void dismissDeleteDialog()
    {
        if (mDeleteDialog != null)
        {
            try
            {
                if (mDeleteDialog.isShowing())
                {
                    mDeleteDialog.dismiss();
                }
                mDeleteDialog = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击全选按钮
     */
    protected void handleAllSelectEvent()
    {
        // Toggles select-all over the running and finished rows.
        if (mAdapter == null)
        {
            return;
        }
        // All rows count as selected when the selected count equals the task list size minus the
        // header row. Example: 3 running rows, the header and 2 finished rows make 6 rows, so 5
        // selected counts as all.
        boolean hasChecked = mAdapter.getSelectedCount() == mAdapter.getTaskList().size() - 1? true : false;

        // Empties the selection and clears every row's selected flag.
        if (hasChecked)
        {
            // True 就是 是全选状态 取消全部选中
            mAdapter.getSelectedList().clear();
            exitTaskSelect(mAdapter.getTaskList(), true);
        }
        else
        {
            // Selects every running and finished item, and sets every row's flag, the header
            // included.
            mAdapter.getSelectedList().clear();
            mAdapter.getSelectedList().addAll(mAdapter.getRunningList()); // 正在下载
            mAdapter.getSelectedList().addAll(mAdapter.getFinishedList()); // 已下完
            exitTaskSelect(mAdapter.getTaskList(), false);

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 进入编辑模式
     */
    protected void enterEditMode(View v, TaskItemInfo taskItem, boolean handleSelect)
    {

        // Does nothing if edit mode is already on. Otherwise it clears the old selection before
        // the list and adapter switch mode, then shows the edit bars and the count.
        boolean activeDeleteMode = mListView.isEditMode();
        if (activeDeleteMode == false)
        {
            mAdapter.resetSelection();
            mListView.beginEditMode();
            mAdapter.setEditMode(true);
            mAdapter.notifyDataSetChanged();

            handleTitleBarByEditMode(true);     // 设置编辑栏样式
            handleTitleByTaskClick();
        }
    }

    // 编辑底部删除模式 编辑按钮样式
    final void handleTitleByTaskClick()
    {
        // Refreshes the delete bar style, the select-all label and the count after each selection
        // change.
        int count = 0;
        count = mAdapter.getSelectedCount();
        setBootomChoose(count > 0 ? true : false);
        // All rows count as selected when the count equals the adapter count minus two. Example:
        // with an adapter count of 7, 5 selected makes the button offer to deselect all.
        if(count == mAdapter.getCount() - 2){
            mLyEditTitle.selectAllBtn.setText(R.string.batch_oper_cancle_select_all);
        }else{
            mLyEditTitle.selectAllBtn.setText(R.string.batch_oper_select_all);
        }
        mLyEditTitle.countText.setText(getString(R.string.select_num, String.valueOf(count)));
        // Delete is enabled only when at least one row is selected.
        if(count > 0)
            mLyBottomDel.setEnabled(true);
        else
            mLyBottomDel.setEnabled(false);
    }

    /**
     * Swaps the text colour and icon between the chosen and default states.
     */
    private void setBootomChoose(boolean bChoose){
        if(bChoose){
            mTvBootomDelete.setTextColor(getResources().getColor(R.color.common_delete_buttom_multi_text_selector));
            mImgBootomDelete.setImageResource(R.drawable.common_delete_btn_choose_selector);
        }else{
            mTvBootomDelete.setTextColor(getResources().getColor(R.color.common_delete_buttom_text_selector));
            mImgBootomDelete.setImageResource(R.drawable.common_delete_icon_selector);
        }
    }

    private void handleTitleBarByEditMode(boolean isEdit)
    {
        // Animations are loaded before their first use.
        loadEditBarAnimation();
        if (isEdit)
        {

            mLyEditTitle.editBarRoot.setVisibility(View.VISIBLE);
            mLyEditTitle.editBarRoot.startAnimation(mEditBarAnimIn);
            mLyBottomDel.setVisibility(View.VISIBLE);
            // Entering edit mode hides the storage window, since showStorageView never shows it
            // while the delete bar is visible.
            dismissStrorageView();
            mLyBottomDel.startAnimation(mDelAnimIn);

        } else
        { // 再点一次 out 动画
            // Leaving starts the out animations, hides the delete bar at once and may bring the
            // storage window back. The animation listeners finish the bar states.
            mLyEditTitle.editBarRoot.startAnimation(mEditBarAnimOut);
            mLyBottomDel.startAnimation(mDelAnimOut);
            mLyBottomDel.setVisibility(View.GONE);
            showStorageView();
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * In edit mode, back deselects every row, then leaves edit mode with animations.
     */
    protected void dispatchBackEvent()
    {
        // 如果在编辑模式，则退出当前编辑模式
        boolean activeEditMode = (mListView != null ? mListView.isEditMode() : false);

        if (activeEditMode)
        {
            exitTaskSelect(mAdapter.getTaskList(), true);  // 每个item 不选中
            exitEditMode(false); // 界面状态变化
        }
    }

    // 设置 list里面item的选中 是否 true 
    private void exitTaskSelect(ArrayList<TaskItemInfo> dataList, boolean isEnsue)
    {

        // true clears every row's selected flag, and false sets it on every row, the header
        // included. A null or empty list is ignored.
        if (isEnsue)
        {
            if (dataList != null && dataList.size() > 0)
                for (int i = 0; i < dataList.size(); i++ )
                {
                    dataList.get(i).selected = false;
                }
        } else
        {

            if (dataList != null && dataList.size() > 0)
                for (int i = 0; i < dataList.size(); i++ )
                {
                    dataList.get(i).selected = true;
                }

        }

    }

    // 退出编辑模式
    private void exitEditMode(boolean isNeedBackAnim)
    {
        // No-op outside edit mode.
        boolean activeEditMode = (mListView != null ? mListView.isEditMode() : false);
        if (activeEditMode)
        {
            if(mAdapter != null && mListView != null){
                mAdapter.resetSelection();
                mListView.endEditMode();

                mAdapter.setEditMode(false);
                // true hides both bars at once without animation and shows the normal title. false
                // runs handleTitleBarByEditMode(false) with animations.
                if (isNeedBackAnim)
                {
                    
                    mLyBottomDel.setVisibility(View.GONE);
                    showStorageView();
                    // The in-animation is cancelled before the edit bar's animation is cleared and
                    // the bar hidden.
                    mEditBarAnimIn.cancel();

                    mLyEditTitle.editBarRoot.clearAnimation();     
                    mLyEditTitle.editBarRoot.setVisibility(View.GONE);
                    mLyNormalTitle.titleRoot.setVisibility(View.VISIBLE);

                } else
                {
                    handleTitleBarByEditMode(false); // 底部与顶部编辑模式UI
                }
            }
        }
    }

    private void loadEditBarAnimation()
    {

        // All four animations and their listeners load together, keyed on mEditBarAnimIn being
        // null.
        if (mEditBarAnimIn == null)
        {
            mEditBarAnimIn = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.title_bar_top_in);

            mEditBarAnimOut = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.title_bar_top_out);

            mDelAnimIn = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.delete_bottom_in);

            mDelAnimOut = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.delete_bottom_out);
            mEditBarAnimIn.setAnimationListener(new EditBarAnimInListener(this));

            mEditBarAnimOut.setAnimationListener(new EditBarAnimOutListener(this));

            mDelAnimIn.setAnimationListener(new DelBarAnimInListener(this));

            mDelAnimOut.setAnimationListener(new DelBarAnimOutListener(this));

        }
    }

    /** 添加号 回调 */
    protected void switchToCreateTaskPage()
    {
        // The add button opens the create-task dialog.
        showCreateTaskDialog();

    }

    private void showCreateTaskDialog()
    {
        CreateTaskDialog createTaskDialog = new CreateTaskDialog(getActivity());
        createTaskDialog.setListFragment(this);
        createTaskDialog.setPageListener(new CreateTaskPageListener(this));
        createTaskDialog.show();
    }


    /**
     * Builds the batch menu once, then shows it below the menu button whenever it is not already
     * showing.
     */
    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    protected void showBatchPW()
    {

        if (mBatchPw == null)
        {
            // 菜单popupWindow
            KeyLinearLayout ly = (KeyLinearLayout) LayoutInflater.from(getActivity()).inflate(
                    R.layout.download_list_batch_pw, null);
            mBatchStart = (TextView) ly.findViewById(R.id.batch_start);
            mBatchPause = (TextView) ly.findViewById(R.id.batch_pause);
            mSwitchCreate = (TextView) ly.findViewById(R.id.batch_switch_create);
            mBatchPauseDivider = (ImageView) ly.findViewById(R.id.all_pause_divider);
            mBatchStartDivider = (ImageView) ly.findViewById(R.id.all_start_divider);
            ImageView switchCreateDivider = (ImageView) ly.findViewById(R.id.switch_create_divider);
            deleteBtn = (TextView) ly.findViewById(R.id.batch_delete);

            mBatchStart.setOnClickListener(mWidgetClickListener);
            mBatchPause.setOnClickListener(mWidgetClickListener);
            mSwitchCreate.setOnClickListener(mWidgetClickListener);
            deleteBtn.setOnClickListener(mWidgetClickListener);

            // Fixed width of 120 dp, focusable, and dismissed by touches outside it.
            mBatchPw = new PopupWindow(ly, DensityUtil.dip2px(getActivity(), 120.0F),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            mBatchPw.setAnimationStyle(R.style.PopupTopAnim);
            // Key and touch handling on the root view go to helper classes that receive this
            // fragment.
            ly.setKeyInterceptor(new BatchPwKeyInterceptor(this));

            ly.setOnTouchListener(new BatchPwTouchListener(this));

            mBatchPw.setOutsideTouchable(true);
            // The switch-to-create entry and its divider are always hidden.
            mSwitchCreate.setVisibility(View.GONE);
            switchCreateDivider.setVisibility(View.GONE);
        }

        boolean isShowing = mBatchPw.isShowing();
        if (!isShowing)
        {
            mBatchPause.setVisibility(View.VISIBLE);
            mBatchStart.setVisibility(View.VISIBLE);
            mBatchStartDivider.setVisibility(View.VISIBLE);
            mBatchPauseDivider.setVisibility(View.VISIBLE);

            // The negative x offset lines up the right edges of popup and button. Example at
            // density 3: a 360 px popup and a 144 px button give an x offset of -216.
            int popWidth = DensityUtil.dip2px(getActivity(), 120.0F)

            - mLyNormalTitle.menuBtn.getWidth();
            // The vertical offset is half the gap between title bar and button, plus 2 dp.
            // Example: a 168 px title, a 144 px button and density 3 give 12 + 6 = 18 px.
            int popHieght = (mLyNormalTitle.titleRoot.getHeight() - mLyNormalTitle.menuBtn.getHeight()) / 2
                    + DensityUtil.dip2px(getActivity(), 2.0F);

            // Skipped when the activity is gone or finishing; window errors while showing are
            // logged.
            if (getActivity() != null && !getActivity().isFinishing())
            {
                try
                {
                    mBatchPw.showAsDropDown(mLyNormalTitle.menuBtn, 0 - popWidth, popHieght);
                } catch (IllegalStateException e)
                {
                    e.printStackTrace();
                } catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Both paths finish the activity. Only a screen opened separately first checks whether to
     * launch the main tab.
     */
    protected void handleTitleBarLeftClick()
    {

        if (bCreateFromSeperate == true)
        {
            jumpThunderIfNone();
            getActivity().finish();
        }
        else
        {
            getActivity().finish();
        }
    }

    private void jumpThunderIfNone()
    {
        ActivityManager mActivityManager = (ActivityManager) BrothersApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the first running task. If its base and top activities match, this screen is alone
        // in the task, so the main tab is launched before finishing.
        ActivityManager.RunningTaskInfo mCurrentTask = mActivityManager.getRunningTasks(1).get(0);

        if (mCurrentTask.baseActivity.equals(mCurrentTask.topActivity))
        {
            MainTabActivity.launch(mActivity, "thunder", null);
        }
    }

    /** 批量弹窗dismiss 判断是否showing */
    final boolean dismissSharePW()
    {
        // Returns whether the menu was showing, so a caller can treat the event as consumed by
        // closing it.
        boolean isshowing = false;
        if (mBatchPw != null && mBatchPw.isShowing())
        {
            isshowing = true;
            if (getActivity() != null)
            {
                try
                {
                    mBatchPw.dismiss();
                } catch (IllegalStateException e)
                {
                    e.printStackTrace();
                } catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return isshowing;
    }

    /**
     * 暂停所有正在下载的任务
     * 
     */
    protected void onBatchPauseTasks()
    {
        // Pauses every running row in one message. dealSdFree also calls it when space runs out.
        if (mAdapter != null)
        {
            ArrayList<TaskItemInfo> pauseList = new ArrayList<TaskItemInfo>();
            // The running list is copied first, so the ids come from a snapshot.
            pauseList.addAll(mAdapter.getRunningList());
            if (pauseList.size() > 0)
            {
                long[] ids = new long[pauseList.size()];
                for (int i = 0; i < pauseList.size(); i++ )
                {
                    ids[i] = pauseList.get(i).taskId;
                }
                Message msg = new Message();
                msg.what = DOWNLOAD_PAUSE_ID;
                msg.obj = ids;
                if (mOperateDbHandler != null)
                {
                    mOperateDbHandler.sendMessage(msg); // 全部暂停任务
                }

            }
        }
    }

    /**
     * 重新开始所有的任务
     * 
     */
    protected void onResumeStart()
    {
        // Splits the running rows between resume and restart, then sends at most one message for
        // each group.
        if (mAdapter != null)
        {
            ArrayList<TaskItemInfo> selList = new ArrayList<TaskItemInfo>();
            ArrayList<TaskItemInfo> deleList = new ArrayList<TaskItemInfo>();
            ArrayList<TaskItemInfo> exceptionList = new ArrayList<TaskItemInfo>();

            // Rows in state 4, or in state 16 with more than 1 byte downloaded, are resumed; every
            // other row is restarted. Example: rows in state 4, state 16 with 0 bytes and state 16
            // with 500 bytes send the first and third ids to resume and the second to restart.
            selList.addAll(mAdapter.getRunningList());
            if (selList.size() > 0)
            {

                for (int i = 0; i < selList.size(); i++ )
                {
                    // 可继续的任务恢复下载，其余重新下载
                    if (selList.get(i).taskState == 4 || (selList.get(i).taskState == 16 && selList.get(i).downloadedSize > 1))
                    {
                        deleList.add(selList.get(i));
                    }
                    else
                        exceptionList.add(selList.get(i));
                }

                if (deleList.size() > 0)
                {
                    long[] ids = new long[deleList.size()];
                    for (int i = 0; i < deleList.size(); i++ )
                    {
                        ids[i] = deleList.get(i).taskId;
                    }
                    Message msg = new Message();
                    msg.what = DOWNLOAD_RESUME_ID;
                    msg.obj = ids;
                    if (mOperateDbHandler != null)
                    {
                        mOperateDbHandler.sendMessage(msg); // 继续任务
                    }
                }
                if (exceptionList.size() > 0)
                {
                    long[] ids = new long[exceptionList.size()];
                    for (int i = 0; i < exceptionList.size(); i++ )
                    {
                        ids[i] = exceptionList.get(i).taskId;
                    }
                    Message msg = new Message();
                    msg.what = DOWNLOAD_RESTART_ID;
                    msg.obj = ids;
                    if (mOperateDbHandler != null)
                    {
                        mOperateDbHandler.sendMessage(msg); // 重新下载任务
                    }
                }

            }
        }
    }

    /**
     * 删除任务
     * 
     */
    protected void onDeledteTaskItems(boolean delFile, int countNum)
    {
        // Progress starts at 0 of countNum before the worker thread starts.
        updateBatchDelDialog(0, countNum);
        // The deletion runs on a new thread off the UI, and its progress comes back through
        // notyHanderDelete.
        if (mAdapter != null)
        {
            // 非ui 线程操作db
            new Thread(new DeleteTaskRunnable(this, delFile, countNum)).start();
        }
    }

    /**
     * Deletes a directory's contents recursively but not the directory itself. file must be a
     * readable directory, or listFiles returns null.
     */
    protected void dbRemoveFile(File file)
    {
        for (File fe : file.listFiles())
        {
            if (fe.isDirectory())
            {
                File[] files = fe.listFiles();
                if (files != null && files.length > 0)
                {
                    // Non-empty subdirectories are emptied first, because File.delete removes only
                    // empty directories.
                    dbRemoveFile(fe);
                }
                fe.delete();
            } else
            {
                fe.delete();
            }
        }

    }

    /**
     * Sends two UI messages: progress right away, then, 400 ms later, DOWNLOAD_SETREPORTFAILURE,
     * which closes the dialog, leaves edit mode and shows the success toast.
     */
    final void notyHanderDelete(int counIndex, int total)
    {

        Message deleteUpUi = new Message();
        // On HomePageHandler it drains the selected list and updates the delete progress with
        // arg1 done out of arg2 total.
        deleteUpUi.what = DOWNLOAD_RESUME_ID;
        deleteUpUi.arg1 = counIndex;
        deleteUpUi.arg2 = total;

        // 通知ui 更新
        if (mHomePageHandler != null)
            mHomePageHandler.sendMessage(deleteUpUi);

        // The delay lets the progress message be handled before the dialog closes.
        Message msg = new Message();
        msg.what = DOWNLOAD_SETREPORTFAILURE;
        if (mHomePageHandler != null)
            mHomePageHandler.sendMessageDelayed(msg, 400);

    }

    /**
     * Removes an item from the task, finished and running lists; errors are only logged.
     */
    private void removeListIndex(TaskItemInfo taskItemInfo)

    {
        try
        {
            mAdapter.getTaskList().remove(taskItemInfo);
            if (mAdapter.getFinishedList().contains(taskItemInfo))
            {
                mAdapter.getFinishedList().remove(taskItemInfo);
            }
            if (mAdapter.getRunningList().contains(taskItemInfo))
            {
                mAdapter.getRunningList().remove(taskItemInfo);
            }
            // The second removal from the task list handles an item that appears there twice,
            // since remove drops only the first match.
            if (mAdapter.getTaskList().contains(taskItemInfo))
            {
                mAdapter.getTaskList().remove(taskItemInfo);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** 设置已完成任务的悬浮标题 */
    final synchronized void setFloatLayer()
    {

        // The finished tasks' title row: the floating title shows only while that row is below the view.
        int Index = mAdapter.getRunningList().size();
        // Index is the header row's position, since running rows come first. Example: with 4
        // running rows and last visible position 6, the header is on screen and the tail hides;
        // with last visible position 3, the tail shows.
        int last = mListView.getLastVisiblePosition();
        if (Index == -1 || Index <= last)
        {
            if (mListViewTail.isShown())
            {
                mListViewTail.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // With no finished tasks there is no tail.
        if (mAdapter.getFinishedList().size() == 0)
        {
            mListViewTail.setVisibility(View.INVISIBLE);
            return;
        } else
        {
            // The check icon follows the service's all-finished state.
            if (DownloadService.getInstance().isAllFinished())
                finishiTitle.checkIcon.setVisibility(View.VISIBLE);
            else
                finishiTitle.checkIcon.setVisibility(View.INVISIBLE);
            mListViewTail.setVisibility(View.VISIBLE);
            finishiTitle.setState(false);
            finishiTitle.countText.setVisibility(View.VISIBLE);
            // Example: 2 finished tasks show "（2）".
            finishiTitle.countText.setText("（" + mAdapter.getFinishedList().size() + "）");
        }
    }

    /**
     * 点击打开按钮事件
     *
     * @param item
     *            TaskItemInfo 其比较 taskInfo中字段增多了部分 便于UI显示
     */
    protected void onSuccessTaskOptBtnClick(TaskItemInfo item)
    {
        // Routes an opened finished item by kind: BT folders, missing files, empty files, APKs,
        // torrents or magnets, and everything else.
        String name = item.fileName;
        String path = item.filePath;

        // Without a path nothing happens.
        if (path == null)
        {
            return;
        }

        File file = new File(path);
        // BT tasks point to a folder; a missing folder shows a toast.
        if (item.taskType == DownloadManager.TaskType.BT)
        {
            if (!file.exists())
            {
                XLToast.show(getApplicationContext(), XLToast.XLToastType.XLTOAST_TYPE_ALARM, getString(R.string.task_detail_file_noexist));// 提示框
                return;
            }
            // A folder holding exactly one music or video file opens that file directly; other
            // contents open the task detail page. Video that plays natively is reported before it
            // opens.
            if (file.listFiles().length == 1)
            {
                XLFileTypeUtil.EFileCategoryType type = XLFileTypeUtil
                        .getFileCategoryType(file.listFiles()[0].getAbsolutePath());
                if (type != null && (type == XLFileTypeUtil.EFileCategoryType.E_MUSIC_CATEGORY
                        || type == XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY))
                {
                    final String filePath = file.listFiles()[0].getAbsolutePath();
                    if (type == XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY
                            && XLFileTypeUtil.isNativePlayable(filePath))
                    {
                        StatReporter.reportOverallPlay("download_finish", "tnative");
                    }
                    OpenWithHelper.open(filePath);
                } else
                {
                    switchToTaskDetailPage(item);
                }
            } else
            {
                switchToTaskDetailPage(item);
            }

            return;
        } else if (!file.exists())
        { // 已完成但无file

            // For a missing non-BT file, the redownload flow starts if the SD card is present;
            // otherwise a toast explains.
            if (!StorageUtils.isSdCardExist(mActivity.getApplicationContext()))
            {
                XLToast.show(getApplicationContext(), XLToast.XLToastType.XLTOAST_TYPE_ALARM,
                        getString(R.string.download_list_sd_noexist));
                return;
            } // 检测卡 是否存在
            else
            {
                showOrBatchResumeTasks(item);
            }
            return;
        } else if (item.fileSize == 0)
        { // 无效文件
            // Zero-size files are reported as invalid instead of being opened.
            XLToast.show(getApplicationContext(), XLToast.XLToastType.XLTOAST_TYPE_ALARM,
                    getString(R.string.download_list_invalid_file));
            return;
        } else
        {

            // An APK whose checkStatus result is 4 launches that app, or the main tab when the
            // package is this app's own. Other APKs go to OpenWithHelper.
            if (MediaTypeUtils.isApkFile(name))
            {
                PackageUtils.AppPackageInfo info = PackageUtils.getPackageInfo(mActivity.getBaseContext(), path);
                int installState = PackageUtils.checkStatus(mActivity.getBaseContext(), info);
                if (installState == 4)
                {
                    String filePackage = info.getPackageName();
                    if (filePackage != null && filePackage.equals(mActivity.getPackageName()))
                    {
                        MainTabActivity.launch(mActivity, "thunder", null);

                    } else
                    {
                        PackageUtils.launchApp(mActivity.getBaseContext(), filePackage);
                    }
                } else
                {
                    if (path != null)
                    {
                        OpenWithHelper.open(path);
                    }
                }

            } else if (MediaTypeUtils.isTorrentFile(name) || item.taskType == DownloadManager.TaskType.MAGNET)
            {
                // Torrent files and magnet tasks open the BT explorer with the file's URI and the
                // code 9.
                Uri uri = Uri.fromFile(new File(path));
                String uriString = uri.toString();
                BtFileExplorerActivity.StartCreateBtTask(getActivity(), uriString,
                        9, null);
            } else
            {
                OpenWithHelper.open(path);
            }

        }
    }

    /**
     * Network gate for resuming. Offline shows a toast; Wi-Fi resumes all tasks or asks about one
     * item; any other connection shows a dialog first.
     */
    final void showOrBatchResumeTasks(final TaskItemInfo groupItem)
    {
        if (NetworkUtil.isNetworkAvailable(getActivity()))
        {
            if (!NetworkUtil.isWifiConnected(getActivity()))
            {

                // Any previous resume dialog is closed, so only one is shown.
                dismissResumeTaskDialog();

                mResumeTaskDialog = new ResumeTaskDialog(getActivity());

                mResumeTaskDialog.setContent(getString(R.string.net_change_mobile_createtask_tips));

                mResumeTaskDialog.setSecondaryText(getString(R.string.net_change_confirm_createtask));
                mResumeTaskDialog.setPrimaryText(getString(R.string.net_change_close));

                mResumeTaskDialog.setCanceledOnTouchOutside(true);
                mResumeTaskDialog.setAutoDismiss(true);
                // The primary button confirms with groupItem; the secondary one cancels.
                mResumeTaskDialog.setPrimaryListener(new ResumeTaskConfirmListener(this,groupItem));
                mResumeTaskDialog.setSecondaryListener(new ResumeTaskCancelListener(this));

                mResumeTaskDialog.show();
            } else
            {
                // A null groupItem means every running task; a single item goes through the
                // redownload dialog.
                if (groupItem == null)
                {
                    onResumeStart();
                } else
                {
                    showRedownloadDialog(groupItem);
                }
            }
        } else
        {
            XLToast.show(getApplicationContext(),
                    XLToast.XLToastType.XLTOAST_TYPE_ALARM,
                    getString(R.string.net_disable));// 无网络
        }
    }

    /**
     * Asks before redownloading one item. The right button confirms with groupItem, and cancel
     * goes to its own listener.
     */
    final void showRedownloadDialog(final TaskItemInfo groupItem)
    {
        dismissRedownloadDialog();
        mRedownloadDialog = new XLAlarmDialog(getActivity());
        mRedownloadDialog.setContent(getString(R.string.download_list_redownload_task));
        mRedownloadDialog.setRightBtnStr(getString(R.string.createtask_download));
        mRedownloadDialog.setLeftBtnStr(getString(R.string.cancel));

        mRedownloadDialog.setOnCancelListener(new RedownloadCancelListener(this));

        mRedownloadDialog.setRightBtnListener(new RedownloadConfirmListener(this,groupItem));

        mRedownloadDialog.show();

    }

    private void dismissRedownloadDialog()
    {
        if (mRedownloadDialog != null)
        {
            try
            {
                if (mRedownloadDialog.isShowing())
                {
                    mRedownloadDialog.dismiss();
                }
                mRedownloadDialog = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Progress dialog for a redownload. HomePageHandler's DOWNLOAD_VIP_ID closes it once the
     * restart count arrives.
     */
    final void showRedownProDialog()
    {

        dismissRedownProDialog();

        try
        {
            mRedownProDialog = new LoadingDialog(getActivity());
            mRedownProDialog.setMessage(getString(R.string.download_list_redownloading));
            // The key listener governs back and other keys while the dialog shows.
            mRedownProDialog.setOnKeyListener(new RedownProgressKeyListener(this));
            mRedownProDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void dismissRedownProDialog()
    {
        if (mRedownProDialog != null)
        {
            try
            {
                if (mRedownProDialog.isShowing())
                {
                    mRedownProDialog.dismiss();
                }
                mRedownProDialog = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * 暂停或失败任务的继续/重新下载
     * 
     * @param taskItemInfo
     *            当前的的任务
     * @param operType
     *            1--resume 2--restart
     */
    final void onPausedOrFailClick(final TaskItemInfo taskItemInfo, final int operType)
    {
        // Offline shows a toast. A connection that is not mobile resumes at once; on mobile data
        // the app-wide alarm flag is set and a dialog asks first.
        if (NetworkUtil.isNetworkAvailable(getActivity()))
        {
            if (!NetworkUtil.isMobileConnected(getActivity()))
            {
                resumeDownTask(taskItemInfo, operType);
            } else
            {
                BrothersApplication.setNeedAlarm(true);
                showResumeTaskAlarmDlg(taskItemInfo, operType);
            }
        } else
        {
            XLToast.show(getApplicationContext(),
                    XLToast.XLToastType.XLTOAST_TYPE_ALARM,
                    getString(R.string.net_disable));// 无网络
        }

    }

    private void showResumeTaskAlarmDlg(final TaskItemInfo item, final int operType)
    {
        dismissResumeTaskDialog();
        mResumeTaskDialog = new ResumeTaskDialog(getActivity());
        mResumeTaskDialog.setContent(getString(R.string.net_change_mobile_continus_tips));
        mResumeTaskDialog.setPrimaryText(getString(R.string.net_change_start_downloading));
        mResumeTaskDialog.setSecondaryText(getString(R.string.net_change_close));

        mResumeTaskDialog.setCanceledOnTouchOutside(true);
        // Here the secondary button confirms with item and operType, while the primary button
        // cancels.
        mResumeTaskDialog.setSecondaryListener(new ResumeAlarmConfirmListener(this, item, operType));
        mResumeTaskDialog.setPrimaryListener(new ResumeAlarmCancelListener(this));
        mResumeTaskDialog.show();

    }

    private void dismissResumeTaskDialog()
    {
        if (mResumeTaskDialog != null)
        {
            mResumeTaskDialog.dismiss();
            mResumeTaskDialog = null;
        }

    }

    /**
     * 开启任务
     * 
     * @param taskItemInfo
     * @param operType
     */
    final void resumeDownTask(TaskItemInfo taskItemInfo, int operType)
    {
        // operType 1 always resumes. Otherwise the task restarts only when nothing was downloaded.
        // Example: a restart request with 2 MB already downloaded still resumes.
        if (operType == 1)
        {
            resumeDownLoad(taskItemInfo.taskId, 1);
        } else
        {
            if (taskItemInfo.downloadedSize < 1)
                resumeDownLoad(taskItemInfo.taskId, 2);
            else
            {

                resumeDownLoad(taskItemInfo.taskId, 1);
            }
        }
        // kernel 任务重启
        try
        {
            // Besides the kernel message, the task in the service's map is restarted too. The id
            // is cast to int for that lookup.
            if (DownloadService.getInstance() != null)
            {
                TaskInfo task = DownloadService.getInstance().getTaskMap().get((int) taskItemInfo.taskId);
                if (task != null)
                {
                    DownloadService.getInstance().restartTask(task);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * flag 1 maps to DOWNLOAD_RESUME_ID, which calls kernel startTasks; any other value maps to
     * DOWNLOAD_RESTART_ID, which calls kernel restartTasks.
     */
    private void resumeDownLoad(long id, int flag)
    {
        long[] ids =
        { id };
        Message msg = new Message();
        if (flag == 1)
        {
            msg.what = DOWNLOAD_RESUME_ID;
        } else
        {
            msg.what = DOWNLOAD_RESTART_ID;
        }
        msg.obj = ids;
        if (mOperateDbHandler != null)
        {
            mOperateDbHandler.sendMessage(msg);
        }

    }

    /**
     * 单条数据暂停下载
     * 
     * @param taskItemInfo
     */
    final void pauseDownTask(TaskItemInfo taskItemInfo)
    {

        // Single-id version of onBatchPauseTasks.
        long[] ids =
        { taskItemInfo.taskId };
        Message msg = new Message();
        msg.what = DOWNLOAD_PAUSE_ID;
        msg.obj = ids;
        if (mOperateDbHandler != null)
        {
            mOperateDbHandler.sendMessage(msg);
        }
    }

    final void onOperateLongClick(TaskItemInfo taskItemInfo)
    {
        if (taskItemInfo != null)
        {
            // Every long-click dialog gets the same shared longClickListener.
            LongClickOperateDialog longClickOpeDialog = new LongClickOperateDialog(mActivity,longClickListener);

            longClickOpeDialog.setTaskItem(taskItemInfo);
            longClickOpeDialog.show();
        }
    }

    /**
     * The initializer runs when the fragment is constructed, before any view exists.
     */
    private LongClickOperateDialog.OperateDialogListener longClickListener = new LongClickOperateListener(this);

    final boolean startVodPlay(TaskItemInfo taskItemInfo)
    {
        // buildVodBaseRequest always returns a request, so this path plays the video and returns
        // true.
        VodRequest vodReq = buildVodBaseRequest(taskItemInfo);
        if (vodReq != null)
        {
            DebugLog.info(TAG, "task vod request:" + vodReq.toString());
            StatReporter.reportOverallPlay("download_other", "tcloud");
            VodUtil.getInstance().play(mActivity, vodReq);
            return true;
        }
        return false;
    }

    /**
     * Copies gcid, size, cid, name and url into a normal-source request. The format comes from the
     * service's task when that task is found.
     */
    private VodRequest buildVodBaseRequest(TaskItemInfo taskItemInfo)
    {
        VodRequest vodReq = new VodRequest();
        vodReq.setGcid(taskItemInfo.gcid);
        vodReq.setFileSize(taskItemInfo.fileSize);
        vodReq.setCid(taskItemInfo.cid);
        vodReq.setTitle(taskItemInfo.fileName);
        vodReq.setUrl(taskItemInfo.url);
        vodReq.setSourceType(VodProtocolManager$VodSourceType.normal);
        TaskInfo task = null;
        if (DownloadService.getInstance() != null)
        {
            task = DownloadService.getInstance().getTaskMap().get((int) taskItemInfo.taskId);
        }

        if (task != null)
        {
            vodReq.setFormat(task.mVodFormat);
        }
        return vodReq;
    }

    /**
     * 切换到任务详情页
     * 
     * @param item
     *            任务列表数据
     */
    final void switchToTaskDetailPage(TaskItemInfo item)
    {
        // taskId -1 marks an invalid group item, and a toast is shown instead of the page.
        if (item.taskId == -1)
        {
            XLToast.show(getActivity(), XLToast.XLToastType.XLTOAST_TYPE_ALARM,
                    getActivity().getString(R.string.task_detail_group_invalid_taskid)); // 提示框
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The item is passed whole under "serial", with its id under "task_id".
        bundle.putSerializable("serial", item);
        bundle.putLong("task_id", item.taskId);
        intent.putExtras(bundle);
        intent.setClass(getActivity(), TaskDetailActivity.class);
        getActivity().startActivity(intent);
    }


    /**
     * 网络或SD卡状态变化处理
     * 
     * @param netConnected
     *            网络是否连接
     * @param isNetWork
     *            是否处理网络状态
     * @param sdMounted
     *            SD卡是否可用
     * @param isSdCard
     *            是否处理SD卡状态
     */
    public void updateNetworkOrSDCardState(boolean netConnected, boolean isNetWork, boolean sdMounted,
            boolean isSdCard) {
        // isNetWork and isSdCard say which half of the state applies; each receiver passes only
        // its own half.
        if (isNetWork)
        {
            if (netConnected)
            {
                hideTip(TYPE_NET_DISABLE);
            } else
            {
                showTip(TYPE_NET_DISABLE, true);
            }
        }
        if (isSdCard)
        { // SDCard 检测处理
            if (sdMounted)
            {
                hideTip(TYPE_SDCARD_STATE);
            } else
            {
                showTip(TYPE_SDCARD_STATE, true);
            }
        }

    }

    /**
     * 显示编辑区提示
     * 
     * @param type
     *            提示类型
     */
    final void showTip(String type, boolean isNetAndDisk )
    {
        if (null == type)
        {
            return;
        }
        if (TYPE_INSUFFICIENT_STORAGE.equals(type))
        {
            // The storage tip is re-shown only when hidden, while the other tips are re-shown on
            // every call.
            if (mLyStorageTip != null && !mLyStorageTip.isShown())
            {
                mLyStorageTip.setVisibility(View.VISIBLE);
                mLyStorageTip.bringToFront();
                mLyStorageTip.postInvalidate();
            }
        } else if (TYPE_CHECK_NETWORK.equals(type))
        {
            if (mLyCheckTip != null)
            {
                mLyCheckTip.setVisibility(View.VISIBLE);
                mLyCheckTip.bringToFront();
                mLyCheckTip.postInvalidate();
            }
        } else if (TYPE_NET_DISABLE.equals(type))
        {
            if (mLyNetworkTip != null)
            {
                mLyNetworkTip.setVisibility(View.VISIBLE);
                mLyNetworkTip.bringToFront();
                mLyNetworkTip.postInvalidate();
            }
        } else if (TYPE_SDCARD_STATE.equals(type))
        {
            if (mLySDCardTip != null)
            {
                mLySDCardTip.setVisibility(View.VISIBLE);
                mLySDCardTip.bringToFront();
                mLySDCardTip.postInvalidate();
            }
        }
    }

    /**
     * 隐藏指定提示
     * 
     * @param type
     *            提示类型
     */
    private void hideTip(String type)
    {
        // Unknown types are ignored, as in showTip.
        if (null == type)
        {
            return;
        }

        if (TYPE_INSUFFICIENT_STORAGE.equals(type))
        {
            if (mLyStorageTip != null)
            {
                mLyStorageTip.setVisibility(View.GONE);
                mLyStorageTip.postInvalidate();
            }
        } else if (TYPE_CHECK_NETWORK.equals(type))
        {
            if (mLyCheckTip != null)
            {
                mLyCheckTip.setVisibility(View.GONE);
                mLyCheckTip.postInvalidate();
            }
        } else if (TYPE_NET_DISABLE.equals(type))
        {
            if (mLyNetworkTip != null)
            {
                mLyNetworkTip.setVisibility(View.GONE);
                mLyNetworkTip.postInvalidate();
            }
        } else if (TYPE_SDCARD_STATE.equals(type))
        {
            if (mLySDCardTip != null)
            {
                mLySDCardTip.setVisibility(View.GONE);
                mLySDCardTip.postInvalidate();
            }
        }
    }

    /**
     * 当用户点击提示区域某一项时，导向不同的页面
     * 
     * @param type
     *            提示的类型
     * @param isApiCheck
     *            为 true 时只关闭提示，不跳转
     */
    final void handleTipClick(String type, boolean isApiCheck)
    {
        if (null == type)
        {
            return;
        }
        // The storage tip opens the download folder unless isApiCheck is true. The network check
        // opens the speed test, the no-network tip opens settings and stays visible, and the SD
        // tip is just hidden.
        if (TYPE_INSUFFICIENT_STORAGE.equals(type))
        {
            if (!isApiCheck)
            {
                switchToDownloadManager();
            }
            hideTip(type);
        } else if (TYPE_CHECK_NETWORK.equals(type))
        {
            // 跳转到检测网络页
            switchToCheckSpeed();
            hideTip(type);
        } else if (TYPE_NET_DISABLE.equals(type))
        {
            // The tip stays until a connectivity change or onResume finds the network up.
            switchToNetSetting(); // 无网络
        } else if (TYPE_SDCARD_STATE.equals(type))
        {
            if (isApiCheck)
            {
                hideTip(type);

            } else
            {
                hideTip(type);
            }
        }
    }

    // 跳转到下载目录
    private void switchToDownloadManager()
    {
        // The download directory opens in the file manager screen (app.FileManagerDirActivity).
        Intent i = new Intent();
        i.setClassName(getActivity(), "com.cyvolio.downloadprovider.app.FileManagerDirActivity");
        // rootPath gives the file manager screen the download directory to open.
        i.putExtra("rootPath", StorageUtils.getDownloadDir(getApplicationContext()));
        startActivity(i);
    }

    // 跳转到网络设置页
    private void switchToNetSetting()
    {
        // Opens the main system settings screen.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    // 跳转到检测网络页面
    private void switchToCheckSpeed()
    {
        Intent i = new Intent();
        i.setClassName(getActivity(), "com.cyvolio.downloadprovider.personal.settings.speedcheck.SpeedDetectionActivity");
        i.putExtra("download_list", 1);
        startActivity(i);
    }

    private void notyBottomColumn()
    {
        try
        {
            if (mStorageWin != null)
                mStorageWin.isNeedShow();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 删除按钮 底部 按下case
    private void notyBottomDeleteColumn()
    {
        try
        {

            // After a delete, the storage window is checked again 3 s later through
            // DOWNLOAD_RESTART_DELETEID on the UI handler.
            if (isDelete) // 删除按钮下
            {
                isDelete = false;
                if (mHomePageHandler != null)
                {
                    Message msg = new Message();
                    msg.what = DOWNLOAD_RESTART_DELETEID;

                    if (mHomePageHandler != null)
                    {
                        mHomePageHandler.sendMessageDelayed(msg, 3000);
                    }

                }

            }

            // The adapter's deleting flag is cleared after one storage check.
            if (mAdapter != null && mAdapter.isDeleting())
            {
                if (mStorageWin != null)
                    mStorageWin.isNeedShow();
                mAdapter.setDeleting(false);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private class SdCardReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // Bad removal, removal, unmount and unmountable show the SD tip, mount hides it, and
            // eject and shared do nothing.
            if (intent.getAction() != null)
            {
                if (intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL))
                { // 媒体设备已经被移除，但挂载点还没有解除
                    updateNetworkOrSDCardState(false, false, false, true);
                } else if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT))
                { // 物理的拔出 SD 卡
                } else if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED))
                { // 完全拔出sdCard
                    updateNetworkOrSDCardState(false, false, false, true);
                } else if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED))
                { // 插入sdCard
                    updateNetworkOrSDCardState(false, false, true, true);
                } else if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED))
                { // umount sdCard
                    updateNetworkOrSDCardState(false, false, false, true);
                } else if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTABLE))
                {
                    updateNetworkOrSDCardState(false, false, false, true);
                } else if (intent.getAction().equals(Intent.ACTION_MEDIA_SHARED))
                {
                    // SD卡以 U 盘方式共享
                }
            }
        }
    }

    private class NetworkReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Availability comes from NetworkUtil, not from the broadcast's extras.
            if (action == null)
                return;
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
            {
                boolean connected = NetworkUtil.isNetworkAvailable(mActivity);
                updateNetworkOrSDCardState(connected, true, false, false);
            }
        }
    }

    /**
     * UI-thread handler that holds the fragment weakly. Its messages are dropped once the fragment
     * is collected or detached.
     */
    private static class HomePageHandler extends Handler {

        private WeakReference<DownloadListFragment> fragmentRef;
        private HomePageHandler(DownloadListFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            DownloadListFragment fragment = fragmentRef.get();
            if (fragment != null && !fragment.isDetached()) {
                switch (msg.what) {
                    // Delete progress: every selected item leaves all three lists, then the flags
                    // are reset, the rows redrawn and the dialog set to arg1 of arg2.
                    case DOWNLOAD_RESUME_ID: {
                        Iterator<TaskItemInfo> iterator = fragment.mAdapter.getSelectedList()
                                .iterator();
                        while (iterator.hasNext()) {
                            fragment.removeListIndex(iterator.next());
                            // iterator.remove is needed because the selected list is emptied while
                            // it is being walked.
                            iterator.remove();
                        }
                        fragment.exitTaskSelect(fragment.mAdapter.getTaskList(), true); // 重置选中位为false
                        fragment.mAdapter.notifyDataSetChanged();
                        fragment.updateBatchDelDialog(msg.arg1, msg.arg2);
                    }
                    break;
                    // A pause only marks the next load as a full one.
                    case DOWNLOAD_PAUSE_ID: {
                        fragment.isLoad = true;
                    }
                    break;
                    case DOWNLOAD_VIP_ID: {
                        // obj is the Integer restart count from OperateDbHandler's
                        // DOWNLOAD_RESTART_DELETEID. The dialog closes either way, and rows redraw
                        // only when at least one task restarted.
                        if ((int)msg.obj > 0) {
                            fragment.dismissRedownProDialog();
                            if (fragment.mAdapter != null) {
                                fragment.mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            fragment.dismissRedownProDialog();
                        }

                    }
                    break;
                    case DOWNLOAD_RESTART_ID: {
                        // Serialized on the TAG string. The redraw is skipped while the adapter
                        // waits for onLoadFinished to reattach it.
                        synchronized (DownloadListFragment.TAG) {
                            if (fragment.mAdapter != null && fragment.mAdapter.isNeedUpdate() == false) {
                                fragment.mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                    // Delayed storage check after a delete.
                    case DOWNLOAD_RESTART_DELETEID: {
                        if (fragment.mStorageWin != null)
                            fragment.mStorageWin.isNeedShow();
                    }
                    break;
                    case FUNPLAY_AD_ID: {
                        fragment.updateAllDownCardAD();
                    }
                    break;
                    // The recommendation list arrives as obj.
                    case MSG_GET_ALL_DOWN_LOCK:
                        List<AllDownCardInfo> allDownCardInfos = (List<AllDownCardInfo>) msg.obj;
                        fragment.updateAllDownCard(allDownCardInfos);
                        break;
                    // End of a batch delete: close the dialog, leave edit mode with animation, and
                    // show a centred custom toast.
                    case DOWNLOAD_SETREPORTFAILURE: {
                        fragment.dismissBatchDelDialog();
                        fragment.exitEditMode(false);
                        Toast toastRoot = new Toast(fragment.getActivity());
                        View toastView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.download_success_toast, null);
                        TextView tv = (TextView) toastView.findViewById(R.id.tv_title);
                        tv.setText(R.string.download_list_delete_task_success);
                        toastRoot.setView(toastView);
                        toastRoot.setGravity(Gravity.CENTER, 0, 0);
                        toastRoot.setDuration(Toast.LENGTH_SHORT);
                        toastRoot.show();
                    }
                    break;
                    /*
                    刷新所有item（包括已完成）
                     */
                    case 7:
                        // what 7 redraws every row, finished ones included.
                        if (fragment.mAdapter != null) {
                            fragment.mAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds a failure-report message for OperateDbHandler, which reports each task at most once.
     */
    public void setReportFailure(int errorCode, String errStr, long taskId)
    {
        Message failureMsg = new Message();
        failureMsg.what = DOWNLOAD_SETREPORTFAILURE;
        failureMsg.arg1 = (int) taskId;

        // A non-zero errorCode is sent as it is.
        if (errorCode != 0)
        {
            failureMsg.arg2 = errorCode;

            if (mOperateDbHandler != null)
                mOperateDbHandler.sendMessage(failureMsg);
        }
        else if (errStr != null && errStr.length() > 0)
        {
            // Otherwise the code is parsed from the text starting seven characters after the start
            // of "error:". Example: "error: 102" gives 102. If parsing fails, the code stays 0 and
            // the whole text travels in obj.
            int subIndex = errStr.indexOf("error:");
            try
            {
                errorCode = Integer.valueOf(errStr.substring(subIndex + 7));
                failureMsg.arg2 = errorCode;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (errorCode == 0)
            {
                failureMsg.obj = errStr;
            }

            if (mOperateDbHandler != null)
                mOperateDbHandler.sendMessage(failureMsg);
        }
    }

    /**
     * Private looper thread that hosts OperateDbHandler.
     */
    private class MessageDbThread extends Thread
    {

        @Override
        public void run()
        {
            // The looper and the handler are published from this thread; onDestroyView quits the
            // looper to end it.
            Looper.prepare();  //  给线程实例化  消息队列
            mLooper = Looper.myLooper();
            DebugLog.info(TAG, "新的线程:" + Thread.currentThread().getName() + "///"
                    + Thread.currentThread().getId());

            mOperateDbHandler = new OperateDbHandler(DownloadListFragment.this);
            Looper.loop();
        }

        @Override
        public synchronized void start()
        {
            // The old handler is cleared before starting, so senders drop their messages until the
            // new thread's handler exists.
            mOperateDbHandler = null;
            super.start();
        }

    }

    /**
     * Background handler that runs kernel operations. Like HomePageHandler, it holds the fragment
     * weakly and drops messages once the fragment is gone or detached.
     */
    static class OperateDbHandler extends Handler {

        //持有弱引用DownloadListFragment,GC回收时会被回收掉.
        private WeakReference<DownloadListFragment> fragmentRef;
        private OperateDbHandler(DownloadListFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            DownloadListFragment fragment = fragmentRef.get();
            if (fragment != null && !fragment.isDetached()) {
                switch (msg.what) {
                    case DOWNLOAD_SET_VIP: { // 同步账号信息

                        // Pushes the logged-in user id and account name to DownloadAccountSync.
                        LoginManager loginManager = LoginManager.getInstance();
                        DownloadAccountSync.getInstance().syncAccount(loginManager.getUserId(), loginManager.getAccountName());
                    }
                    break;
                    // Messages whose obj is not a long[] are ignored.
                    case DOWNLOAD_RESUME_ID: {
                        long[] ids = null;
                        if (msg.obj instanceof long[]) {
                            ids = (long[]) msg.obj;
                            if (ids != null) {
                                // Starts the tasks through DownloadKernel.startTasks, with true as
                                // the first argument.
                                DownloadKernel.getInstance().startTasks(true, ids); // kernel
                            }
                        }
                        DebugLog.info(TAG, "开始下载" + Thread.currentThread().getName() + "///" + Thread.currentThread().getId());
                    }
                    break;
                    case DOWNLOAD_PAUSE_ID: {
                        long[] ids = null;
                        if (msg.obj instanceof long[]) {
                            ids = (long[]) msg.obj;
                            if (ids != null && DownloadKernel.getInstance() != null) {
                                DownloadKernel.getInstance().pauseTasks(ids);
                            }
                            DebugLog.info(TAG, "暂停下载");
                        }
                    }
                    break;
                    // Turns on both kinds of acceleration for the same ids; this needs
                    // mDownloadManager.
                    case DOWNLOAD_VIP_ID: {
                        long[] ids = null;
                        if (msg.obj instanceof long[]) {
                            ids = (long[]) msg.obj;
                            if (ids != null && fragment.mDownloadManager != null) { // 开启加速任务
                                fragment.mDownloadManager.openVIPSpeedUp(ids);
                                // 开启vip加速
                                fragment.mDownloadManager.openLXSpeedUp(ids);
                            }
                            DebugLog.info(TAG, "开启vip");
                        }
                    }
                    break;
                    // A positive restart count marks the next load as a full one; this write
                    // happens on the background thread.
                    case DOWNLOAD_RESTART_ID: {
                        long[] ids = null;
                        if (msg.obj instanceof long[]) {
                            ids = (long[]) msg.obj;
                            if (ids != null && DownloadKernel.getInstance() != null) {
                                int resulet = DownloadKernel.getInstance().restartTasks(true, ids);
                                if (resulet > 0) {
                                    fragment.isLoad = true;
                                }
                            }
                            DebugLog.info(TAG, "重新下载");
                        }
                    }
                    break;
                    // Restarts the tasks and always marks a full reload. The restart count goes to
                    // HomePageHandler 1.5 s later as DOWNLOAD_VIP_ID, which closes the progress
                    // dialog.
                    case DOWNLOAD_RESTART_DELETEID: {
                        long[] ids = null;
                        if (msg.obj instanceof long[]) {
                            ids = (long[]) msg.obj;
                            if (ids != null && DownloadKernel.getInstance() != null) {
                                int resulet = DownloadKernel.getInstance().restartTasks(true, ids);
                                fragment.isLoad = true;
                                Message myData = new Message();
                                myData.what = DOWNLOAD_VIP_ID;
                                myData.obj = resulet;
                                if (fragment.mHomePageHandler != null) {
                                    fragment.mHomePageHandler.sendMessageDelayed(myData, 1500);
                                }
                                DebugLog.info(TAG, "id = " + resulet);
                            }
                            DebugLog.info(TAG, "文件移除，重新下载");
                        }
                    }
                    break;
                    // A record with status 1 means this task was already reported.
                    case DOWNLOAD_SETREPORTFAILURE: { // 失败上报，每个任务只报一次
                        if (fragment.mActivity != null) {
                            long taskId = msg.arg1;
                            TaskDbHelper tdbhelper = TaskDbHelper.getInstance(fragment.mActivity);
                            try {
                                TaskDbHelper.TaskDbRecord record = tdbhelper.getRecord(taskId);
                                // Example: the first failure of task 42 is reported and a record
                                // with status 1 is saved; a second failure of task 42 is skipped.
                                if (record != null && record.status == 1) {

                                } else {
                                    FailureReporter failReport = new FailureReporter();
                                    // A non-zero arg2 reports the code; otherwise the text from
                                    // obj is reported.
                                    if (msg.arg2 != 0) {
                                        failReport.reportFailure(msg.arg2, null);
                                    } else {
                                        failReport.reportFailure(0L, (String) msg.obj);
                                    }
                                    record = new TaskDbHelper.TaskDbRecord();
                                    record.status = 1;
                                    record.taskId = taskId;
                                    tdbhelper.saveRecord(record);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    public DownloadManager getDownloader(){

        return mDownloadManager;
    }


    /**
     * Lets a caller mark the next stop as no real trip to the background, so onResume will not
     * reload an empty list because of it.
     */
    public void setIsSelectBack(boolean isSetBackground)
    {
        this.isSetBackgroud = isSetBackground;
    }

    /**
     * True only when the renewal tip under key "2" is non-empty and the user is logged in.
     */
    public boolean isNeedShowRenewalVip() {
        String renewalPushTip = "";
        String renewalPushBtnText = "";
        RenewalVipInfo info = getRenewalVipInfo();
        if (info != null) {
            renewalPushTip = info.tip;
            renewalPushBtnText = info.btnText;
        }

        boolean result = !TextUtils.isEmpty(renewalPushTip) && LoginManager.getInstance().isLogin();
        if (result) {
            DebugLog.info(TAG, "[VipRenewal] tip: " + renewalPushTip + "  btn: " + renewalPushBtnText);
        }
        return result;
    }

    /**
     * Redraws the rows so renewal content is refreshed.
     */
    final void checkRenewalVip()
    {
        DebugLog.debug(TAG, "[VipRenewal Check] ==================:  ");
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers a new listener on each call; onCreateView calls it once per view.
     */
    private void addRenewalVipMoniter() {
        LoginManager loginMgr = LoginManager.getInstance();
        loginMgr.addListener(new RenewalVipMonitor(this));
    }

    public RenewalVipInfo getRenewalVipInfo() {
        // Renewal info lives in a static map under key "2"; a missing map or key gives null.
        return (RenewalVipInfo.infoMap != null && RenewalVipInfo.infoMap.containsKey("2"))
                ? RenewalVipInfo.infoMap.get("2") : null;
    }

    public View.OnClickListener getRenewalVipClickListener() {
        return new RenewalVipClickListener(this);
    }

    /**
     * Opens payment with the caller's source and RenewalVipInfo.payCallback. onMemberBtnClick
     * calls it with DOWNLOAD_TOTAL or DOWNLOAD_TASK.
     */
    final void gotoPay(PayFrom payFrom){
        PayEntryParam param = new PayEntryParam(payFrom);
        param.setCallback(RenewalVipInfo.payCallback);
        PaymentEntryActivity.launch(getActivity(),param);
    }
}
