/*
 * Shows a paged list of resource groups, with a list of recommended ("hot") groups nested in its
 * header, and lets the user join or leave a group. onCreateView builds the views once, shows the
 * loading circle and calls loadHotGroups. onHotGroupsLoaded stores the recommended groups and then
 * always asks for the first page with loadGroupList(0). onGroupListLoaded appends each page
 * without duplicates, and loadMore asks for the next page, using the number of groups already
 * loaded as the offset. Replies come back as Message objects through the callback handler, where
 * arg1 of 0 and a non-null obj mean success. A join or leave goes out through sendOperation;
 * onOperationResult updates the ProtocolManager joined set and redraws the row buttons through
 * refreshJoinStatus. The fragment is registered with ProtocolManager for login and status
 * callbacks from onStart until onDestroy.
 */
package com.cyvolio.downloadprovider.resourcegroup;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.model.protocol.resgroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolCallback;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolManager;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolParams;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.GroupListParser;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.GroupListRequest;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.GroupListResponse;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.GroupListResponseHandler;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.HotGroupRequest;
import com.cyvolio.downloadprovider.model.protocol.resgroup.list.HotGroupResponseHandler;
import com.cyvolio.downloadprovider.model.protocol.resgroup.operation.GroupOperationRequest;
import com.cyvolio.downloadprovider.model.protocol.resgroup.operation.GroupOperationResponse;
import com.cyvolio.downloadprovider.net.RequestCanceller;
import com.cyvolio.downloadprovider.net.http.HttpRequestTask;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源组列表页面
 * 
 */
public class GroupListFragment extends BaseFragment implements LoginStateListener, ProtocolCallback {

    /** 请求时携带的会话参数 */
    private String sessionParams;

    /**
     * Looked up and made visible only when the fragment runs in "single" mode.
     */
    private View titleBar;
    /** 正在加载进度圈 */
    private View progressLayout;
    /** 无数据页面 */
    View emptyView;
    /** 错误页面 */
    View errorView;

    /** 错误页面点击刷新按钮 */
    private View refreshButton;
    /** 推荐资源组列表 */
    private ListView recommendListView;

    /**
     * The main paged list. recommendTitleLayout is added to it as a header and holds the nested
     * recommended list. footerView is its load-more row, with a progress bar and a title.
     */
    ListView groupListView;
    LinearLayout recommendTitleLayout;
    View footerView;
    TextView footerTitle;
    View footerProgressBar;

    /** 资源组列表 */
    GroupAdapter groupAdapter;
    /** 推荐资源组列表 */
    GroupAdapter recommendAdapter;

    /**
     * Copied from the host BaseActivity in onCreateView. displayImage reads the options from the
     * activity directly instead of from this field.
     */
    private DisplayImageOptions displayOptions;

    /** 是否已加载到最后一页 */
    boolean isLastPage;
    
    /** 上次选中条目的ViewHolder */
    GroupViewHolder currentHolder;
    /** 当前要操作的数据对象 */
    GroupInfo currentGroup;
    
    /**
     * At most one login dialog is kept. showLoginDialog dismisses the old one before it builds a
     * new one, and clearLoginDialog drops the reference.
     */
    ConfirmDialog loginDialog = null;
    
    /**
     * Copied from the host BaseActivity in onCreateView. It must be set before displayImage is
     * called.
     */
    ImageLoader imageLoader;

    SparseIntArray indexMap = new SparseIntArray();


    /** 推荐 */
    List<GroupInfo> recommendGroups = new ArrayList<GroupInfo>();
    /** 分页加载的资源组 */
    List<GroupInfo> groups = new ArrayList<GroupInfo>();
    /**
     * Views switched by setViewsEnabled. onOperationResult turns them back on after every join or
     * leave reply.
     */
    List<View> dependentViews = new ArrayList<View>();


    /** 本部分中，把下面所用到的GroupViewHolder放在这里，这样在更新view的状态的时候，便于恢复ViewHolder的状态 */
    Map<Long, GroupViewHolder> holderMap = new HashMap<Long, GroupViewHolder>();

