/*
 * Shows the user's offline download tasks in a pull-to-refresh list, or, when started with the BT
 * extras, the child tasks of one BT task. onCreate sizes the page, builds the header filter popup
 * and calls loadData, which sends either a list request or a BT child request whose replies are
 * posted to btHandler and handled by callback objects built with this activity. Static helpers
 * take the activity as their first argument so code outside the instance can switch views, page,
 * play or download a task. Login details are kept in static fields that startLixianActivity and
 * openBtFolder fill before sending the intent, and buildRequestInfo reads them for every request.
 * The refreshing flag and removedCount together decide where the next page starts.
 */
package com.cyvolio.downloadprovider.lixian;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.DimensionUtil;
import com.cyvolio.downloadprovider.common.DrawableUtil;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.util.ScreenUtil;
import com.cyvolio.downloadprovider.commonview.UserHeaderView;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.lixian.protocol.BtTaskRequest;
import com.cyvolio.downloadprovider.lixian.protocol.LixianListRequest;
import com.cyvolio.downloadprovider.lixian.protocol.LixianRequestInfo;
import com.cyvolio.downloadprovider.lixian.protocol.LixianTask;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.TaskCreateInfo;
import com.cyvolio.downloadprovider.model.protocol.listener.ProtocolListener;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.util.FileCategory;
import com.cyvolio.downloadprovider.util.ToastUtil;
import com.cyvolio.downloadprovider.util.Util;
import com.cyvolio.downloadprovider.vod.VodPlayer;
import com.cyvolio.downloadprovider.vod.protocol.StreamType;
import com.cyvolio.downloadprovider.vod.protocol.VideoFormat;
import com.cyvolio.downloadprovider.vod.protocol.VodPlayParam;
import com.cyvolio.downloadprovider.vod.protocol.VodUrlManager;

import java.net.SocketException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线下载页面，包括文件夹和bt文件子文件列表
 */
public class LixianActivity extends ThunderTask implements View.OnClickListener, ProtocolListener {

    static String logTag = "LX-LixianActivity";

    /**
     * Login details shared by all instances: written by startLixianActivity and openBtFolder, then
     * read by buildRequestInfo each time a request is built.
     */
    static long userId;
    static String userName;
    static String userToken;
    static int userType;

    // 下面三个参数在打开bt文件夹时会使用到
    static String extraIsBt = "lixian_bt";
    static String extraTaskId = "lixian_bt_taskid";
    static String extraTaskName = "lixian_bt_taskname";
    /**
     * 最后刷新的时间值
     */
    static long pendingMaxTime;
    /**
     * Page size for every request; onCreate recomputes it from the screen height with a floor of
     * 10, and because it is static the value is shared by every instance.
     */
    static int maxNum = 10;

    /**
     * Set by handleIntent from the BT extra; loadData reads the extra from the intent directly
     * rather than this field.
     */
    boolean isBtMode = false;

    /**
     * Loaded tasks, cast to LixianTask wherever they are read; applyFilter removes entries from it
     * in place, and loadMore uses its size to compute the paging offset.
     */
    List taskList = new ArrayList();

    // 如果想要过滤，则需要把结果放在这里临时存一下
    private List filteredList = new ArrayList();
    // 已被过滤掉的任务数，用于计算加载更多时的偏移
    private int removedCount = 0;
    PullToRefreshListView listView;

    private UserHeaderView titleBar;
    private TaskAdapter adapter;

    /**
     * true 表示刷新列表，false 表示加载更多
     */
    boolean refreshing = true;
    /**
     * Starts true, so filtering applies from the first load; setFilter changes it, and applyFilter
     * turns it off when filtering would remove every task.
     */
    private boolean filterEnabled = true;
    /**
     * Tracked here so that a click on the filter button either shows or dismisses the popup.
     */
    private boolean popupShowing = false;

    /**
     * 空列表时，显示的文本
     */
    RelativeLayout emptyView;

    /**
     * 没有网络时，显示的视图
     */
    View noNetView;


    /**
     * Created anew by showLoadingView; showLixianView, showEmptyView and the no-network branch of
     * loadData dismiss it when it is showing.
     */
    LoadingDialog loadingDialog;

