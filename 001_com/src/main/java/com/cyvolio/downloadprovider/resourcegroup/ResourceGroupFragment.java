/*
 * Shows a paged list of resource groups fetched over HTTP and lets the user join or quit a group
 * from a list row. onCreateView inflates the page once, builds a session cookie from the login
 * state and starts the first page load through loadGroupList. handleGroupListResult takes each
 * list answer as a Message, appends the groups and switches between the loading, empty, error and
 * footer views. Joins go through applyJoin, and handleJoinResult and onLoginCompleted update the
 * row kept in pendingHolder for selectedGroup, so both fields must be set before a join starts.
 */
package com.cyvolio.downloadprovider.resourcegroup;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.ToastHelper;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.MainFragmentActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;
import com.cyvolio.downloadprovider.model.protocol.group.GroupActionListener;
import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceGroup;
import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceManager;
import com.cyvolio.downloadprovider.model.protocol.group.SquareUrlParams;
import com.cyvolio.downloadprovider.model.protocol.group.join.JoinGroupRequest;
import com.cyvolio.downloadprovider.model.protocol.group.join.JoinGroupResult;
import com.cyvolio.downloadprovider.model.protocol.group.list.GroupListListener;
import com.cyvolio.downloadprovider.model.protocol.group.list.GroupListParser;
import com.cyvolio.downloadprovider.model.protocol.group.list.GroupListRequest;
import com.cyvolio.downloadprovider.model.protocol.group.list.GroupListResult;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.net.TaskScheduler;
import com.cyvolio.downloadprovider.net.http.HttpRequest;
import com.cyvolio.downloadprovider.util.DataCallback;
import com.cyvolio.downloadprovider.util.DataObserver;
import com.cyvolio.downloadprovider.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class ResourceGroupFragment extends BaseFragment implements LoginStateListener, GroupActionListener {

    /**
     * Starts at 0; handleJoinResult sets it to 1 after a confirmed join and to 2 after a confirmed
     * quit.
     */
    int pendingAction = 0;
    /**
     * Row whose join button is waiting on a request; handleJoinResult and onLoginCompleted redraw
     * its button afterwards.
     */
    GroupViewHolder pendingHolder;
    /**
     * Group the current join or quit acts on; applyJoin compares its creatorId with the user, and
     * handleJoinResult updates the joined set with its id.
     */
    SquareResourceGroup selectedGroup;
    /**
     * Replaced on each showConfirmDialog call, which first dismisses an earlier dialog that is
     * still showing.
     */
    ConfirmDialog progressDialog = null;
    ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Taken from the last successful list answer; once true, loadMore stops requesting pages.
     */
    boolean isLastPage;
    /**
     * Sent with both list and join requests; built in onCreateView and rebuilt in onLoginCompleted
     * so a join after login uses the new session.
     */
    private String cookie;
    /**
     * Groups from all pages loaded so far; its size is also the offset for the next page.
     */
    List<SquareResourceGroup> groups = new ArrayList<SquareResourceGroup>();
    GroupListAdapter adapter;

    private View loadingView;
    private View refreshButton;
    View emptyView;
    View errorView;
    private View retryButton;
    ListView listView;
    View footerView;
    View footerProgress;
    TextView footerText;

    /**
     * True while a list request is outstanding; loadGroupList drops calls while it is set and
     * handleGroupListResult clears it.
     */
    boolean loading = false;
    /**
     * True between onResume and onPause, so onJoinedGroupsChanged only shows its toast while the
     * fragment is in front.
     */
    private boolean resumed = true;
    /**
     * Makes the end-of-list notice and footer removal in loadMore happen only once.
     */
    boolean endNoticeShown = false;

    private View.OnClickListener clickListener = new ItemClickListener(this);

    private DataCallback callback = new RequestCallback(this);

    /**
     * Shared by list and join requests, so one callback receives answers of both kinds.
     */
    private DataObserver requestCallback = new DataObserver(callback);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root survives view recreation, so the layout is inflated only the first time.
        if (mPageRoot == null) {
            mPageRoot = (ViewGroup) inflater.inflate(R.layout.resource_group_fragment, container,
                    false);
        }

        // The loader and options come from the hosting activity; the cast requires the fragment to
        // sit in a BaseActivity.
        if (imageLoader == null || displayOptions == null) {
            imageLoader = ((BaseActivity) getActivity()).imageLoader;
            displayOptions = ((BaseActivity) getActivity()).options;
        }

        // Registers this fragment so changes to the joined set reach onJoinedGroupsChanged.
        SquareResourceManager.getInstance().addListener(this);

        // Loads the joined groups only when logged in and none are known yet, so join buttons can
        // show the right state.
        if (LoginManager.getInstance().isLoggedIn() && SquareResourceManager.getInstance().getJoinedCount() == 0)
            SquareResourceManager.getInstance().loadJoinedGroups();

        loadingView = findViewById(R.id.loading);

        refreshButton = findViewById(R.id.top_right_button);
        refreshButton.setOnClickListener(clickListener);

        emptyView = findViewById(R.id.empty_view);
        errorView = findViewById(R.id.empty_error);
        retryButton = errorView.findViewById(R.id.retry);
        retryButton.setOnClickListener(clickListener);

        listView = (ListView) findViewById(R.id.resource_group_list);
        listView.setOnScrollListener(new ScrollListener(this));

        // A new footer is made on every view creation; the old one is removed first so the list
        // never holds two.
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.resource_footer, null);
        // Stays hidden until loadMore shows it with its progress indicator.
        footerView.setVisibility(View.GONE);
        footerProgress = footerView.findViewById(R.id.progress);
        footerText = (TextView) footerView.findViewById(R.id.msg);
        listView.addFooterView(footerView);

        adapter = new GroupListAdapter(this);
        listView.setAdapter(adapter);

        final StringBuilder sb = new StringBuilder();
        String sessionId = LoginManager.getInstance().getSessionId();
        long userId = LoginManager.getInstance().getUserId();
        final int CLIENT_PUSH_OPERATION_ID = 40;
        // The cookie has the form
        // "sessionid=<id>;session_type=2;userid=<uid>;clientoperationid=40", for example
        // "sessionid=abc;session_type=2;userid=123;clientoperationid=40". It is built on each
        // view creation and rebuilt when a pending join is resumed after login.
        sb.append("sessionid=").append(sessionId).append(";").append("session_type=2")
                .append(";").append("userid=").append(userId).append(";")
                .append("clientoperationid=").append(CLIENT_PUSH_OPERATION_ID);
        cookie = sb.toString();

        // A kept root may still be attached to an earlier container and must be detached before it
        // is returned again.
        ViewParent vp = mPageRoot.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(mPageRoot);
        }

        showLoading();

        // Index 0 asks for the first page; if no request is running, loadGroupList clears the
        // stored groups first.
        loadGroupList(0);

        return mPageRoot;
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Used for failed answers when nothing is loaded; the visibility check skips resetting the
     * picture and text when the panel already shows.
     */
    final void showEmptyState() {
        if (errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) findViewById(R.id.empty_error_image);
            TextView textView = (TextView) findViewById(R.id.empty_error_msg);
            imageView.setImageResource(R.drawable.empty_mission);
            textView.setText(R.string.mission_recently_empty);
        }
    }

    static void hideErrorView(ResourceGroupFragment fragment) {
        if (fragment.errorView.getVisibility() == View.VISIBLE) {
            fragment.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests 20 groups starting at indexFrom. Without network it returns at once, showing the
     * error panel when nothing is loaded or hiding the footer and toasting when groups are already
     * listed.
     */
    final void loadGroupList(int indexFrom) {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            if (groups.size() == 0) {
                hideLoading();
                if (errorView.getVisibility() != View.VISIBLE) {
                    errorView.setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) findViewById(R.id.empty_error_image);
                    TextView textView = (TextView) findViewById(R.id.empty_error_msg);
                    imageView.setImageResource(R.drawable.mission_empty_error);
                    textView.setText(R.string.mission_error_hint);
                }
            } else {
                footerView.setVisibility(View.GONE);
                ToastHelper.showAlarm(
                        BrothersApplication.instance,
                        BrothersApplication.getInstance().getString(R.string.check_network_and_retry));
            }
            return;
        }

        // A call made while a request runs is dropped, including a reload, so two pages are never
        // requested at the same time.
        if (!loading) {
            loading = true;
            // A fresh first page clears the old groups before the request, so its answer does not
            // append to stale data.
            if (indexFrom == 0) {
                groups.clear();
                adapter.notifyDataSetChanged();
            }
            GroupListRequest request = new GroupListRequest(requestCallback, cookie);
            StringBuilder builder = new StringBuilder();
            // Page size is fixed at 20 and indexFrom is the offset; after two full pages the next
            // request carries indexFrom=40.
            builder.append("https://resgroup.example/cgi-bin/queryGroupList?")
                    .append(SquareUrlParams.getCommonParams()).append("&indexFrom=").append(indexFrom)
                    .append("&num=20");
            HttpRequest httpRequest = new HttpRequest(builder.toString(), "GET", null, null, null,
                    new GroupListParser(), 10000, 10000);
            httpRequest.setListener(new GroupListListener(request));
            // The request keeps the HTTP call, and the listener is bound to the request, so
            // submitting the request alone sends the call.
            request.httpRequest = httpRequest;
            TaskScheduler.getInstance().submit(request);
        }
    }

    static void reload(ResourceGroupFragment fragment) {
        fragment.loadGroupList(0);
    }

    // Loads the next page, or tells once that there are no more groups.
    static void loadMore(ResourceGroupFragment fragment) {
        // After the last page the first call removes the footer and shows a notice; later calls do
        // nothing.
        if (fragment.isLastPage) {
            if (!fragment.endNoticeShown) {
                fragment.endNoticeShown = true;
                fragment.listView.removeFooterView(fragment.footerView);
                ToastHelper.showAlarm(BrothersApplication.instance,
                        BrothersApplication.getInstance().getString(2131231962));
            }
        } else {
            fragment.footerView.setVisibility(View.VISIBLE);
            fragment.footerProgress.setVisibility(View.VISIBLE);
            fragment.footerText.setText(2131231961);
            // The offset is the number already loaded; with 20 groups listed the next request uses
            // indexFrom=20.
            fragment.loadGroupList(fragment.groups.size());
        }
    }

    // Handles the answer to a group list request.
    static void handleGroupListResult(ResourceGroupFragment fragment, Message message) {
        // The footer is hidden for every answer, whether it succeeded or failed.
        fragment.footerView.setVisibility(View.GONE);
        // arg1 of 0 with a non-null obj is the only path treated as a received result; anything
        // else counts as a failure.
        if (message.arg1 == 0 && message.obj != null) {
            GroupListResult result = (GroupListResult) message.obj;
            if (result.resultCode == 0) {
                // A lastPage value of 1 marks the end; any other value leaves more pages to load.
                fragment.isLastPage = result.lastPage == 1;
                boolean empty = result.groups == null || result.groups.size() == 0;
                // Only an empty first page shows the empty view; an empty later page just
                // refreshes the list.
                if (fragment.groups.size() == 0 && empty) {
                    if (fragment.emptyView.getVisibility() != View.VISIBLE) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (result.groups != null) {
                        fragment.groups.addAll(result.groups);
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            } else if (fragment.groups.size() > 0) {
                ToastHelper.showAlarm(BrothersApplication.instance,
                        BrothersApplication.getInstance().getString(2131231326));
            } else {
                fragment.showEmptyState();
            }
        } else if (fragment.groups.size() > 0) {
            ToastHelper.showAlarm(BrothersApplication.instance,
                    BrothersApplication.getInstance().getString(2131231326));
        } else {
            fragment.showEmptyState();
        }
        // Runs after every branch, so the loading flag is always cleared and the next request can
        // start.
        fragment.hideLoading();
        fragment.loading = false;
    }

    /**
     * Returns false without network, or when the logged-in user created selectedGroup and asks to
     * quit with action 2; otherwise it shows the row's progress, sends the request and returns
     * true. selectedGroup must be non-null when the user is logged in.
     */
    final boolean applyJoin(long groupId, int action, GroupViewHolder holder) {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastHelper.showNormal(BrothersApplication.instance,
                    BrothersApplication.getInstance().getString(R.string.disconnected_network));
            return false;
        }

        if (LoginManager.getInstance().isLoggedIn()
                && LoginManager.getInstance().getUserId() == selectedGroup.creatorId
                && action == 2)
            return false;

        holder.progress.setVisibility(View.VISIBLE);
        holder.joinIcon.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the row's layout from shifting while the progress
        // shows.
        holder.joinContent.setVisibility(View.INVISIBLE);

        JoinGroupRequest request = new JoinGroupRequest(requestCallback, cookie);
        request.send(groupId, action);
        return true;
    }

    // Handles the answer to a join (action 1) or quit (action 2) request.
    static void handleJoinResult(ResourceGroupFragment fragment, Message message) {
        if (message.arg1 == 0 && message.obj != null) {
            JoinGroupResult result = (JoinGroupResult) message.obj;
            if (result.resultCode == 0) {
                // For a join, state 1 means the user is now a member; for a quit, state 0 means
                // the user has left. The opposite state gets the same toast as a failure.
                if (result.action == 1) {
                    if (result.state == 0) {
                        ToastHelper.showNormal(BrothersApplication.instance,
                                BrothersApplication.getInstance().getString(2131231970));
                    } else if (result.state == 1) {
                        fragment.pendingAction = 1;
                        SquareResourceManager.getInstance().addJoinedGroup(fragment.selectedGroup.id);
                        ToastHelper.showNormal(BrothersApplication.instance,
                                BrothersApplication.getInstance().getString(2131231971));
                        ChannelStatReporter.reportJoinState(true, fragment.selectedGroup.id,
                                System.currentTimeMillis());
                    }
                } else if (result.action == 2) {
                    if (result.state == 0) {
                        fragment.pendingAction = 2;
                        SquareResourceManager.getInstance().removeJoinedGroup(fragment.selectedGroup.id);
                        ToastHelper.showNormal(BrothersApplication.instance,
                                BrothersApplication.getInstance().getString(2131231972));
                        ChannelStatReporter.reportJoinState(false, fragment.selectedGroup.id,
                                System.currentTimeMillis());
                    } else if (result.state == 1) {
                        ToastHelper.showNormal(BrothersApplication.instance,
                                BrothersApplication.getInstance().getString(2131231970));
                    }
                }
            } else if (result.resultCode == 1002) {
                if (SquareResourceManager.getInstance().findJoinedGroup(fragment.selectedGroup.id) == null) {
                    SquareResourceManager.getInstance().addJoinedGroup(fragment.selectedGroup.id);
                }
                ToastHelper.showNormal(BrothersApplication.instance, result.message);
            } else {
                ToastHelper.showNormal(BrothersApplication.instance,
                        BrothersApplication.getInstance().getString(2131231970));
            }
        } else {
            ToastHelper.showNormal(BrothersApplication.instance,
                    BrothersApplication.getInstance().getString(2131231970));
        }
        // The button is redrawn from the manager's joined set rather than from the result, so
        // every outcome leaves it matching the stored state.
        fragment.pendingHolder.progress.setVisibility(View.GONE);
        if (SquareResourceManager.getInstance().isJoined(fragment.selectedGroup.id)) {
            markJoined(fragment.pendingHolder);
        } else {
            markNotJoined(fragment.pendingHolder);
        }
        fragment.pendingHolder.joinContent.setVisibility(View.VISIBLE);
        fragment.adapter.setDataChanged(true);
    }

    /**
     * Changes nothing when the user is logged out, so the row keeps whatever it showed before.
     */
    static void markJoined(GroupViewHolder holder) {
        if (LoginManager.getInstance().isLoggedIn()) {
            holder.joinIcon.setVisibility(View.GONE);
            holder.joinText.setText(R.string.chat_success_button);
            holder.joinText.setTextColor(BrothersApplication.getInstance().getResources().getColor(R.color.white));
            holder.joinButton.setBackgroundResource(R.drawable.btn_round_finish);
        }
    }

    static void markNotJoined(GroupViewHolder holder) {
        holder.joinIcon.setVisibility(View.VISIBLE);
        holder.joinText.setText(R.string.join_chat_button);
        holder.joinText.setTextColor(BrothersApplication.getInstance().getResources()
                .getColor(R.color.title_bg_blue));
        holder.joinButton.setBackgroundResource(R.drawable.btn_apply_join_chat);
    }

    /**
     * Errors while dismissing the old dialog are printed and ignored, so a new dialog is still
     * created and shown.
     */
    static void showConfirmDialog(ResourceGroupFragment fragment) {
        if (fragment.progressDialog != null) {
            try {
                if (fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
                fragment.progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.progressDialog = new ConfirmDialog(fragment.mActivity);
        fragment.progressDialog.setMessage(BrothersApplication.getInstance().getString(2131231954));
        fragment.progressDialog.setConfirmText(BrothersApplication.getInstance().getString(2131231282));
        fragment.progressDialog.setCancelText(BrothersApplication.getInstance().getString(2131230835));
        fragment.progressDialog.setOnCancelListener(new DialogCancelListener(fragment));
        fragment.progressDialog.setConfirmListener(new DialogConfirmListener(fragment));
        fragment.progressDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onLoginCompleted(int result, int errorCode) {
        // Acts only after a login with errorCode 0 while a join row and group are pending. If the
        // group is already joined the row is marked; otherwise the cookie is rebuilt with the new
        // session and the join (action 1) is sent again.
        if (errorCode == 0 && pendingHolder != null && selectedGroup != null){
            if (SquareResourceManager.getInstance().isJoined(selectedGroup.id)) {
                markJoined(pendingHolder);
                ToastHelper.showNormal(BrothersApplication.instance,
                        BrothersApplication.getInstance().getString(R.string.join_success));
            } else {
                long groupId = selectedGroup.id;
                // Same format as the cookie built in onCreateView, e.g.
                // sessionid=abc;session_type=2;userid=123;clientoperationid=40.
                cookie = "sessionid=" + LoginManager.getInstance().getSessionId()
                        + ";session_type=2;userid=" + LoginManager.getInstance().getUserId()
                        + ";clientoperationid=40";
                applyJoin(groupId, 1, pendingHolder);
            }
        }
    }


    @Override
    public final void onJoinedGroupsChanged(int result){
        // The toast needs all three: the fragment resumed, result 1, and a MainFragmentActivity
        // host that is showing the resource group page.
        if (resumed && result == 1 && mActivity instanceof MainFragmentActivity) {
            if (((MainFragmentActivity)mActivity).isShowingResourceGroup())
                ToastHelper.showNormal(BrothersApplication.instance,
                        BrothersApplication.getInstance().getString(R.string.login_success_join_group));
        }
        // The list is refreshed for any result, so join buttons follow the new joined set.
        adapter.notifyDataSetChanged();
    }

}