    /** 0：无操作，1：已加入，2：已退出 */
    int operationStatus = 0;
    /**
     * One flag guards both the hot request and the list request. It is set before a request is
     * sent and cleared in the matching result handler, so while the hot request is pending, any
     * list load is dropped.
     */
    boolean isRequesting = false;
    /**
     * Makes sure the "no more" toast and the footer removal happen once, on the first scroll past
     * the last page.
     */
    boolean noMoreShown = false;
    /**
     * True between onResume and onPause, and true from the start. onStatusChanged shows its toast
     * only while this is set.
     */
    private boolean resumed = true;
    /**
     * Stays true until the first non-empty result, which attaches the header and the adapter.
     */
    boolean firstLoad = true;

    /** 返回及刷新按钮点击事件 */
    private View.OnClickListener backClickListener = new GroupListClickListener(this);

    /** 处理消息 */
    private EventListener listener = new GroupListEventListener(this);

    /**
     * Given to each request as its reply target, so results come back as Messages for the event
     * listener to route to the static result handlers.
     */
    private MessageHandler callback = new MessageHandler(listener);

    /**
     * 展示加载页面
     */
    final void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载页面
     */
    final void hideLoading() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏错误页面
     */
    static void hideErrorView(GroupListFragment fragment) {
        if (fragment.errorView.getVisibility() == View.VISIBLE) {
            fragment.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示网络错误页面
     */
    private void showNetError() {
        // The visibility guard means that if the error page is already showing, for example as
        // "load failed", its icon and text are not switched to the network error.
        if (errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
            ImageView iconView = (ImageView) findViewById(R.id.common_icon);
            TextView textView = (TextView) findViewById(R.id.thunder_browser_error_page_title);
            iconView.setImageResource(R.drawable.common_icon_net_error);
            textView.setText(R.string.thunder_browser_error_page_title_lost_network);
        }
    }

    /**
     * 显示获取数据失败页面
     */
    final void showLoadFailed() {
        // Same guard as showNetError, so whichever error page was shown first stays until
        // hideErrorView hides it.
        if (errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
            ImageView iconView = (ImageView) findViewById(R.id.common_icon);
            TextView textView = (TextView) findViewById(R.id.thunder_browser_error_page_title);
            iconView.setImageResource(R.drawable.common_icon_error);
            textView.setText(R.string.thunder_browser_error_page_title_get_info_failed);
        }
    }

    /**
     * 加载热门资源组
     */
    final void loadHotGroups() {
        // 当前网络不可用，展示错误页面
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            hideLoading();
            showNetError();
            return;
        }
        // 防止同时发两个请求
        if (isRequesting) {
            return;
        }
        // Set before the request is built. It stays set until onHotGroupsLoaded clears it.
        isRequesting = true;
        HotGroupRequest request = new HotGroupRequest(callback, sessionParams);
        StringBuilder sb = new StringBuilder();
        // The hot query carries only the common parameters. Unlike the list query, it has no user
        // id and no paging.
        sb.append("http://resgroup.example/queryHotGroup?").append(ProtocolParams.getCommonParams());
        String url = sb.toString();
        // Hot and paged results are both parsed by GroupListParser into a GroupListResponse, which
        // is why onHotGroupsLoaded can read groups and result the same way.
        HttpRequestTask mRequestTask = new HttpRequestTask(url, "GET", null,
                new GroupListParser(), 10000,
                10000);
        mRequestTask.setResponseHandler(new HotGroupResponseHandler(request));
		// The task is attached to the request before the request is handed to RequestCanceller, so
		// it is in place once the request is registered.
		request.requestTask = mRequestTask;
        RequestCanceller.getInstance().addRequest(request);
    }

    /**
     * 热门资源组返回结果
     */
    static void onHotGroupsLoaded(GroupListFragment fragment, Message message) {
        // Accepts result 0 or 1000 with a non-empty group list. On any other outcome the previous
        // recommended list is kept, which is empty on the first load.
        if (message.arg1 == 0 && message.obj != null) {
            GroupListResponse response = (GroupListResponse) message.obj;
            boolean isEmpty = response.groups == null || response.groups.size() == 0;
            if ((response.result == 0 || response.result == 1000) && !isEmpty) {
                fragment.recommendGroups.clear();
                fragment.recommendGroups.addAll(response.groups);
            }
        }
        // isRequesting is cleared before loadGroupList(0), or that call's guard would drop the
        // first page. The first page is requested whether or not the hot call succeeded.
        fragment.isRequesting = false;
        fragment.loadGroupList(0);
    }

    /**
     * indexFrom is an offset into the server list, and the page size is fixed at 20. For example,
     * with 40 groups loaded, loadMore calls this with 40 and the URL ends in indexFrom=40&num=20.
     */
    private void loadGroupList(int indexFrom) {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // 没有网络并且当前无数据的情况：页面显示网络错误
            if (groups.size() == 0) {
                hideLoading();
                showNetError();
            } else {
                // 已有数据：移除底部加载条并提示网络不可用
                if (groupListView.getFooterViewsCount() > 0) {
                    groupListView.removeFooterView(footerView);
                }
                BrothersApplication sa1 = BrothersApplication.instance;
                ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
                XLToast.showAlarmToast(sa1, BrothersApplication.getApplicationInstance().getString(R.string.net_disable));
            }
            return;
        }
        // 防止同时发两个请求
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        GroupListRequest request = new GroupListRequest(callback, sessionParams);
        StringBuilder sb = new StringBuilder();
        // Builds the query from the common parameters plus the user id from LoginManager, the
        // offset and the fixed page size of 20.
        sb.append("http://resgroup.example/cgi-bin/queryGroupList?").append(ProtocolParams.getCommonParams()).append("&userID=")
                .append(LoginManager.getInstance().getUserId()).append("&indexFrom=").append(indexFrom).append("&num=").append("20");
        String url = sb.toString();
        HttpRequestTask mRequestTask = new HttpRequestTask(url, "GET", null,
                new GroupListParser(), 10000,
                10000);
        mRequestTask.setResponseHandler(new GroupListResponseHandler(request));
		request.requestTask = mRequestTask;
        RequestCanceller.getInstance().addRequest(request);
    }

