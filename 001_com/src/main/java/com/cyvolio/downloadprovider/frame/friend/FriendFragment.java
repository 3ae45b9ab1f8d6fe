/*
 * Runs the friend-resource page. It uses the friend switch and login state to pick a panel:
 * loading, error, resource list, contact-permission request or permission failure. It also loads
 * resource pages and reads contacts. onCreateView inflates the root once and reuses it, and
 * registers the login listeners once per instance; onDestroy removes them. onResume calls
 * refreshView, which asks FriendManager for the friend state, starts a fresh page-0 load with a
 * contact sync, or shows a permission panel. Page requests report to friendListCallback,
 * appendModel merges pages into mCurModel, and ContactLoadTask posts its results to uiHandler.
 */
package com.cyvolio.downloadprovider.frame.friend;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil.MessageCallback;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil.SafeHandler;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.util.contact.ContactInfo;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.friend.state.FriendPageState;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;

import java.util.List;

public class FriendFragment extends BaseFragment {
    private final String logTag = "friend-FriendFragment";

    PullToRefreshListView friendListView;
    private View loadingRoot;

    private View errorView;
    private View contactPermissionLayout;

    private View permissionFailLayout;
    private View titleBarLeft;
    FriendResourceAdapter adapter;
    private View permissionButton;
    private View needLoginButton;
    private View agreeLayout;
    private CheckBox agreeCheckBox;

    TextView agreeText;
    private TextView failTextView;
    private LoginManager.LoginStateListener loginStatusListener;

    private LoginManager.LoginListener loginListener;

    private View.OnClickListener clickListener = new FriendClickListener(this);
    /**
     * Holds every page loaded since the last refreshData, or null when nothing is loaded.
     * refreshView and refreshData test it for null to decide whether to reload and whether to show
     * the full-screen loading panel.
     */
    com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel mCurModel;
    /**
     * Page index sent with getFriendResourceList. refreshData and clearCurData both reset it to 0.
     */
    int mPageNo = 0;
    /**
     * Wall-clock time in milliseconds of the latest page-0 request, stamped in refreshData.
     */
    long lastRefreshTime;
    /**
     * True while a ContactLoadTask runs, from onPreExecute until its result is posted. While it is
     * set, showPermissionView shows the loading panel instead of the permission buttons.
     */
    boolean isLoading = false;
    boolean hasLoaded = false;

    /**
     * What codes for uiHandler messages. ContactLoadTask posts msgContactList with the contact
     * list as obj, and posts msgNoNetwork when the device is offline.
     */
    private final int msgContactList = 3;
    private final int msgLoadFail = 5;
    private final int msgNoNetwork = 6;;
    private final int msgLogin = 7;
    private final int msgRefresh = 8;
    private final int msgFinish = 9;

    DataUpdateListener dataListener = new FriendDataUpdateListener(this);
    com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceManager.OnLoadDataListener friendListCallback = new FriendResourceCallback(this);

    private MessageCallback handlerCallback = new FriendMessageCallback(this);

    /**
     * ContactLoadTask posts to this from both doInBackground and onPostExecute, and
     * handlerCallback receives the messages.
     */
    SafeHandler uiHandler = new SafeHandler(handlerCallback);
    long pendingTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is built once and kept in mPageRoot. A later onCreateView reuses the existing
        // panels, adapter and listeners instead of inflating again.
        if (mPageRoot == null) {
            mPageRoot = (ViewGroup) inflater.inflate(R.layout.friend_group_activity, container, false);
            initViews();
            FriendPageState.onPageCreated();
        }