    private PopupWindow filterPopup;
    private TextView filterAllView;
    private TextView filterVideoView;

    LixianTask currentTask;



    @Override
    protected void onCreate(Bundle bundle) {
        DrawableUtil.log("onCreate");

        setContentView(R.layout.lixian_activity);

        handleIntent();

        // 根据当前屏幕大小，得到合适条数
        int screenHeight = ScreenUtil.getScreenHeight();
        int heightNotVisual = DrawableUtil.getStatusBarHeight(this);
        int itemHeight = DimensionUtil.dp2px(this, 80.0F) + DimensionUtil.dp2px(this, 1.0F);
        // Ceiling division of the visible height by one row (80dp item plus 1dp divider), so the
        // first page fills the screen. Example: 1800px visible and a 243px row give 7 with
        // remainder 99, so 8, which the floor below then raises to 10.
        if ((screenHeight - heightNotVisual) % itemHeight == 0) {
            maxNum = (screenHeight - heightNotVisual) / itemHeight;
        } else {
            maxNum = (screenHeight - heightNotVisual) / itemHeight + 1;
        }
        if (maxNum < 10) {
            maxNum = 10;
        }
        DrawableUtil.log("getMaxNum=" + maxNum);

        // The header is built in code; clicks on its back button and filter button are handled in
        // onClick.
        titleBar = new UserHeaderView(this);
        titleBar.titleView.setText(R.string.lixian);
        titleBar.backButton.setOnClickListener(this);

        titleBar.filterButton.setVisibility(View.VISIBLE);
        titleBar.filterButton.setText(R.string.filter);
        titleBar.filterButton.setTextAppearance(this, R.style.header_text);
        titleBar.filterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        titleBar.filterButton.setGravity(Gravity.CENTER);
        titleBar.filterButton.setBackgroundResource(R.drawable.button_green_selector);
        int paddingTop = titleBar.filterButton.getPaddingTop();
        int paddingBottom = titleBar.filterButton.getPaddingBottom();
        int paddingHorizontal = DimensionUtil.dp2px(this, 14.0F);
        titleBar.filterButton.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);
        ColorStateList colorStateList = getResources().getColorStateList(R.drawable.header_text_green_selector);
        if (colorStateList != null) {
            titleBar.filterButton.setTextColor(colorStateList);
        }
        titleBar.filterButton.setOnClickListener(this);

        View popupContent = LayoutInflater.from(this).inflate(R.layout.app_header_filter, null);
        // Outside touches are enabled and the background is transparent, so a touch outside the
        // popup can dismiss it; because it is not focusable, the header stays clickable while it
        // shows.
        filterPopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        filterAllView = (TextView) popupContent.findViewById(R.id.filter_all);
        filterVideoView = (TextView) popupContent.findViewById(R.id.filter_video);
        filterAllView.setOnClickListener(this);
        filterVideoView.setOnClickListener(this);
        filterPopup.setContentView(popupContent);
        filterPopup.setFocusable(false);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterPopup.setOutsideTouchable(true);

        listView = (PullToRefreshListView) findViewById(R.id.lixian_list);
        // The listener is bound to this activity so that pull gestures can call back into refresh
        // and load-more.
        listView.setOnRefreshListener(new RefreshListener(this));
        // The last-updated label is set only when a refresh time is stored; the static field keeps
        // that time across instances.
        if (pendingMaxTime > 0) {
            listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(formatDate(pendingMaxTime));
        }
        // Footer proxies (pulling from the end) get the load-more labels; the header keeps the
        // library's labels.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_footer_pull_label));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_footer_refreshing_label));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_footer_release_label));
        adapter = new TaskAdapter(this, (byte) 0);
        listView.setAdapter(adapter);
        // The list stays hidden until a reply arrives; showLixianView or showEmptyView then
        // reveals the matching view.
        listView.setVisibility(View.GONE);

        emptyView = (RelativeLayout) findViewById(R.id.lixian_list_empty_view);
        emptyView.setVisibility(View.GONE);
        noNetView = findViewById(R.id.list_no_net_view);
        noNetView.setVisibility(View.GONE);

