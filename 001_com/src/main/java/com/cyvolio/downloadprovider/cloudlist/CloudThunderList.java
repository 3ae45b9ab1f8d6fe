/*
 * Shows a user's cloud task list in a pull-to-refresh list view. It fetches the list in pages
 * through a chain of network requests and filters it into the rows on screen. A load starts in
 * requestVodList, which either asks for the list directly or, when no per-user opened flag is
 * stored, first sends a login request and possibly an init request. The handle*ResponseData
 * methods take each reply, start the next step or page, and finish through filterShowingTask.
 * obtainState guards the chain: a new request starts only when it is idle, and filterShowingTask
 * sets it back to idle.
 */
package com.cyvolio.downloadprovider.cloudlist;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudInitListListener;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudInitListParser;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudInitListRequest;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudInitListResponse;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudLoginListener;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudLoginParser;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudLoginResponse;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudTaskItem;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudTaskListGetListener;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudTaskListParser;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudTaskListPostListener;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudTaskListRequest;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudTaskListResponse;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudUserDataRequest;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudVodListRequest;
import com.cyvolio.downloadprovider.cloudlist.protocol.CloudVodListResponse;
import com.cyvolio.downloadprovider.util.DataCallback;
import com.cyvolio.downloadprovider.util.DataObserver;
import com.cyvolio.downloadprovider.common.DensityUtil;
import com.cyvolio.downloadprovider.androidutil.DeviceInfo;
import com.cyvolio.downloadprovider.common.NetworkUtil;
import com.cyvolio.downloadprovider.common.UserCloudListConfig;
import com.cyvolio.downloadprovider.commonview.ToastHelper;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.TaskCreateInfo;
import com.cyvolio.downloadprovider.net.SearchRequestManager;
import com.cyvolio.downloadprovider.net.http.HttpRequest;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.util.codec.UrlCodec;
import com.cyvolio.downloadprovider.vod.info.VodFormat;
import com.cyvolio.downloadprovider.vod.info.VodPlayInfo;
import com.cyvolio.downloadprovider.vod.info.VodSourceType;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CloudThunderList extends RelativeLayout {
    private final int pageSize = 20;
    final String TAG = CloudThunderList.class.getSimpleName();
    UserCloudListConfig userListConfig;
    /**
     * Non-null while a list, login or init reply is awaited. Each handler ignores a message when
     * it is null and clears it before acting, so only the first reply after a request is used.
     * Only its null-ness is checked, never its identity.
     */
    Object obtainUserDataToken = null;
    /**
     * Plays the same role as obtainUserDataToken, but for the request sent by requestMoreTasks;
     * handleDeleteResponseData checks and clears it.
     */
    Object obtainVodDataToken = null;
    private final PullToRefreshBase.OnRefreshListener2<ListView> refreshListener;
    private final PullToRefreshBase.OnLastItemVisibleListener loadMoreListener;
    private DataCallback downloadListener;
    public boolean editMode = false;
    /** Whether a row is being swiped back; the rows of this list don't swipe. */
    public boolean swipeBack = false;
    public boolean loadingMore = false;
    /**
     * Set once a list reply brings no tasks. While it is true, hasRoomForMore returns false, which
     * stops further page requests until a refreshing request clears it.
     */
    boolean allTasksLoaded = false;
    public boolean initialized = false;
    /**
     * Limits the refresh-failure message to once per refresh; a refreshing request resets it.
     */
    boolean failureToastShown = false;
    /**
     * Which kind of load is in flight; idle means none, and requestVodList does nothing unless it
     * is idle.
     */
    ObtainState obtainState = ObtainState.idle;
    public FilterType filterType = FilterType.video;
    /**
     * Set by setFilterType when the filter changes during a load, so the next filterShowingTask
     * clears and rebuilds the shown rows instead of only appending.
     */
    private boolean filterChanging = false;
    final CloudListAdapter adapter;
    /**
     * Every task fetched so far, in page order; showingTasks holds the subset that passes
     * filterType.
     */
    final List<CloudTaskItem> allTasks;
    final List<CloudTaskItem> showingTasks;
    /**
     * Ids of the tasks already in showingTasks, used with it to skip duplicates when
     * filterShowingTask appends.
     */
    final Set<String> showingTaskIds;
    /**
     * Task ids picked in edit mode; a refresh, toggleEditMode and reset clear it.
     */
    final Set<String> selectedTaskIds;
    private long lastRefreshTime;
    /**
     * Id returned by SearchRequestManager for the last request added, or -1 before any; reset
     * cancels it.
     */
    int requestId;
    /**
     * Suffix of the per-user key (user id plus this string) under which userListConfig stores
     * whether the cloud list is open; it is also the name given to userListConfig.
     */
    String listConfigKey;
    DataObserver requestSender;
    /**
     * 1 requests the list directly; 2 sends a login request first. initVodList sets it from the
     * stored flag, and it switches to 1 once a login or init reply shows the list is open.
     */
    int vodListVersion;
    PullToRefreshListView pullListView;
    View loadingView;
    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptySubtitle;
    private TextView emptyButton;
    /**
     * One-shot callback from initVodList; each response handler that accepts a reply calls
     * onComplete(0, 0) and then nulls it.
     */
    ListCallback initListener;
    ListDataListener taskListener;

    /**
     * Both constructors set up the same state. initViews runs last because it hands the adapter
     * and the pull and load-more listeners to the list view, so those must exist first.
     */
    public CloudThunderList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adapter = new CloudListAdapter(this);
        this.allTasks = new ArrayList();
        this.showingTasks = new ArrayList();
        this.showingTaskIds = new HashSet();
        this.selectedTaskIds = new HashSet();
        this.lastRefreshTime = 0;
        this.requestId = -1;
        this.listConfigKey = "user_cloud_list_open";
        this.vodListVersion = 2;
        this.pullListView = null;
        this.loadingView = null;
        this.emptyImage = null;
        this.emptyTitle = null;
        this.emptySubtitle = null;
        this.emptyButton = null;
        this.initListener = null;
        this.taskListener = null;
        this.refreshListener = new PullRefreshCallback(this);
        this.loadMoreListener = new LoadMoreCallback(this);
        this.downloadListener = new DataCallbackImpl(this);
        // Requests built by this class are given requestSender, which wraps downloadListener.
        this.requestSender = new DataObserver(this.downloadListener);
        initViews();
    }

    /**
     * Same setup as the two-argument constructor, with a default style passed to the superclass.
     */
    public CloudThunderList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.adapter = new CloudListAdapter(this);
        this.allTasks = new ArrayList();
        this.showingTasks = new ArrayList();
        this.showingTaskIds = new HashSet();
        this.selectedTaskIds = new HashSet();
        this.lastRefreshTime = 0;
        this.requestId = -1;
        this.listConfigKey = "user_cloud_list_open";
        this.vodListVersion = 2;
        this.pullListView = null;
        this.loadingView = null;
        this.emptyImage = null;
        this.emptyTitle = null;
        this.emptySubtitle = null;
        this.emptyButton = null;
        this.initListener = null;
        this.taskListener = null;
        this.refreshListener = new PullRefreshCallback(this);
        this.loadMoreListener = new LoadMoreCallback(this);
        this.downloadListener = new DataCallbackImpl(this);
        this.requestSender = new DataObserver(this.downloadListener);
        initViews();
    }

    /**
     * Handles a vod list reply. Only arg1 of 0 with a CloudVodListResponse is accepted. On success
     * with tasks it appends them and either asks for the next page or renders; with no tasks it
     * marks the list fully loaded; any failure goes to handleLoadFailure.
     */
    static void handleResponseData(CloudThunderList list, Message message) {
        new StringBuilder("func handleResponseData : mObtainUserData = ").append(list.obtainUserDataToken);
        if (list.obtainUserDataToken != null) {
            list.obtainUserDataToken = null;
            if (message.arg1 == 0 && message.obj instanceof CloudVodListResponse) {
                CloudVodListResponse response = (CloudVodListResponse) message.obj;
                if (response.rtn == 0) {
                    if (response.tasks != null && response.tasks.size() > 0) {
                        // A refreshing load starts at offset 0, so its first page replaces what
                        // was held; later pages append.
                        if (list.obtainState == ObtainState.refreshing) {
                            list.allTasks.clear();
                        }
                        for (CloudTaskItem task : response.tasks) {
                            list.allTasks.add(task);
                        }
                        // Paging continues while the filtered tasks would not fill the screen. The
                        // state is set to idle first because requestVodList ignores calls
                        // otherwise; the next page then starts at offset allTasks.size().
                        if (list.hasRoomForMore()) {
                            // 0 is View.VISIBLE, so the pull indicator is switched on only when
                            // neither it nor the full-screen loading view is already showing.
                            if (!list.pullListView.isRefreshing() && list.loadingView.getVisibility() != 0) {
                                list.pullListView.setRefreshing();
                            }
                            list.obtainState = ObtainState.idle;
                            list.requestVodList(ObtainState.auto_refreshing);
                        } else {
                            // Reached once the screen is filled. A pending loadingMore ends with a
                            // toast; otherwise a refresh reports the refresh-fail text once
                            // through taskListener. Both then render via filterShowingTask, which
                            // returns the state to idle.
                            if (list.loadingMore) {
                                list.loadingView.setVisibility(View.GONE);
                                list.pullListView.setVisibility(View.VISIBLE);
                                list.loadingMore = false;
                                Context context = list.getContext();
                                ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                                ToastHelper.showToast(context, BrothersApplication.getInstance().getString(R.string.load_more_task_fail));
                            } else if (!list.failureToastShown && (list.obtainState == ObtainState.refreshing || list.obtainState == ObtainState.auto_refreshing)
                                    && list.taskListener != null) {
                                list.failureToastShown = true;
                                list.taskListener.onMessage(0, BrothersApplication.getInstance().getString(R.string.refresh_task_fail));
                            }
                            list.filterShowingTask(false);
                        }
                    } else {
                        // A reply with no tasks means nothing more comes. The message shown
                        // depends on the kind of load; then allTasksLoaded stops further paging
                        // and filterShowingTask(true) renders without asking for more.
                        if (list.loadingMore) {
                            list.loadingMore = false;
                            Context context = list.getContext();
                            ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                            ToastHelper.showToast(context, BrothersApplication.getInstance().getString(R.string.load_more_task_fail));
                        } else {
                            switch (list.obtainState) {
                                case auto_obtaining:
                                case obtaining: {
                                    Context context = list.getContext();
                                    ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                                    ToastHelper.showToast(context, BrothersApplication.getInstance().getString(2131231918));
                                    break;
                                }
                                case refreshing:
                                case auto_refreshing:
                                    if (!list.failureToastShown && list.taskListener != null) {
                                        list.failureToastShown = true;
                                        list.taskListener.onMessage(0, BrothersApplication.getInstance().getString(R.string.refresh_task_fail));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        list.allTasksLoaded = true;
                        list.filterShowingTask(true);
                    }
                } else {
                    // A non-zero rtn fails the load; a value of 1001 also sets the login state to
                    // false before the shared failure path.
                    if (response.rtn == 1001) {
                        LoginManager.getInstance().setLoginState(false);
                    }
                    list.handleLoadFailure();
                }
            } else {
                list.handleLoadFailure();
            }
            // Runs for every accepted reply, success or failure, so the initVodList caller is told
            // once and never again.
            if (list.initListener != null) {
                list.initListener.onComplete(0, 0);
                list.initListener = null;
            }
        }
    }

    /**
     * Turns a task into a DownData and hands it to taskListener.onDownload. It does nothing when
     * the listener or the task is missing.
     */
    static void downloadTask(CloudThunderList list, CloudTaskItem task) {
        String url = null;
        if (list.taskListener != null && task != null) {
            try {
                // If decoding throws, the exception is only printed and url stays null.
                url = UrlCodec.decodeUrl(task.url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // For tasks that isBtTask accepts, the decoded url is converted by UrlCodec before
            // use.
            if (isBtTask(task)) {
                url = UrlCodec.convertBtUrl(url);
            }
            // A null or empty url ends here without a download.
            if (!TextUtils.isEmpty(url)) {
                DownData data = new DownData();
                data.fileName = task.fileName;
                data.fileSize = task.fileSize;
                data.url = url;
                // The same decoded url serves as both url and originUrl.
                data.originUrl = url;
                TaskCreateInfo createInfo = new TaskCreateInfo(26, data.url, data.refUrl);
                list.taskListener.onDownload(data, createInfo, false);
            }
        }
    }

    /**
     * Static entry that starts a load with the given state; it follows the same idle-only rule as
     * requestVodList.
     */
    static void obtainVodList(CloudThunderList list, ObtainState state) {
        list.requestVodList(state);
    }

    /**
     * Starts one load step only when obtainState is idle, recording state as the new obtainState.
     * In any other state the call is dropped, so a second request is never started while one is in
     * flight.
     */
    private final void requestVodList(ObtainState state) {
        new StringBuilder("func requestVodListData : start . mObtainState = ").append(this.obtainState);
        if (this.obtainState == ObtainState.idle) {
            this.obtainState = state;
            // A user refresh resets paging and selection. It clears allTasksLoaded and
            // failureToastShown, drops selections, resets the adapter's selected row, and shows
            // the refresh time as the pull header's last-updated label.
            if (this.obtainState == ObtainState.refreshing) {
                this.allTasksLoaded = false;
                this.failureToastShown = false;
                this.selectedTaskIds.clear();
                this.adapter.selectedPosition = -1;
                this.lastRefreshTime = System.currentTimeMillis();
                ILoadingLayout loadingLayout = this.pullListView.getLoadingLayoutProxy(true, false);
                long refreshTime = this.lastRefreshTime;
                String formattedTime = DateUtils.formatDateTime(getContext(), refreshTime, 524309);
                loadingLayout.setLastUpdatedLabel(BrothersApplication.getInstance().getString(R.string.date_label_refresh, new Object[]{formattedTime}));
            }
            // A fresh token marks the reply as awaited; the handlers ignore replies while it is
            // null.
            this.obtainUserDataToken = new Object();
            // Version 1 asks for the list page at getListOffset(). Otherwise a login request goes
            // first, and handleLoginResponseData decides what follows.
            if (this.vodListVersion == 1) {
                this.requestId = new CloudVodListRequest(this.requestSender, this.obtainUserDataToken, buildSessionCookie()).request(getListOffset(), this.vodListVersion);
            } else {
                CloudUserDataRequest loginRequest = new CloudUserDataRequest(this.requestSender, this.obtainUserDataToken, buildSessionCookie());
                HashMap<String, String> headers;
                // The cookie is sent as a Cookie header only when the request carries a non-empty
                // one; otherwise no headers are passed.
                if (loginRequest.cookie != null && loginRequest.cookie.length() > 0) {
                    headers = new HashMap<>();
                    headers.put("Cookie", loginRequest.cookie);
                } else {
                    headers = null;
                }
                StringBuilder builder = new StringBuilder();
                builder.append("http://api.cloudlist.example:8060/login?uid=").append(LoginManager.getInstance().getUserId())
                        .append("&device_type=3");
                String url = builder.toString();
                HttpRequest httpRequest = new HttpRequest(url, "GET", null, null, headers,
                        new CloudLoginParser(), 10000, 10000);
                httpRequest.setListener(new CloudLoginListener(loginRequest));
                loginRequest.httpRequest = httpRequest;
                // The request id is kept so reset can cancel it.
                this.requestId = SearchRequestManager.getInstance().addRequest(loginRequest);
            }
        }
    }

    /**
     * Static access to isBtTask.
     */
    static boolean checkBtTask(CloudTaskItem task) {
        return isBtTask(task);
    }

    /**
     * Handles the reply to requestMoreTasks, guarded by obtainVodDataToken. On rtn 0 it drops each
     * task whose id is in the reply's comma-separated taskIds, tops the list up if the screen has
     * room, and leaves edit mode. Otherwise it restores the list view and shows a toast chosen by
     * network state.
     */
    static void handleDeleteResponseData(CloudThunderList list, Message message) {
        if (list.obtainVodDataToken != null) {
            list.obtainVodDataToken = null;
            if (message.arg1 == 0 && message.obj instanceof CloudTaskListResponse) {
                CloudTaskListResponse response = (CloudTaskListResponse) message.obj;
                if (response.rtn == 0) {
                    if (!TextUtils.isEmpty(response.taskIds)) {
                        Set<String> deletedIds = new HashSet<>();
                        Set<CloudTaskItem> deletedTasks = new HashSet<>();
                        // For taskIds a,b, tasks a and b are collected from allTasks and removed
                        // from allTasks, showingTasks and showingTaskIds.
                        String[] ids = response.taskIds.split(",");
                        for (String id : ids) {
                            deletedIds.add(id);
                        }
                        for (CloudTaskItem task : list.allTasks) {
                            if (deletedIds.contains(task.taskId)) {
                                deletedTasks.add(task);
                            }
                        }
                        list.showingTaskIds.removeAll(deletedIds);
                        list.allTasks.removeAll(deletedTasks);
                        list.showingTasks.removeAll(deletedTasks);
                    }
                    // The selected row is cleared because removals can shift row positions.
                    list.adapter.selectedPosition = -1;
                    // If the rows left would not fill the screen, another page is requested with
                    // auto_obtaining; requestVodList ignores this if a load is already running.
                    if (list.hasRoomForMore()) {
                        list.requestVodList(ObtainState.auto_obtaining);
                    } else {
                        list.updateEmptyView();
                        list.loadingView.setVisibility(View.GONE);
                        list.pullListView.setVisibility(View.VISIBLE);
                        list.loadingMore = false;
                        Context context = list.getContext();
                        ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                        ToastHelper.showToast(context, BrothersApplication.getInstance().getString(R.string.load_more_task_fail));
                    }
                    // Once the reply is handled, edit mode is left, and the listener is told the
                    // new value, which is false.
                    if (list.editMode) {
                        list.toggleEditMode();
                        if (list.taskListener != null) {
                            list.taskListener.onEditModeChanged(list.editMode, 0);
                        }
                    }
                } else {
                    list.loadingView.setVisibility(View.GONE);
                    list.pullListView.setVisibility(View.VISIBLE);
                    list.loadingMore = false;
                    // The failure toast text depends on whether the network is reachable.
                    if (NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
                        Context context = list.getContext();
                        ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                        ToastHelper.showToast(context, BrothersApplication.getInstance().getString(2131231915));
                    } else {
                        Context context = list.getContext();
                        ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                        ToastHelper.showToast(context, BrothersApplication.getInstance().getString(2131231916));
                    }
                }
            } else {
                list.loadingView.setVisibility(View.GONE);
                list.pullListView.setVisibility(View.VISIBLE);
                list.loadingMore = false;
                if (NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
                    Context context = list.getContext();
                    ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                    ToastHelper.showToast(context, BrothersApplication.getInstance().getString(2131231915));
                } else {
                    Context context = list.getContext();
                    ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                    ToastHelper.showToast(context, BrothersApplication.getInstance().getString(2131231916));
                }
            }
        } else {
            // A reply that arrives with no pending token only restores the list view.
            list.loadingView.setVisibility(View.GONE);
            list.pullListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a VodPlayInfo from the task, tagged as a cloudlist source in flv format, and passes
     * it to taskListener.onPlay. Nothing happens when the listener or the task is missing.
     */
    static void playTask(CloudThunderList list, CloudTaskItem task) {
        if (list.taskListener != null && task != null) {
            VodPlayInfo playInfo = new VodPlayInfo();
            playInfo.title = task.fileName;
            playInfo.fileSize = task.fileSize;
            playInfo.cid = task.cid;
            playInfo.url = task.url;
            playInfo.sourceType = VodSourceType.cloudlist;
            playInfo.format = VodFormat.flv;
            list.taskListener.onPlay(playInfo);
        }
    }

    /**
     * Rebuilds or extends showingTasks from allTasks by filterType, refreshes the empty view, sets
     * the pull mode, and ends the load by setting obtainState to idle. A showEmpty of true means
     * no further page is wanted.
     */
    private void filterShowingTask(boolean showEmpty) {
        new StringBuilder("func filterShowingTask : mObtainState = ").append(this.obtainState.name());
        // During a refresh or after a filter change, the shown rows are rebuilt from scratch.
        // Otherwise only tasks not yet shown are appended, so paging keeps earlier rows in place.
        if (this.filterChanging || this.obtainState == ObtainState.refreshing || this.obtainState == ObtainState.auto_refreshing) {
            this.showingTasks.clear();
            this.showingTaskIds.clear();
            this.filterChanging = false;
        }
        for (CloudTaskItem task : this.allTasks) {
            // A task is skipped if the same object or its id is already shown, so a task id that
            // comes back in a later page appears once.
            if (!this.showingTasks.contains(task) && !this.showingTaskIds.contains(task.taskId)) {
                // The all filter keeps every task; any other filter keeps only BT tasks and tasks
                // whose fileType is 1.
                switch (this.filterType) {
                    case all:
                        this.showingTaskIds.add(task.taskId);
                        this.showingTasks.add(task);
                        break;
                    default:
                        if (isBtTask(task) || task.fileType == 1) {
                            this.showingTaskIds.add(task.taskId);
                            this.showingTasks.add(task);
                            break;
                        }
                }
            }
        }
        updateEmptyView();
        this.pullListView.onRefreshComplete();
        // When paging is done, pulling works from the top only, or not at all in edit mode.
        // Otherwise the list switches to pull-from-end and asks for another page. requestVodList
        // acts only in the idle state, which holds when this runs from setFilterType.
        if (showEmpty || !hasRoomForMore()) {
            if (this.editMode) {
                this.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                this.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            this.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            this.pullListView.setRefreshing(false);
            requestVodList(ObtainState.auto_refreshing);
        }
        // In every branch the full-screen loading view is hidden and the list is shown.
        this.loadingView.setVisibility(View.GONE);
        this.pullListView.setVisibility(View.VISIBLE);
        this.obtainState = ObtainState.idle;
    }

    private static boolean isBtTask(CloudTaskItem task) {
        boolean isBt = false;
        if (task != null) {
            if (!TextUtils.isEmpty(task.url)) {
                isBt = task.url.trim().toLowerCase().startsWith("bt://");
            }
            if (task.fileType == 4 && task.subType == 1) {
                isBt = true;
            }
        }
        return isBt;
    }

    /**
     * Handles the login reply of a version 2 load. On rtn 0 it arms a new token. When listOpened
     * is set it requests the list directly; otherwise it sends an init request whose reply goes to
     * handleInitResponseData.
     */
    static void handleLoginResponseData(CloudThunderList list, Message message) {
        new StringBuilder("func handleLoginResponseData : mObtainUserData = ").append(list.obtainUserDataToken);
        if (list.obtainUserDataToken != null) {
            list.obtainUserDataToken = null;
            new StringBuilder("func handleLoginResponseData : msg.arg1 = ").append(message.arg1).append(" , msg.obj = ")
                    .append(message.obj);
            if (message.arg1 == 0 && message.obj instanceof CloudLoginResponse) {
                CloudLoginResponse response = (CloudLoginResponse) message.obj;
                new StringBuilder("func handleLoginResponseData : responseResult.mRtn = ").append(response.rtn);
                if (response.rtn == 0) {
                    // The token is re-armed so the next reply in the chain is accepted, since it
                    // was cleared above.
                    list.obtainUserDataToken = new Object();
                    if (response.listOpened) {
                        // Stores the open flag for this user so the next initVodList skips login
                        // and uses version 1.
                        list.userListConfig.putBoolean(String.valueOf(LoginManager.getInstance().getUserId()) + list.listConfigKey, true);
                        list.vodListVersion = 1;
                        list.requestId = new CloudVodListRequest(list.requestSender, list.obtainUserDataToken, buildSessionCookie())
                                .request(list.getListOffset(), list.vodListVersion);
                    } else {
                        // The cloud list is not opened yet, so initialize it first
                        CloudInitListRequest initRequest = new CloudInitListRequest(list.requestSender,
                                list.obtainUserDataToken, buildSessionCookie());
                        // The init request is built the same way as the login request: a GET with
                        // the cookie header when one is present, registered with
                        // SearchRequestManager so reset can cancel it.
                        HashMap<String, String> headers;
                        if (initRequest.cookie != null && initRequest.cookie.length() > 0) {
                            headers = new HashMap<>();
                            headers.put("Cookie", initRequest.cookie);
                        } else {
                            headers = null;
                        }
                        StringBuilder builder = new StringBuilder();
                        builder.append("http://api.cloudlist.example:8060/init_list?uid=").append(LoginManager.getInstance().getUserId())
                                .append("&device_type=3");
                        String url = builder.toString();
                        HttpRequest httpRequest = new HttpRequest(url, "GET", null,
                                null, headers, new CloudInitListParser(), 10000, 10000);
                        httpRequest.setListener(new CloudInitListListener(initRequest));
                        initRequest.httpRequest = httpRequest;
                        list.requestId = SearchRequestManager.getInstance().addRequest(initRequest);
                    }
                } else {
                    // As in the other handlers, an rtn of 1001 also sets the login state to false.
                    if (response.rtn == 1001) {
                        LoginManager.getInstance().setLoginState(false);
                    }
                    list.handleLoadFailure();
                }
            } else {
                list.handleLoadFailure();
            }
            // In a version 2 load the one-shot callback fires here, on the login reply, before the
            // list itself arrives.
            if (list.initListener != null) {
                list.initListener.onComplete(0, 0);
                list.initListener = null;
            }
        }
    }

    /**
     * Handles the init reply. On rtn 0 it stores the per-user open flag, switches to version 1 and
     * requests the list page at getListOffset(). Failures share handleLoadFailure, and an rtn of
     * 1001 also sets the login state to false.
     */
    static void handleInitResponseData(CloudThunderList list, Message message) {
        new StringBuilder("func handleInitResponseData : mObtainUserData = ").append(list.obtainUserDataToken);
        if (list.obtainUserDataToken != null) {
            list.obtainUserDataToken = null;
            new StringBuilder("func handleInitResponseData : msg.arg1 = ").append(message.arg1).append(" , msg.obj = ")
                    .append(message.obj);
            if (message.arg1 == 0 && message.obj instanceof CloudInitListResponse) {
                CloudInitListResponse response = (CloudInitListResponse) message.obj;
                new StringBuilder("func handleResponseData : responseResult.mRtn = ").append(response.rtn);
                if (response.rtn == 0) {
                    list.obtainUserDataToken = new Object();
                    list.userListConfig.putBoolean(String.valueOf(LoginManager.getInstance().getUserId()) + list.listConfigKey, true);
                    list.vodListVersion = 1;
                    list.requestId = new CloudVodListRequest(list.requestSender, list.obtainUserDataToken, buildSessionCookie())
                            .request(list.getListOffset(), list.vodListVersion);
                } else {
                    if (response.rtn == 1001) {
                        LoginManager.getInstance().setLoginState(false);
                    }
                    list.handleLoadFailure();
                }
            } else {
                list.handleLoadFailure();
            }
            if (list.initListener != null) {
                list.initListener.onComplete(0, 0);
                list.initListener = null;
            }
        }
    }

    /**
     * Inflates the layout into this view, builds a separate empty view for the list, and wires the
     * adapter and listeners. userListConfig is created here, so initVodList depends on this having
     * run.
     */
    private final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        inflater.inflate(R.layout.component_cloud_list, this);
        this.loadingView = findViewById(R.id.current_item_loading_layout);
        this.pullListView = (PullToRefreshListView) findViewById(R.id.common_list);
        // The empty view starts with the no-task texts; updateEmptyView swaps them when tasks
        // exist but all are filtered out.
        View emptyView = inflater.inflate(R.layout.component_floder_list_empty_view, null);
        this.emptyImage = (ImageView) emptyView.findViewById(R.id.file_manager_empty_image);
        this.emptyTitle = (TextView) emptyView.findViewById(R.id.file_manager_empty_one_line_text);
        this.emptySubtitle = (TextView) emptyView.findViewById(R.id.file_manager_empty_two_line_text);
        this.emptyButton = (TextView) emptyView.findViewById(R.id.file_manager_empty_small_blue_btn);
        this.emptyTitle.setText(R.string.text_empty_task_label);
        this.emptySubtitle.setText(R.string.text_empty_task_tip);
        this.emptyButton.setText(R.string.text_empty_button_download);
        this.emptyButton.setOnClickListener(new EmptyButtonClickListener(this));
        this.loadingView.setOnClickListener(new LoadingClickListener(this));
        // The list starts as pull-from-top only; filterShowingTask changes the mode as paging
        // proceeds.
        this.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.pullListView.setOnRefreshListener(this.refreshListener);
        this.pullListView.setAdapter(this.adapter);
        this.pullListView.setOnLastItemVisibleListener(this.loadMoreListener);
        this.pullListView.setEmptyView(emptyView);
        this.pullListView.setGravity(Gravity.TOP);
        this.userListConfig = new UserCloudListConfig(getContext(), this.listConfigKey);
        this.pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel(BrothersApplication.getInstance().getString(2131231941));
        this.pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel(BrothersApplication.getInstance().getString(R.string.drag_upload));
    }

    /**
     * Offset of the next page: 0 for a refresh, otherwise the number of tasks already held. With
     * 40 tasks held, an auto_refreshing load asks from 40.
     */
    final int getListOffset() {
        return this.obtainState == ObtainState.refreshing ? 0 : this.allTasks.size();
    }

    /**
     * Builds the cookie string from LoginManager's session id and user id plus fixed session_type
     * and clientoperationid fields. It is read at call time, so a new login is picked up on the
     * next request.
     */
    static String buildSessionCookie() {
        StringBuilder builder = new StringBuilder();
        builder.append("sessionid=").append(LoginManager.getInstance().getSessionId()).append(";session_type=2;userid=").append(LoginManager.getInstance().getUserId()).append(";clientoperationid=40");
        return builder.toString();
    }

    /**
     * Shared failure path. It reports according to the kind of load, then renders with
     * filterShowingTask(true), which stops paging and returns obtainState to idle.
     */
    final void handleLoadFailure() {
        // A pending loadingMore is simply ended with a toast, whatever the state.
        if (this.loadingMore) {
            this.loadingMore = false;
            Context context = getContext();
            ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
            ToastHelper.showToast(context, BrothersApplication.getInstance().getString(R.string.load_more_task_fail));
        } else {
            // obtaining and refreshing show a toast when the network is reachable and send a
            // listener message when it is not. auto_refreshing reports once per refresh, and only
            // if rows are already shown. Other states report nothing.
            switch (this.obtainState) {
                case obtaining:
                case refreshing:
                    if (NetworkUtil.isNetworkAvailable(getContext())) {
                        Context context = getContext();
                        ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                        ToastHelper.showToast(context, BrothersApplication.getInstance().getString(R.string.network_not_available));
                    } else if (this.taskListener != null) {
                        this.taskListener.onMessage(0, BrothersApplication.getInstance().getString(R.string.cloud_list_no_network));
                    }
                    break;
                case auto_refreshing:
                    if (!this.failureToastShown && this.showingTasks.size() > 0 && this.taskListener != null) {
                        this.failureToastShown = true;
                        this.taskListener.onMessage(0, BrothersApplication.getInstance().getString(R.string.refresh_task_fail));
                    }
                    break;
            }
        }
        filterShowingTask(true);
    }

    // True while the shown tasks do not yet fill the screen height
    final boolean hasRoomForMore() {
        boolean hasRoom = false;
        // Always false once allTasksLoaded is set.
        if (!this.allTasksLoaded) {
            int visibleCount = 0;
            // Counts the tasks the current filter would show, using the same rule as
            // filterShowingTask.
            for (CloudTaskItem task : this.allTasks) {
                switch (this.filterType) {
                    case all:
                        visibleCount++;
                        break;
                    default:
                        if (isBtTask(task) || task.fileType == 1) {
                            visibleCount++;
                            break;
                        }
                }
            }
            // Each row is taken as 80 dp, measured against the screen height less 92 dp. If
            // dipToPx gives 160 and 184 px on a 1920 px screen, the room is 1736 px: 10 rows (1600
            // px) leave room, while 11 rows (1760 px) do not.
            int availableHeight = DeviceInfo.getScreenHeight() - DensityUtil.dipToPx(BrothersApplication.getInstance().getApplicationContext(), 92.0f);
            if (visibleCount * DensityUtil.dipToPx(BrothersApplication.getInstance().getApplicationContext(), 80.0f) < availableHeight) {
                hasRoom = true;
            }
        }
        return hasRoom;
    }

    /**
     * Chooses between two empty looks. With no tasks at all it shows the download prompt with its
     * button; with tasks hidden by the filter it shows a shorter tip without the subtitle or
     * button. The adapter is notified in every case, so callers use this after any change to the
     * shown rows.
     */
    final void updateEmptyView() {
        if (this.showingTasks.size() == 0) {
            if (this.allTasks.size() == 0) {
                this.emptyImage.setImageResource(R.drawable.image_empty_task);
                this.emptyTitle.setText(R.string.text_empty_task_label);
                this.emptySubtitle.setVisibility(View.VISIBLE);
                this.emptyButton.setVisibility(View.VISIBLE);
                this.emptyTitle.setVisibility(View.VISIBLE);
            } else {
                this.emptyImage.setImageResource(R.drawable.no_tasks);
                this.emptyTitle.setText(R.string.text_empty_tip);
                this.emptySubtitle.setVisibility(View.INVISIBLE);
                this.emptyButton.setVisibility(View.INVISIBLE);
                this.emptyTitle.setVisibility(View.VISIBLE);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Drops all tasks and selections, cancels the last request if one was ever started, and
     * returns to idle. initialized is cleared here and set again by initVodList.
     */
    public final void reset() {
        this.selectedTaskIds.clear();
        this.showingTaskIds.clear();
        this.allTasks.clear();
        this.showingTasks.clear();
        this.initialized = false;
        if (this.requestId != -1) {
            int requestId = this.requestId;
            SearchRequestManager.getInstance().cancelRequest(requestId);
        }
        this.obtainState = ObtainState.idle;
        updateEmptyView();
    }

    /**
     * A null mode is ignored.
     */
    public final void setPullMode(PullToRefreshBase.Mode pullMode) {
        if (pullMode != null) {
            this.pullListView.setMode(pullMode);
        }
    }

    public final void setListener(ListDataListener listener) {
        this.taskListener = listener;
    }

    /**
     * When idle, the filter applies at once, rebuilding the shown rows if any tasks are held.
     * During a load it only stores the new type and updates filterChanging, which makes the next
     * filterShowingTask clear and rebuild. A null type during a load is ignored.
     */
    public final void setFilterType(FilterType filterType) {
        if (this.obtainState == ObtainState.idle) {
            this.filterType = filterType;
            if (this.allTasks.size() > 0) {
                this.showingTasks.clear();
                this.showingTaskIds.clear();
                filterShowingTask(false);
            }
        } else if (filterType == null) {
        } else {
            // Example: with video in effect, choosing all sets filterChanging. Choosing video
            // again before the load ends clears it, since the stored type is then all. Choosing
            // all twice keeps it set.
            if (this.filterChanging) {
                if (filterType.ordinal() != this.filterType.ordinal()) {
                    this.filterChanging = false;
                } else {
                    this.filterChanging = true;
                }
            } else if (filterType.ordinal() == this.filterType.ordinal()) {
                this.filterChanging = false;
            } else {
                this.filterChanging = true;
            }
            this.filterType = filterType;
        }
    }

    /**
     * Starts a fresh load. It resets state, keeps listener for a single onComplete call, and picks
     * version 1 when the stored per-user flag says the list is open, else version 2 with login
     * first. The loading view covers the list until filterShowingTask or a failure path hides it.
     */
    public final void initVodList(ListCallback listener) {
        new StringBuilder("func initVodList : start , lis = ").append(listener);
        reset();
        this.initListener = listener;
        if (this.userListConfig.getBoolean(String.valueOf(LoginManager.getInstance().getUserId()) + this.listConfigKey, false)) {
            this.vodListVersion = 1;
        } else {
            this.vodListVersion = 2;
        }
        this.loadingView.setVisibility(View.VISIBLE);
        this.pullListView.setVisibility(View.GONE);
        requestVodList(ObtainState.refreshing);
        this.initialized = true;
    }

    /**
     * Sends the ids in selectedTaskIds, joined with commas, in a CloudTaskListRequest, arming
     * obtainVodDataToken, the token handleDeleteResponseData checks. It does nothing while
     * loadingMore is set. With no selected ids it shows the loading view and sets loadingMore but
     * sends nothing.
     */
    public final void requestMoreTasks(boolean showEmpty) {
        if (!this.loadingMore) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingMore = true;
            this.obtainVodDataToken = new Object();
            if (!this.selectedTaskIds.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (String taskId : this.selectedTaskIds) {
                    if (builder.length() != 0) {
                        builder.append(",");
                    }
                    builder.append(taskId);
                }
                String ids = builder.toString();
                // A single id goes as a GET with the id in the url; several ids go as a POST with
                // the joined ids as the body. For ids a and b the body is a,b or b,a, since a
                // HashSet keeps no order.
                if (this.selectedTaskIds.size() == 1) {
                    CloudTaskListRequest request = new CloudTaskListRequest(this.requestSender, this.obtainVodDataToken,
                            buildSessionCookie());
                    HashMap<String, String> headers = null;
                    if (request.cookie != null && request.cookie.length() > 0) {
                        headers = new HashMap<>();
                        headers.put("Cookie", request.cookie);
                    }
                    String url = CloudTaskListRequest.buildUrl(ids);
                    HttpRequest httpRequest = new HttpRequest(url, "GET", null, null,
                            headers, new CloudTaskListParser(ids), 10000, 10000);
                    httpRequest.setListener(new CloudTaskListGetListener(request));
                    request.httpRequest = httpRequest;
                    this.requestId = SearchRequestManager.getInstance().addRequest(request);
                } else {
                    CloudTaskListRequest request = new CloudTaskListRequest(this.requestSender, this.obtainVodDataToken,
                            buildSessionCookie());
                    HashMap<String, String> headers = null;
                    if (request.cookie != null && request.cookie.length() > 0) {
                        headers = new HashMap<>();
                        headers.put("Cookie", request.cookie);
                    }
                    String url = CloudTaskListRequest.buildUrl(null);
                    HttpRequest httpRequest = new HttpRequest(url, "POST", ids, null,
                            headers, new CloudTaskListParser(ids), 10000, 10000);
                    httpRequest.setListener(new CloudTaskListPostListener(request));
                    request.httpRequest = httpRequest;
                    this.requestId = SearchRequestManager.getInstance().addRequest(request);
                }
            }
            // A showEmpty of true clears the selection after the request is queued; the ids were
            // already joined into the request.
            if (showEmpty) {
                this.selectedTaskIds.clear();
            }
        }
    }

    /**
     * Flips edit mode and clears selections either way, so no selection survives entering or
     * leaving it.
     */
    public final void toggleEditMode() {
        this.editMode = !this.editMode;
        this.selectedTaskIds.clear();
    }

    public final int getSelectedCount() {
        return this.selectedTaskIds.size();
    }

    /**
     * Acts only in edit mode. It selects every shown task when fewer are selected than shown, and
     * otherwise clears all. With 3 of 5 selected, all 5 become selected; with 5 of 5, none remain.
     */
    public final void selectAll() {
        if (this.editMode) {
            if (this.selectedTaskIds.size() < this.showingTasks.size()) {
                this.selectedTaskIds.clear();
                for (CloudTaskItem task : this.showingTasks) {
                    this.selectedTaskIds.add(task.taskId);
                }
            } else {
                this.selectedTaskIds.clear();
            }
            updateEmptyView();
        }
    }
}