    /**
     * 资源组列表返回结果
     */
    static void onGroupListLoaded(GroupListFragment fragment, Message message) {
        // The footer is hidden on every reply, before success or failure is decided.
        fragment.footerView.setVisibility(View.GONE);
        if (message.arg1 == 0 && message.obj != null) {
            GroupListResponse response = (GroupListResponse) message.obj;
            // Only result 0 counts here, unlike the hot query, which also accepts 1000. Any other
            // result falls through to the toast or the failed page.
            if (response.result == 0) {
                // lastPage equal to 1 marks the end. loadMore then stops asking and shows the "no
                // more" toast.
                fragment.isLastPage = response.lastPage == 1;
                boolean isEmpty = response.groups == null || response.groups.size() == 0;
                // The empty page shows only when nothing has been loaded before and this page is
                // empty too. An empty later page just leaves the list as it is.
                if (fragment.groups.size() == 0 && isEmpty) {
                    if (fragment.emptyView.getVisibility() != View.VISIBLE) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The header goes in before setAdapter, which older ListView versions require.
                    // It is added only if recommended groups exist at that moment; recommended
                    // groups that arrive later never get a header.
                    if (fragment.firstLoad) {
                        if (!fragment.recommendGroups.isEmpty()) {
                            fragment.groupListView.addHeaderView(fragment.recommendTitleLayout);
                        }
                        fragment.firstLoad = false;
                        fragment.groupListView.setAdapter(fragment.groupAdapter);
                    }
                    List<GroupInfo> newGroups = response.groups;
                    if (newGroups != null && newGroups.size() > 0) {
                        // Drops groups whose id is already in the list. For example, if ids 1 to
                        // 20 are loaded and the page brings 20 and 21, only 21 is added, so a
                        // shifted server list does not show a group twice.
                        for (GroupInfo groupInfo : newGroups) {
                            // 去掉已经在列表中的资源组
                            boolean exists = false;
                            if (fragment.groups != null && fragment.groups.size() > 0) {
                                for (GroupInfo loadedInfo : fragment.groups) {
                                    if (loadedInfo.id == groupInfo.id) {
                                        exists = true;
                                        break;
                                    }
                                }
                            }
                            if (!exists) {
                                fragment.groups.add(groupInfo);
                            }
                        }
                    }
                    fragment.groupAdapter.notifyDataSetChanged();
                    // The recommended adapter is refreshed too, because its rows sit in the header
                    // of the main list.
                    fragment.recommendAdapter.notifyDataSetChanged();
                }
            } else if (fragment.groups.size() > 0) {
                BrothersApplication sa1 = BrothersApplication.instance;
                ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
                XLToast.showAlarmToast(sa1,
                        BrothersApplication.getApplicationInstance().getString(R.string.union_login_fetch_data_fail));
            } else {
                fragment.showLoadFailed();
            }
        } else if (fragment.groups.size() > 0) {
            BrothersApplication sa1 = BrothersApplication.instance;
            ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
            XLToast.showAlarmToast(sa1,
                    BrothersApplication.getApplicationInstance().getString(R.string.union_login_fetch_data_fail));
        } else {
            fragment.showLoadFailed();
        }
        // Every path ends here, so the loading circle is hidden and the next request is allowed.
        fragment.hideLoading();
        fragment.isRequesting = false;
    }