        // A reused root can still be attached to the container from the previous view creation. It
        // must be detached first, because adding a view that already has a parent throws
        // IllegalStateException.
        ViewParent parent = mPageRoot.getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(mPageRoot);
        }
        // The listener pair is created and registered only once per fragment instance.
        boolean registerListeners = loginListener == null;
        if (registerListeners) {
            loginListener = new FriendLoginListener(this);
            loginStatusListener = new FriendLoginStateListener(this);
        }

        // Runs on every onCreateView while the user is logged in, whether or not listeners were
        // registered on this pass.
        if (LoginManager.getInstance().isLogged()) {
            com.cyvolio.downloadprovider.xl7.Xl7Helper.init();
        }
        if (registerListeners) {
            LoginManager.getInstance().addLoginListener(loginListener);
            LoginManager.getInstance().addLoginStateListener(loginStatusListener);
        }
        return mPageRoot;
    }

    @Override
    public void onResume() {
        DebugLog.d(logTag, "onResume");
        super.onResume();
        refreshView();
    }

    /**
     * Drops the loaded pages and rewinds paging without touching any view. The next logged-out
     * refreshView then reloads, because mCurModel is null.
     */
    final void clearCurData() {
        DebugLog.d(logTag, "clearCurData");
        mCurModel = null;
        mPageNo = 0;
    }

    private void initViews() {
        loadingRoot = findViewById(R.id.progress_load_root);
        View titleBar = findViewById(R.id.friend_group_title_bar);
        titleBarLeft = titleBar.findViewById(R.id.titlebar_left);

        contactPermissionLayout = findViewById(R.id.get_contact_permission_ly);
        permissionButton = contactPermissionLayout.findViewById(R.id.get_contact_permission_btn);
        agreeLayout = contactPermissionLayout.findViewById(R.id.friend_agree_layout);
        agreeCheckBox = (CheckBox)contactPermissionLayout.findViewById(R.id.friend_agree_check);
        agreeText = (TextView)contactPermissionLayout.findViewById(R.id.friend_agree_txt);
        needLoginButton = contactPermissionLayout.findViewById(R.id.get_contact_need_login_btn);

        permissionFailLayout = findViewById(R.id.get_contact_permission_fail_ly);
        failTextView = (TextView) permissionFailLayout.findViewById(R.id.get_fail_tv);

        // Two fixed character ranges of the failure-detail text get the fail color: 5 to 8 and 11
        // to 13, end exclusive. setSpan throws IndexOutOfBoundsException if the string is shorter
        // than 14 chars, so these offsets must match every translation of that string.
        SpannableStringBuilder builder = new SpannableStringBuilder(BrothersApplication.getInstance().getString(R.string.get_contact_permission_fail_detail_str1));
        int spanColor = BrothersApplication.getInstance().getResources().getColor(R.color.get_contact_fail_color);
        builder.setSpan(new ForegroundColorSpan(spanColor), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // start为需要设置颜色字符的起始位置，end为结束位置
        builder.setSpan(new ForegroundColorSpan(spanColor), 11, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        failTextView.setText(builder);

        titleBarLeft.setOnClickListener(clickListener);
        TextView titleText = (TextView) titleBar.findViewById(R.id.titlebar_title);
        titleText.setText(R.string.square_friend_group_resource);

        needLoginButton.setOnClickListener(clickListener);
        permissionButton.setOnClickListener(clickListener);
        agreeText.setOnClickListener(clickListener);
        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedChangeListener(this));
        loadingRoot.setOnClickListener(clickListener);
        friendListView = (PullToRefreshListView) findViewById(R.id.friend_group_lv);
        errorView = findViewById(R.id.errorView);
        findViewById(R.id.refreshBtn).setOnClickListener(clickListener);

        // The adapter takes a BaseActivity, so the host activity must be one, or this cast throws
        // ClassCastException.
        adapter = new FriendResourceAdapter((BaseActivity) getActivity());
        adapter.setDataUpdateListener(dataListener);
        friendListView.setAdapter(adapter);
        friendListView.setOnScrollListener(adapter.scrollListener);
        friendListView.setOnRefreshListener(new FriendRefreshListener(this));

        // Only a pull down from the top triggers FriendRefreshListener; there is no pull-up at the
        // end of the list.
        friendListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ILoadingLayout loadingLayoutProxy = friendListView.getLoadingLayoutProxy();
        loadingLayoutProxy.setReleaseLabel(getString(R.string.res_group_dyn_release));
        loadingLayoutProxy.setPullLabel(getString(R.string.res_group_dyn_pulldown_refresh));
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.res_group_dyn_refreshing));
    }

    /**
     * Restarts paging from page 0 and turns off the adapter's has-more flag. Online, it clears
     * mCurModel, stamps lastRefreshTime and requests page 0 with friendListCallback as receiver.
     * Offline, it clears the model and shows the error panel.
     */
    final void refreshData() {
        DebugLog.d(logTag, "refreshData");
        mPageNo = 0;
        adapter.setHasMore(false);
        if (NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
            // The full-screen loading panel appears only on a first load. When pages are already
            // on screen, as after a pull-to-refresh, the list stays visible during the request.
            if(mCurModel == null) {
                showLoadingView();
            }
            // Cleared after the check above so that later pages merged by appendModel start a new
            // model instead of stacking page 0 onto old pages.
            mCurModel = null;
            lastRefreshTime = System.currentTimeMillis();
            DebugLog.d(logTag,"getFRList time=" + lastRefreshTime + ",pageNo="+ mPageNo);
            com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceManager.getFriendResourceList(mPageNo, friendListCallback);
        } else {
            mCurModel = null;
            showErrorView();
        }
    }

    /**
     * Acts only when the host is FriendMainActivity. A non-empty list reports success and opens
     * FriendListActivity. A null or empty list shows the failure panel and reports failure.
     */
    void onContactListLoaded(List<ContactInfo> contacts) {
        DebugLog.d(logTag,"progressGetContactDone");
        if(mActivity instanceof FriendMainActivity) {
            if (contacts != null && !contacts.isEmpty()) {
                DebugLog.d(logTag, "contact list size=" + contacts.size());
                StatReporter.reportGetContatcSucc(LoginManager.getInstance().getUserId()); // 报获取通讯录成功
                Intent i = new Intent();
                i.setClass(BrothersApplication.getInstance(), FriendListActivity.class);
                startActivity(i);
            } else {
                DebugLog.d(logTag, "contact list is null report fail");
                showPermissionFailView();
                StatReporter.reportGetContatcFail(LoginManager.getInstance().getUserId()); // 报获取通讯录失败
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes both listeners and nulls loginListener, which is the flag onCreateView tests. A
        // later onCreateView on the same instance would therefore register a new pair.
        super.onDestroy();
        LoginManager.getInstance().removeLoginListener(loginListener);
        LoginManager.getInstance().removeLoginStateListener(loginStatusListener);
        loginListener = null;
    }

    final void showLoadingView()	{
        loadingRoot.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        friendListView.setVisibility(View.GONE);
        contactPermissionLayout.setVisibility(View.GONE);
    }

    /**
     * Decides from two flags. Switch on and logged in: request the friend state with
     * FriendStateCallback. Switch on and logged out: reload and sync contacts, but only if nothing
     * is loaded. Switch off: logged-in users get the permission panel and others the login prompt.
     */
    private void refreshView(){
        boolean friendSwitch = FriendManager.getInstance().isFriendSwitchOn(getApplicationContext());
        if(friendSwitch) {
            boolean isLogged = LoginManager.getInstance().isLogged();
            DebugLog.d(logTag, "refreshView friendSwith=" + friendSwitch + ",isLogged=" + isLogged);
            if (isLogged) {
                String userId = FriendManager.getInstance().getUserId();
                // getUserId must not return null here, since equals is called on it. An empty id
                // skips the request and only logs.
                if (userId.equals("")) {
                    DebugLog.d(logTag, "userId null!");
                } else {
                    FriendManager.getInstance().requestFriendState(mActivity, userId,
                        new FriendStateCallback(this));
                }
            } else {
                if (mCurModel == null) {
                    DebugLog.d(logTag,"mCurModel == null,refresh");
                    refreshData();
                    syncContacts();
                }
            }
        } else {
            if (LoginManager.getInstance().isLogged()) {
                showPermissionView();
            } else {
                showPermissionRequest();
            }
        }
    }
    /**
     * Reads contacts off the main thread and hands the list to uiHandler. isLoading brackets the
     * work.
     */
    class ContactLoadTask extends AsyncTask<Void, Void, List<ContactInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
        }

        @Override
        protected List<ContactInfo> doInBackground(Void... params) {
            List<ContactInfo> contacts = null;
            // Only one branch runs. Offline: post msgNoNetwork. Logged out: start a login.
            // Otherwise: read contacts. The first two return null.
            if(!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                uiHandler.sendEmptyMessage(msgNoNetwork);
            } else if (!LoginManager.getInstance().isLogged()) {
                LoginManager.getInstance().login(BrothersApplication.getInstance().getApplicationContext(), null, 13);
            } else {
                contacts = FriendManager.getInstance().readContacts(BrothersApplication.getInstance().getApplicationContext());
            }
            return contacts;
        }

        @Override
        protected void onPostExecute(List<ContactInfo> contacts) {
            deliverContacts(contacts);
        }

        /**
         * Posts msgContactList with the list as obj; the list is null in the offline and
         * logged-out cases. isLoading is cleared right after posting, which is before the handler
         * processes the message.
         */
        protected void deliverContacts(List<ContactInfo> contacts) {
            uiHandler.obtainMessage(msgContactList,0, 0 , contacts).sendToTarget();
            isLoading = false;
        }
    }

    /**
     * Does anything only when contact sync is enabled. Online, it starts ContactLoadThread at
     * once. Offline, it sets the pending flag that retryContactSync checks later.
     */
    private void syncContacts(){
        if(FriendManager.getInstance().isContactSyncEnabled(getApplicationContext())){
            if(NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())) {
                new ContactLoadThread(this).start();
            } else {
                FriendManager.getInstance().setContactSyncPending(getApplicationContext(),true);
            }
        }
    }

    /**
     * Starts ContactRetryThread only if a sync was left pending and the network is now up. The
     * pending flag is not cleared here.
     */
    final void retryContactSync(){
        if(FriendManager.getInstance().isContactSyncPending(getApplicationContext())
                && NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext())){
            new ContactRetryThread(this).start();
        }
    }

    final void showNeedLoginView(){
        DebugLog.d(logTag, "showNeedLoginView");
        friendListView.setVisibility(View.VISIBLE);
        loadingRoot.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contactPermissionLayout.setVisibility(View.GONE);
    }

    /**
     * While a ContactLoadTask runs, the loading panel replaces the permission panel. Otherwise the
     * permission button and agreement row show. The login button, error panel and list are hidden
     * in both cases.
     */
    final void showPermissionView(){
        if(isLoading) {
            loadingRoot.setVisibility(View.VISIBLE);
            contactPermissionLayout.setVisibility(View.GONE);
            permissionButton.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.GONE);
        } else {
            loadingRoot.setVisibility(View.GONE);
            contactPermissionLayout.setVisibility(View.VISIBLE);
            permissionButton.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.VISIBLE);
        }
        needLoginButton.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        friendListView.setVisibility(View.GONE);
    }

    /**
     * Shows the permission panel with only the login button. loadingRoot and agreeLayout keep
     * whatever visibility they had.
     */
    private void showPermissionRequest()    {
        contactPermissionLayout.setVisibility(View.VISIBLE);
        needLoginButton.setVisibility(View.VISIBLE);
        permissionButton.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        friendListView.setVisibility(View.GONE);
    }

    final void showListView() {
        friendListView.setVisibility(View.VISIBLE);
        loadingRoot.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contactPermissionLayout.setVisibility(View.GONE);
    }

    /**
     * Hides only the loading and permission panels; errorView and the list keep their current
     * visibility.
     */
    final void showPermissionFailView(){
        permissionFailLayout.setVisibility(View.VISIBLE);
        loadingRoot.setVisibility(View.GONE);
        contactPermissionLayout.setVisibility(View.GONE);
    }

    /**
     * Text and icon follow connectivity at the time of the call. Online shows the fetch-failed
     * title and icon. Offline shows the invalid-network title, a tap-to-refresh detail and its
     * icon. The online branch leaves the detail text as it was last set.
     */
    final void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        boolean isNetworkDataEnable = NetworkUtil.isNetworkAvailable(BrothersApplication.getInstance().getApplicationContext());
        if (isNetworkDataEnable) {
            ((TextView)errorView.findViewById(R.id.thunder_browser_error_page_title)).setText(R.string.thunder_browser_error_page_title_get_info_failed);
            ((ImageView)errorView.findViewById(R.id.common_icon)).setImageResource(R.drawable.bg_page_gone);
        } else {
            ((TextView)errorView.findViewById(R.id.thunder_browser_error_page_title)).setText(R.string.invalid_network);
            ((TextView)errorView.findViewById(R.id.common_error_text_detail)).setText(R.string.click_refresh);
            ((ImageView)errorView.findViewById(R.id.common_icon)).setImageResource(R.drawable.bg_invalid_network);
        }
        loadingRoot.setVisibility(View.GONE);
        friendListView.setVisibility(View.GONE);
        contactPermissionLayout.setVisibility(View.GONE);
    }

    /**
     * Ignores a null page. The first page becomes mCurModel itself, and later pages add their list
     * to that object's list, or hand it over if that list is null. Example: a loaded list of 20
     * plus a page of 10 gives 30 entries in load order.
     */
    void appendModel(com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel model) {
        if (model != null) {
            if (mCurModel == null) {
                mCurModel = model;
            } else {
                if (mCurModel.list == null) {
                    mCurModel.list = model.list;
                } else {
                    mCurModel.list.addAll(model.list);
                }
            }
        }
    }

    /**
     * msg.obj must be a TaskInfo, because it is cast before the host check. The operation is
     * forwarded only when the host implements ThunderTask, passing what, arg1, the task id and the
     * TaskInfo.
     */
    final void handleTaskMessage(Message msg, boolean isLogged) {
        TaskInfo taskInfo = (TaskInfo)msg.obj;
        if (mActivity instanceof ThunderTask) {
            ((ThunderTask)mActivity).handleTaskOperator(msg.what, msg.arg1, taskInfo.mTaskId, taskInfo);
        }
    }

    /** Told when the list comes to its end and more may be loaded. */
    public interface OnMoreListener {
        void onMore();
    }

    /**
     * The adapter receives it through setDataUpdateListener; this fragment supplies a
     * FriendDataUpdateListener.
     */
    public interface DataUpdateListener{
        void onUpdate();
    }
}