        // Loading dialog first, then the filter button is disabled because taskList is still
        // empty, then the first page is requested from offset 0.
        showLoadingView();
        updateDownloadButton();
        loadData(0, maxNum);

        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DrawableUtil.log("onNewIntent");
        // setIntent is needed because loadData reads its extras from getIntent on every call; only
        // the BT flag is refreshed here, and no reload is started.
        setIntent(intent);
        handleIntent();
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        DrawableUtil.log("onResume");
        // The page is closed only when the user is neither logged in nor holds a valid token.
        if (!LoginManager.getInstance().isLoggedIn() && !LoginManager.getInstance().isTokenValid()) {
            finish();
        }
        super.onResume();
    }

    /**
     * 未登录时先登录，有权限时打开离线下载页面，否则提示
     */
    public static void startLixianActivity(Activity activity) {
        LoginManager loginManager = LoginManager.getInstance();
        if (!loginManager.isLoggedIn()) {
            loginManager.startLogin(activity, null, 5);
        } else if (loginManager.canUseLixian()) {
            userId = loginManager.getUserId();
            userName = loginManager.getUserName();
            userToken = loginManager.getUserToken();
            userType = loginManager.getUserType();
            Intent intent = new Intent(activity, LixianActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, activity.getString(2131231663));
        }
    }

    /**
     * 任务状态对应的显示文本
     */
    static String getStatusText(LixianActivity activity, LixianTask task) {
        String text;
        if (task != null) {
            if (task.status == 1) {
                text = new String("下载中");
            } else if (task.status == 3) {
                text = activity.getString(2131231664);
            } else {
                int days = (int) task.remainingTime / 86400;
                if (task.fileSize != 0L && task.status != 3) {
                    if (days == 0) {
                        text = activity.getString(2131231665);
                    } else if (task.outOfDate) {
                        text = activity.getString(2131231665);
                    } else {
                        text = activity.getString(2131231660, Integer.valueOf(days));
                    }
                } else {
                    text = activity.getString(2131231664);
                }
            }
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Asks for an flv play URL; the list index travels with the request as its tag, and the reply
     * goes to a PlayUrlCallback bound to the activity. A null task sends nothing.
     */
    static void queryPlayUrl(LixianActivity activity, int index, LixianTask task) {
        if (task != null) {
            VodUrlManager.getInstance()
                    .requestPlayUrl(task.taskName, task.cid, task.gcid, task.fileSize, task.url, VideoFormat.flv,
                            Integer.valueOf(index), new PlayUrlCallback(activity));
        }
    }

    /**
     * True only for a non-null task whose name maps to the video category, that is not out of
     * date, and whose playState is 0.
     */
    static boolean isPlayableVideo(LixianTask task) {
        return task != null && Util.getFileCategory(task.taskName) == FileCategory.E_VIDEO_CATEGORY
                && !task.outOfDate && task.playState == 0;
    }

    /**
     * Example of the offset: 10 tasks fetched, 2 removed by the filter, 8 shown, so the next page
     * starts at server offset 10 and no task is skipped or fetched twice.
     */
    static void loadMore(LixianActivity activity) {
        activity.refreshing = false;
        DrawableUtil.log("loadMore mRefresh=" + activity.refreshing);
        // Paging uses the current list size plus the tasks removed by the filter as the offset.
        activity.loadData(activity.taskList.size() + activity.removedCount, maxNum);
    }

    /**
     * Shows the list, hides the empty and no-network views, and closes the loading dialog if it is
     * up.
     */
    static void showLixianView(LixianActivity activity) {
        DrawableUtil.log("showLixianView");
        activity.listView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.noNetView.setVisibility(View.GONE);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * 打开bt文件夹的子任务列表
     */
    static void openBtFolder(LixianActivity activity, LixianTask task) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            LoginManager loginManager = LoginManager.getInstance();
            if (!loginManager.isLoggedIn()) {
                loginManager.startLogin(activity, null, 5);
            } else {
                userId = loginManager.getUserId();
                userName = loginManager.getUserName();
                userToken = loginManager.getUserToken();
                userType = loginManager.getUserType();
                Intent intent = new Intent(activity, LixianActivity.class);
                intent.putExtra(extraIsBt, true);
                intent.putExtra(extraTaskId, task.taskId);
                intent.putExtra(extraTaskName, task.taskName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else {
            activity.showErrorToast();
        }
    }

    /**
     * Plays the task URL directly as a normal-stream flv; a null URL does nothing, and no network
     * gives the error toast.
     */
    static void playTask(LixianActivity activity, LixianTask task) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            if (task.url != null) {
                VodPlayParam param = new VodPlayParam();
                param.name = task.taskName;
                param.cid = task.cid;
                param.gcid = task.gcid;
                param.fileSize = task.fileSize;
                param.url = task.url;
                param.streamType = StreamType.normal;
                param.videoFormat = VideoFormat.flv;
                VodPlayer.getInstance().play(activity, param);
            }
        } else {
            activity.showErrorToast();
        }
    }

    /**
     * 处理intent，取出相关参数
     */
    private void handleIntent() {
        DrawableUtil.log("handleIntent");
        Intent i = getIntent();
        isBtMode = i.getBooleanExtra(extraIsBt, false);
    }

    /**
     * 构造获取离线下载列表数据的请求参数
     */
    static LixianRequestInfo buildRequestInfo() throws SocketException {
        String ip = NetworkUtil.getLocalIp();
        String[] ips = ip.trim().split("\\.");
        int ipInt = 0;
        for (int i = 0; i < 4; i++) {
            ipInt += Integer.parseInt(ips[i]) << (8 * (3 - i));
        }
        DrawableUtil.log("getLixianRequestInfo ip=" + ip + ",ipInt=" + ipInt);
        return new LixianRequestInfo(userId, userName, userToken, ipInt, userType);
    }

    /**
     * 把离线任务加入本地下载，bt任务转换成磁力链接
     */
    static void startDownload(LixianActivity activity, LixianTask task) {
        try {
            String decodeStr = null;
            if (task.url != null) {
                if (task.taskType == 5) {
                    String decoded = URLDecoder.decode(task.url, "UTF-8");
                    if (decoded != null) {
                        String hashStr = decoded.substring(decoded.lastIndexOf("/") + 1, decoded.length());
                        DrawableUtil.log("hashStr=" + hashStr);
                        decodeStr = "magnet:?xt=urn:btih:" + hashStr;
                        DrawableUtil.log("magnetUrl=" + decodeStr);
                    }
                } else {
                    decodeStr = URLDecoder.decode(task.url, "UTF-8");
                }
                DrawableUtil.log("createTask decodeStr=" + decodeStr + ",soureStr=" + task.url);
                activity.createLocalTask(decodeStr, null, 0L, null, null, null, 0, new TaskCreateInfo(3, decodeStr, null),
                        activity.createTaskHandler);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds a new dialog on each call and hides the list while it shows.
     */
    private void showLoadingView() {
        DrawableUtil.log("showLoadingView");

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.common_loading));
        loadingDialog.show();

        listView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty view, hides the list and no-network view, and closes the loading dialog if
     * it is showing.
     */
    static void showEmptyView(LixianActivity activity) {
        DrawableUtil.log("showEmptyView");
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.noNetView.setVisibility(View.GONE);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }


    /**
     * Shared by openBtFolder and playTask when no network is available.
     */
    final void showErrorToast() {
        ToastUtil.show(this, getString(R.string.lixian_loaf_fail));
    }

    // 只计算并打印屏幕、列表、状态栏和标题栏的高度
    static void changeMode(LixianActivity activity) {
        // Example: 3 tasks at density 2 give 3*160 + 2*2 = 484px. measure(0,0) passes unspecified
        // specs, so the title bar reports its natural height.
        int screenHeight = ScreenUtil.getScreenHeight();
        int listViewHeight;
        if (activity.taskList.size() > 0) {
            int size = activity.taskList.size();
            int itemsHeight = DimensionUtil.dp2px(activity, 80.0F) * size;
            listViewHeight = (size - 1) * DimensionUtil.dp2px(activity, 1.0F) + itemsHeight;
        } else {
            listViewHeight = 0;
        }
        int statusBarHeight = DrawableUtil.getStatusBarHeight(activity);
        View titleBarView = activity.findViewById(2131362547);
        titleBarView.measure(0, 0);
        int titleBarHeight = titleBarView.getMeasuredHeight();
        DrawableUtil.log("changeMode screenHeight=" + screenHeight + ",listViewHeight=" + listViewHeight
                + ",statusBarHeight=" + statusBarHeight + ",titleBarHeight=" + titleBarHeight);
    }

    /**
     * Despite the method name, this changes the header filter button: it is enabled only while
     * taskList holds at least one task.
     */
    private void updateDownloadButton() {
        if (taskList.size() == 0) {
            titleBar.filterButton.setEnabled(false);
        } else {
            titleBar.filterButton.setEnabled(true);
        }
    }

    /**
     * Marks each task for which needsBtRefresh returns true. That call may also send a BT request
     * per task, so marks can arrive later through outOfDateHandler.
     */
    static void checkOutOfDate(LixianActivity activity) {
        int size = activity.taskList.size();
        for (int i = 0; i < size; i++) {
            LixianTask task = (LixianTask) activity.taskList.get(i);
            if (activity.needsBtRefresh(task, i)) {
                task.outOfDate = true;
            }
        }
    }

    protected final void onRefreshDone(boolean ok, int errorCode) {
    }

    final void refreshList() {
        // Refreshing marks the reply as a fresh list. removedCount is reset because paging
        // restarts at offset 0.
        refreshing = true;
        DrawableUtil.log("refreshList mRefresh=" + refreshing);
        removedCount = 0;
        loadData(0, maxNum);
    }

    /**
     * Decides the out-of-date mark case by case: null gives false, status 1 false, status 3 true.
     * Otherwise the result stays true unless the size and whole days left are both nonzero; then
     * BT tasks (type 5) get false and others get true only when fileExt is the empty string. For a
     * BT task with days and size above 0, it also requests the task's first child page, tagged
     * with idx so the reply maps back to that row. The return does not wait for the reply, and
     * request failures are swallowed.
     */
    private boolean needsBtRefresh(LixianTask task, int idx) {
        boolean needsRefresh = true;
        if (task == null) {
            return false;
        } else if (task.status == 1) {
            needsRefresh = false;
        } else if (task.status == 3) {
            return true;
        } else {
            int days = (int) task.remainingTime / (24 * 60 * 60);
            if (task.fileSize != 0 && days != 0) {
                String ext = task.fileExt;
                needsRefresh = (task.taskType == 5) ? false : (ext != null && ext
                        .equals(""));
            }
            // 有剩余时间才有过期时间
            if (task.taskType == 5 && days > 0 && task.fileSize > 0) {
                try {
                    DrawableUtil.log("isBtOutOfDate taskName=" + task.taskName + ",idx=" + idx);
                    BtTaskRequest request = new BtTaskRequest(outOfDateHandler, buildRequestInfo(), task.taskId);
                    request.load(0, maxNum, idx);
                } catch (Exception e) {
                }
            }
        }

        return needsRefresh;
    }

    private void setFilter(boolean filter) {

        DrawableUtil.log("filter mFilter=" + filterEnabled + ",f=" + filter);
        // The popup closes on every choice, even when the filter state is unchanged.
        if (filterPopup != null) {
            filterPopup.dismiss();
            popupShowing = false;
        }
        if (filterEnabled == filter) {
            return;
        }
        filterEnabled = filter;
        // Enabling filters the loaded list in place. Disabling must reload from offset 0 because
        // the removed tasks are no longer in taskList.
        if (filterEnabled) {
            filterEnabled = true;
            applyFilter();
        } else {
            filterEnabled = false;
            showLoadingView();
            refreshList();
        }
    }

    // 集合过滤，这里要过滤
    final void applyFilter() {
        // Collects out-of-date tasks and tasks whose name ends in iso or exe, and removes them
        // only if at least one task remains. If every task would go, filtering is switched off
        // instead and the list stays whole. Example: 10 tasks with 2 expired leave 8, and
        // removedCount rises by 2 for loadMore. The adapter and button are refreshed in every
        // case.
        if (filterEnabled) {
            int length = taskList.size();
            filteredList.clear();
            for (int i = 0; i < length; ++i) {
                LixianTask task = (LixianTask) taskList.get(i);
                String ext = DrawableUtil.getFileExtension(task.taskName);
                if (task.outOfDate) {
                    filteredList.add(task);
                } else if (ext != null && (ext.equals("iso") || ext.equals("exe"))) {
                    filteredList.add(task);
                }
            }
            if (filteredList.size() != taskList.size()) {
                taskList.removeAll(filteredList);
                removedCount += filteredList.size();
            } else {
                filterEnabled = false;
                DrawableUtil.log("filter后列表为空，mFilter = false,不过滤");
            }
        }
        adapter.refresh();
        updateDownloadButton();
    }

    /**
     * 处理离线列表和bt子任务列表请求的返回
     */
    private MessageCallback btCallback = new BtCallback(this);
    /**
     * Replies from both the list request and the BT child request arrive here.
     */
    MessageHandler btHandler = new MessageHandler(btCallback);

    private MessageCallback outOfDateCallback = new OutOfDateCallback(this);
    /**
     * Receives the replies to the per-task BT requests sent by needsBtRefresh.
     */
    private MessageHandler outOfDateHandler = new MessageHandler(outOfDateCallback);

    private MessageCallback createTaskCallback = new CreateTaskCallback(this);
    /**
     * Receives the result of createLocalTask from startDownload.
     */
    Handler createTaskHandler = new MessageHandler(createTaskCallback);


    private void loadData(int start, int limit) {

        // The flag is read from the current intent on each call, so after onNewIntent the new
        // extras apply.
        boolean isBt = getIntent().getBooleanExtra(extraIsBt, false);
        DrawableUtil.log("initData isBt=" + isBt);

        try {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                DrawableUtil.log("showNoNetView");

                // The retry button is wired to onClick, which calls refreshList.
                noNetView.setVisibility(View.VISIBLE);
                ImageView netIcon = (ImageView) findViewById(R.id.list_no_net_icon);
                TextView tipText = (TextView) findViewById(R.id.list_no_net_text);
                Button netBotton = (Button) findViewById(R.id.list_no_net_button);
                netIcon.setImageResource(R.drawable.none_wifi_01);
                tipText.setText(R.string.app_no_net_view_tilte);
                netBotton.setOnClickListener(this);

                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                if ((loadingDialog != null && loadingDialog.isShowing())) {
                    loadingDialog.dismiss();
                }
            } else {
                if (!isBt) {
                    LixianListRequest request = new LixianListRequest(btHandler,
                            buildRequestInfo());
                    // Pages are requested as start offset plus count; the reply's handling depends
                    // on the refreshing flag.
                    request.load(start, limit);
                } else {
                    // 加载bt文件夹子任务列表
                    long id = getIntent().getLongExtra(extraTaskId, 0L);
                    String name = getIntent().getStringExtra(extraTaskName);
                    if (name != null) {
                        titleBar.titleView.setText(name);
                    }
                    // Without a task id no request is sent; -1 marks a request that belongs to no
                    // row, unlike the row index passed by needsBtRefresh.
                    if (id != 0L) {
                        BtTaskRequest request = new BtTaskRequest(btHandler,
                                buildRequestInfo(), id);
                        request.load(start, limit, -1);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, such as a failure in buildRequestInfo, are only logged here.
            DrawableUtil.log("initData error " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_layout_back_btn:
                finish();
                break;
            case R.id.list_no_net_button:
                refreshList();
                break;
            case R.id.addnewtask_btn:
                // The filter button toggles the popup using the tracked popupShowing flag.
                if (filterPopup != null) {
                    if (popupShowing) {
                        filterPopup.dismiss();
                        popupShowing = false;
                    } else {
                        filterPopup.showAsDropDown(titleBar.filterButton);
                        popupShowing = true;
                    }
                }
                break;
            // filter_all turns the filter off, which reloads the list; filter_video turns it on
            // and filters the tasks already loaded.
            case R.id.filter_all:
                setFilter(false);
                break;
            case R.id.filter_video:
                setFilter(true);
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the formatted time in the last-refresh template string.
     */
    final String formatDate(long value) {
        return getString(R.string.last_refresh_time,
                DateUtils.formatDateTime(this, value, 524309));
    }

}