    /**
     * 加载下一页
     */
    static void loadMore(GroupListFragment fragment) {
        // Past the last page, this only shows the one-time toast. Otherwise it shows the footer
        // spinner and asks for the page that starts after the groups already held.
        if (fragment.isLastPage) {
            if (!fragment.noMoreShown) {
                fragment.noMoreShown = true;
                fragment.groupListView.removeFooterView(fragment.footerView);
                BrothersApplication sa1 = BrothersApplication.instance;
                ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
                XLToast.showAlarmToast(sa1,
                        BrothersApplication.getApplicationInstance().getString(R.string.resource_group_no_more));
            }
        } else {
            // The footer may have been removed by the no-network branch of loadGroupList, so it is
            // added back before it is shown.
            if (fragment.groupListView.getFooterViewsCount() == 0) {
                fragment.groupListView.addFooterView(fragment.footerView);
            }
            fragment.footerView.setVisibility(View.VISIBLE);
            fragment.footerProgressBar.setVisibility(View.VISIBLE);
            fragment.footerTitle.setText(R.string.resource_group_loading);
            fragment.loadGroupList(fragment.groups.size());
        }
    }

    /**
     * 为条目的各按钮设置点击事件
     */
    private void bindItemListeners(GroupViewHolder holder, GroupInfo groupInfo) {
        // Each call makes new listeners that capture the given groupInfo. Rebinding after a state
        // change therefore points the row at the current group object.
        holder.contentLayout.setOnClickListener(new GroupItemClickListener(this, groupInfo));
        holder.joinButton.setOnClickListener(new JoinButtonClickListener(this, holder, groupInfo));
        holder.joinedButton.setOnClickListener(new JoinedButtonClickListener(this, holder, groupInfo));
    }

    static void bindHolderListeners(GroupListFragment fragment, GroupViewHolder holder, GroupInfo groupInfo) {
        // A static entry point to the private bindItemListeners, for code that holds only the
        // fragment.
        fragment.bindItemListeners(holder, groupInfo);
    }

    /**
     * 用当前页面的图片配置加载图片
     */
    static void displayImage(GroupListFragment fragment, String url, ImageView imageView) {
        // Uses the host activity's current options, not the displayOptions field, and assumes the
        // host is a BaseActivity.
        DisplayImageOptions options = ((BaseActivity) fragment.getActivity()).options;
        fragment.imageLoader.displayImage(url, imageView, options);
    }

    /**
     * 展示已加入状态
     */
    static void showJoined(GroupViewHolder holder) {
        // INVISIBLE rather than GONE keeps the button space, so swapping the two buttons does not
        // move the row.
        holder.joinButton.setVisibility(View.INVISIBLE);
        holder.joinedButton.setVisibility(View.VISIBLE);
    }

    /**
     * 展示未加入状态
     */
    static void showNotJoined(GroupViewHolder holder) {
        holder.joinButton.setVisibility(View.VISIBLE);
        holder.joinedButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 发送加入或退出资源组请求
     */
    final boolean sendOperation(long groupId, int operaType, GroupViewHolder holder) {
        // Returns false when nothing was sent, either because there is no network or because the
        // creator is trying to leave. It returns true once the request is out. operaType 1 joins
        // and 2 leaves, as onOperationResult reads them.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            BrothersApplication sa = BrothersApplication.instance;
            ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
            XLToast.showNormalToast(sa, BrothersApplication.getApplicationInstance().getString(R.string.res_group_get_list_fail));
            return false;
        }
        // 已登录的创建者不能退出自己的资源组
        LoginManager loginManager = LoginManager.getInstance();
        // The creator check reads currentGroup, not groupId, so callers must set currentGroup to
        // the same group first.
        if (loginManager.isLogged() && loginManager.getUserId() == currentGroup.creatorId && operaType == 2) {
            return false;
        } else {
            // Until the reply, the spinner replaces both buttons. onOperationResult hides the
            // spinner on currentHolder, and refreshJoinStatus then shows the right button again.
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.joinButton.setVisibility(View.INVISIBLE);
            holder.joinedButton.setVisibility(View.INVISIBLE);
            // Uses the current sessionParams. onLoginCompleted rebuilds them just before it calls
            // this.
            new GroupOperationRequest(callback, sessionParams).send(groupId, operaType);
            return true;
        }
    }

    /**
     * 加入或退出资源组返回结果
     */
    static void onOperationResult(GroupListFragment fragment, Message message) {
        // Reads the reply as follows. Join with status 1 succeeded and status 0 failed. Leave with
        // status 0 succeeded and status 1 failed. Result 1002 means the user is already a member.
        // Any other result, or a failed message, shows the failure toast.
        if (message.arg1 == 0 && message.obj != null) {
            GroupOperationResponse response = (GroupOperationResponse) message.obj;
            if (response.result == 0) {
                if (response.operationType == 1) {
                    if (response.status == 0) {
                        BrothersApplication sa = BrothersApplication.instance;
                        ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                        XLToast.showNormalToast(sa,
                                BrothersApplication.getApplicationInstance().getString(R.string.opera_group_status_fail));
                    } else if (response.status == 1) {
                        // operationStatus records the last success, 1 for joined and 2 for left.
                        // resetOperationStatus puts it back to 0.
                        fragment.operationStatus = 1;
                        ProtocolManager.getInstance().addJoinedGroup(fragment.currentGroup.id);
                        BrothersApplication sa = BrothersApplication.instance;
                        ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                        XLToast.showNormalToast(sa,
                                BrothersApplication.getApplicationInstance().getString(R.string.opera_group_status_join));
                        StatReporter.reportJoinState(true, fragment.currentGroup.id, System.currentTimeMillis());
                    }
                } else if (response.operationType == 2) {
                    if (response.status == 0) {
                        fragment.operationStatus = 2;
                        ProtocolManager.getInstance().removeJoinedGroup(fragment.currentGroup.id);
                        BrothersApplication sa = BrothersApplication.instance;
                        ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                        XLToast.showNormalToast(sa,
                                BrothersApplication.getApplicationInstance().getString(R.string.opera_group_status_quit));
                        StatReporter.reportJoinState(false, fragment.currentGroup.id, System.currentTimeMillis());
                    } else if (response.status == 1) {
                        BrothersApplication sa = BrothersApplication.instance;
                        ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                        XLToast.showNormalToast(sa,
                                BrothersApplication.getApplicationInstance().getString(R.string.opera_group_status_fail));
                    }
                }
            } else if (response.result == 1002) {
                // 已经加入过该资源组
                if (ProtocolManager.getInstance().findJoinedGroup(fragment.currentGroup.id) == null) {
                    ProtocolManager.getInstance().addJoinedGroup(fragment.currentGroup.id);
                }
                BrothersApplication sa = BrothersApplication.instance;
                ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                XLToast.showNormalToast(sa,
                        BrothersApplication.getApplicationInstance().getString(R.string.opera_group_status_join_ok));
            } else {
                BrothersApplication sa = BrothersApplication.instance;
                ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                XLToast.showNormalToast(sa,
                        BrothersApplication.getApplicationInstance().getString(R.string.opera_group_status_fail));
            }
        } else {
            BrothersApplication sa = BrothersApplication.instance;
            ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
            XLToast.showNormalToast(sa,
                    BrothersApplication.getApplicationInstance().getString(R.string.opera_group_status_fail));
        }
        // Runs on every path. currentHolder must still be set, because the spinner shown by
        // sendOperation is hidden through it before the buttons are rebuilt from ProtocolManager
        // and the dependent views are enabled again.
        fragment.currentHolder.loadingView.setVisibility(View.INVISIBLE);
        fragment.groupAdapter.notifyDataSetChanged();
        fragment.refreshJoinStatus();
        fragment.setViewsEnabled(true);
    }

    /**
     * 刷新加入或未加入状态
     */
    final void refreshJoinStatus() {
        // Redraws every known row from ProtocolManager.isJoined. The group object for the
        // listeners is looked up in recommendGroups only, and both branches rebind the listeners
        // after setting the buttons.
        for (long groupId : holderMap.keySet()) {
            boolean joined = ProtocolManager.getInstance().isJoined(groupId);
            GroupViewHolder holder = holderMap.get(groupId);
            GroupInfo info = null;
            for (GroupInfo recommedInfo : recommendGroups) {
                if (recommedInfo.id == groupId) {
                    info = recommedInfo;
                    break;
                }
            }
            if (joined) {
                showJoined(holder);
                bindItemListeners(holder, info);
            } else {
                showNotJoined(holder);
                bindItemListeners(holder, info);
            }
        }
    }

    /**
     * Sets the field to null and returns null, so a caller can clear it inside an expression.
     */
    static ConfirmDialog clearLoginDialog(GroupListFragment fragment) {
        fragment.loginDialog = null;
        return null;
    }

    /**
     * Resets to 0 (no operation) and returns the new value.
     */
    static int resetOperationStatus(GroupListFragment fragment) {
        fragment.operationStatus = 0;
        return 0;
    }

    /**
     * 弹出需要登录的提示框
     */
    static void showLoginDialog(GroupListFragment fragment) {
        // Any earlier dialog is dismissed before it is replaced. An exception from isShowing or
        // dismiss is printed and otherwise ignored, and the field is overwritten just after
        // anyway.
        if (fragment.loginDialog != null) {
            try {
                if (fragment.loginDialog.isShowing()) {
                    fragment.loginDialog.dismiss();
                }
                fragment.loginDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Built on the fragment's activity. The cancel and confirm listeners get the fragment so
        // they can act on it.
        fragment.loginDialog = new ConfirmDialog(fragment.mActivity);
        fragment.loginDialog.setContent(BrothersApplication.getApplicationInstance().getString(R.string.resource_group_need_login));
        fragment.loginDialog.setConfirmText(BrothersApplication.getApplicationInstance().getString(R.string.login_ok_button));
        fragment.loginDialog.setCancelText(BrothersApplication.getApplicationInstance().getString(R.string.cancel));
        fragment.loginDialog.setOnCancelListener(new LoginDialogCancelListener(fragment));
        fragment.loginDialog.setConfirmListener(new LoginDialogConfirmListener(fragment));
        fragment.loginDialog.show();
    }

    /**
     * 登陆成功回调
     */
    @Override
    public final void onLoginCompleted(int loginType, int eventType) {
        // eventType 0 is taken as a completed login, and only then is the pending join resumed.
        // currentHolder and currentGroup must still hold the row that asked for the login.
        if (eventType == 0 && currentHolder != null && currentGroup != null) {
            // 已经加入时，直接展示已经加入，反之，发送加入请求
            if (ProtocolManager.getInstance().isJoined(currentGroup.id)) {
                showJoined(currentHolder);
                BrothersApplication sa3 = BrothersApplication.instance;
                ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
                XLToast.showNormalToast(sa3, BrothersApplication.getApplicationInstance().getString(R.string.opera_group_status_join_ok));
            } else {
                long groupId = currentGroup.id;
                LoginManager.getInstance().getUserId();
                // The session string is rebuilt after login, because the one made in onCreateView
                // may still have the logged-out session and user id.
                sessionParams = "sessionid=" + LoginManager.getInstance().getSessionId() + ";session_type=2;userid="
                        + LoginManager.getInstance().getUserId() + ";clientoperationid=40";
                sendOperation(groupId, 1, currentHolder);
            }
        }
    }

    /**
     * 资源组状态变化回调
     */
    @Override
    public final void onStatusChanged(int eventType, long groupId) {
        // Only eventType 1 while resumed gets a toast. The list and the join buttons are refreshed
        // for every event, even while paused.
        if (resumed && eventType == 1) {
            BrothersApplication sa3 = BrothersApplication.instance;
            ToastType toastType = ToastType.XLTOAST_TYPE_NORMAL;
            XLToast.showNormalToast(sa3, BrothersApplication.getApplicationInstance().getString(R.string.opera_group_status_update_ok));
        }
        groupAdapter.notifyDataSetChanged();
        refreshJoinStatus();
    }

    /** 设置依赖视图是否可点击 */
    public final void setViewsEnabled(boolean enable) {
        if (dependentViews.size() > 0) {
            for (View v : dependentViews) {
                v.setEnabled(enable);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "single" flag is set by GroupListActivity. Only in that mode does this fragment set
        // up and show its own title bar.
        boolean isActicitySingle  = false;
        if(getArguments() != null && getArguments().getBoolean("single"))
            isActicitySingle = true;

        // mPageRoot outlives onCreateView calls, so the views are built and the first load starts
        // only once. Later calls reuse the same root.
        if (mPageRoot == null) {
            mPageRoot = (ViewGroup) inflater.inflate(R.layout.grouplist_activity, container, false);;
            CommonTitleView commonTitleView;
            if(isActicitySingle){
                titleBar = findViewById(R.id.group_list_title_bar);
                commonTitleView = new CommonTitleView(mPageRoot);
                commonTitleView.backButton.setVisibility(View.VISIBLE);
                commonTitleView.backButton.setImageResource(R.drawable.common_back_icon_selector);
                commonTitleView.backButton.setOnClickListener(backClickListener);
                commonTitleView.titleText.setVisibility(View.VISIBLE);
                commonTitleView.titleText.setText(R.string.main_tab_resource_entry_group_big_title);
                titleBar.setVisibility(View.VISIBLE);
            }
            progressLayout = findViewById(R.id.progress_load_root);
            emptyView = findViewById(R.id.group_empty_future_ly);
            errorView = findViewById(R.id.errorView);
            refreshButton = errorView.findViewById(R.id.refreshBtn);
            // The refresh button on the error page shares the back button's listener.
            refreshButton.setOnClickListener(this.backClickListener);
            groupListView = (ListView) findViewById(R.id.group_list_lv);

            groupListView.setOnScrollListener(new GroupListScrollListener(this));
            // The footer is inflated without a parent and starts out GONE. It is added before
            // setAdapter so the list accepts it.
            footerView = LayoutInflater.from(mActivity).inflate(R.layout.frame_channel_list_footer, null);
            footerView.setVisibility(View.GONE);
            footerProgressBar = footerView.findViewById(R.id.footer_progress_bar);
            footerTitle = (TextView) footerView.findViewById(R.id.footer_title);
            groupListView.addFooterView(footerView);
            // The adapter shares the groups list, so appending to groups and calling
            // notifyDataSetChanged updates the rows. The third argument is 1 here and 2 for the
            // recommended adapter.
            groupAdapter = new GroupAdapter(this, groups, 1);

            recommendTitleLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                    R.layout.res_group_list_title_ly, null);
            // The recommended list lives inside the header layout, not in the page layout.
            recommendListView = (ListView) recommendTitleLayout.findViewById(R.id.recommend_group_list_lv);
            recommendAdapter = new GroupAdapter(this, recommendGroups, 2);

            recommendListView.setAdapter(recommendAdapter);

            // Only the hot query starts here. The first page of the main list follows from
            // onHotGroupsLoaded.
            showLoading();
            loadHotGroups();
        }
        // Taken from the host activity, which must be a BaseActivity or the cast throws
        // ClassCastException.
        if (imageLoader == null || displayOptions == null) {
            imageLoader = ((BaseActivity) getActivity()).imageLoader;
            displayOptions = ((BaseActivity) getActivity()).options;
        }

        // Rebuilt on every onCreateView from the current login state, so requests carry the latest
        // session id and user id.
        StringBuilder sessionParamsBuilder = new StringBuilder();
        sessionParamsBuilder.append("sessionid=").append(LoginManager.getInstance().getSessionId()).append(";session_type=2;userid=")
                .append(LoginManager.getInstance().getUserId()).append(";clientoperationid=40");
        sessionParams = sessionParamsBuilder.toString();
        // The reused root may still be attached to an earlier container. Adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewParent parent = mPageRoot.getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(mPageRoot);
        }
        return mPageRoot;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the status toast in onStatusChanged while the page is not in the foreground.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStart() {
        // Registered from onStart but removed only in onDestroy, so callbacks keep arriving while
        // the fragment is stopped.
        ProtocolManager.getInstance().addCallback(this);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProtocolManager.getInstance().removeCallback(this);
    }
}
