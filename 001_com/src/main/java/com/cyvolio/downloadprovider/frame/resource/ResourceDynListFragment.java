/*
 * Shows the resource-group activity list in a tab and keeps tips, the empty view and refreshes in
 * line with login and group state. Two flags persist in the "res_group_idx_tab" preferences:
 * whether first-install tips may show (default true) and whether a group was joined (default
 * false). onStatusChanged sets a static in-memory join flag, and onResume consumes it to trigger a
 * pull refresh. Login and protocol callbacks are registered on resume and removed on destroy.
 * updateEmptyView selects one of four empty states, and onClick on the empty button acts according
 * to that state.
 */
package com.cyvolio.downloadprovider.frame.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceDynGroupListView;
import com.cyvolio.downloadprovider.member.login.LoginCallback;
import com.cyvolio.downloadprovider.member.login.LoginListener;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolCallback;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolManager;
import com.cyvolio.downloadprovider.resourcegroup.GroupListActivity;
import com.cyvolio.downloadprovider.util.NetworkUtil;

public class ResourceDynListFragment extends BaseFragment implements View.OnClickListener, ProtocolCallback {
    private boolean firstResume = false;
    RelativeLayout firstInstallTips = null;
    ResourceDynGroupListView groupListView = null;
    TextView loginTips = null;
    LinearLayout refreshTipLayout;
    TextView refreshTipText;
    boolean refreshTipShowing = false;
    Animation showAnimation;
    private Animation hideAnimation;

    private View emptyView;
    private TextView emptyTitle;
    private TextView emptyDescription;
    private Button emptyButton;
    private ImageView emptyImage;
    /**
     * -1 until updateEmptyView first picks a state; 0 join prompt, 1 no network, 2 logged out, 3
     * no content. With -1 the empty button does nothing.
     */
    private int emptyState = -1;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private LoginListener loginStateListener;
    private LoginCallback loginCallback;

    boolean needRefresh = false;
    /**
     * Static so a join reported through onStatusChanged is still visible when this fragment's
     * onResume runs.
     */
    private static boolean joinedGroup = false;
    private TabSwitchListener listener = null;
    private ResourceDynGroupListView.OnRefreshCompletedCallback pullToRefreshListener = new DynListRefreshListener(this);

    static void markGroupJoined() {
        // commit writes synchronously, so isJoinedGroup reads true right after this returns.
        SharedPreferences.Editor editor = BrothersApplication.instance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_joined_group", true);
        editor.commit();
    }

    // Shows either the first-install tips or the login tips once the list has items.
    static void updateTipsVisibility(ResourceDynListFragment fragment, int itemCount, int groupCount) {
        // With no items nothing changes. First-install tips show only when no group was joined and
        // the tips were not dismissed, and the user is either logged out or logged in with zero
        // groups. Login tips then stay hidden; otherwise login tips show only when logged out.
        if (itemCount > 0) {
            if (!isJoinedGroup() && isShowFirstInstallTips() && !LoginManager.getInstance().isLoggedIn()) {
                fragment.firstInstallTips.setVisibility(View.VISIBLE);
            } else if (!isJoinedGroup() && isShowFirstInstallTips() && LoginManager.getInstance().isLoggedIn()
                    && groupCount == 0) {
                fragment.firstInstallTips.setVisibility(View.VISIBLE);
            } else {
                fragment.firstInstallTips.setVisibility(View.GONE);
                if (!LoginManager.getInstance().isLoggedIn()) {
                    fragment.loginTips.setVisibility(View.VISIBLE);
                    return;
                }
            }
            fragment.loginTips.setVisibility(View.GONE);
        }
    }

    static void showRefreshTip(ResourceDynListFragment fragment, String text) {
        // Ignored while a tip is already showing, so the slide-in animation does not restart;
        // clearRefreshTipShowing resets the flag.
        if (!fragment.refreshTipShowing) {
            fragment.refreshTipShowing = true;
            fragment.refreshTipText.setText(text);
            fragment.refreshTipLayout.startAnimation(fragment.showAnimation);
        }
    }

    static boolean markNeedRefresh(ResourceDynListFragment fragment) {
        // Always returns true after flagging a refresh, so onResume reloads on the next resume.
        fragment.needRefresh = true;
        return true;
    }

    static boolean clearRefreshTipShowing(ResourceDynListFragment fragment) {
        // Always returns false after clearing the flag.
        fragment.refreshTipShowing = false;
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built once and reused; later calls return the same root.
        if (mPageRoot == null) {
            mPageRoot = (ViewGroup) inflater.inflate(R.layout.res_group_dyn_tab, container, false);
            loginStateListener = new DynListLoginListener(this);
            loginCallback = new DynListLoginCallback(this);
            imageLoader = ((BaseActivity) getActivity()).imageLoader;
            displayOptions = ((BaseActivity) getActivity()).options;
            firstInstallTips = (RelativeLayout) findViewById(R.id.res_group_idx_first_install);
            groupListView = (ResourceDynGroupListView) findViewById(R.id.res_dyn_group_list_view);
            loginTips = (TextView) findViewById(R.id.res_dyn_group_login_tips);
            refreshTipLayout = (LinearLayout) findViewById(R.id.res_dyn_group_refresh_tip_ly);
            refreshTipText = (TextView) findViewById(R.id.res_dyn_group_refresh_tip_text);
            emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.res_dyn_group_empty, null);
            emptyImage = (ImageView) emptyView.findViewById(R.id.res_dyn_group_empty_img);
            emptyTitle = (TextView) emptyView.findViewById(R.id.res_dyn_group_empty_text);
            emptyDescription = (TextView) emptyView.findViewById(R.id.res_dyn_group_empty_text_sec);
            emptyButton = (Button) emptyView.findViewById(R.id.res_dyn_group_empty_btn);
            groupListView.setEmptyView(emptyView);
            groupListView.setImageLoader(imageLoader);
            groupListView.setOptions(displayOptions);
            firstInstallTips.setOnClickListener(this);
            loginTips.setOnClickListener(this);
            emptyButton.setOnClickListener(this);
            groupListView.setOnRefreshCompletedCallback(pullToRefreshListener);
            showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.thunder_tip_top_in);
            showAnimation.setAnimationListener(new RefreshTipInListener(this));
            hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.thunder_tip_top_out);
            // The slide-out waits 2500 ms after it starts, so the tip stays readable for about 2.5
            // seconds.
            hideAnimation.setStartOffset(2500);
            hideAnimation.setAnimationListener(new RefreshTipOutListener(this));
        }
        ViewParent parent = mPageRoot.getParent();
        // A view can have only one parent, so the cached root is detached from any earlier
        // container before the framework adds it again.
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(mPageRoot);
        }
        return mPageRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume; removal happens only in onDestroy.
        LoginManager.getInstance().registerLoginListener(loginStateListener);
        LoginManager.getInstance().registerLoginCallback(loginCallback);
        ProtocolManager.getInstance().addCallback(this);
        updateEmptyView();
        hideRefreshTip();
        // Priority order: the first resume always loads; later, a recorded join triggers a pull
        // refresh; otherwise a pending needRefresh reloads. Each branch clears its own flag so it
        // runs once.
        if (!firstResume) {
            groupListView.refreshData();
            firstResume = true;
        } else if (joinedGroup) {
            groupListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            groupListView.setRefreshing();
            joinedGroup = false;
        } else if (needRefresh) {
            // Logged in: cached data for the user is shown at once, then fresh data is requested.
            // Logged out: the list is emptied.
            if (LoginManager.getInstance().isLoggedIn()) {
                groupListView.loadCachedData(LoginManager.getInstance().getUserId());
                groupListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                groupListView.refreshData();
            } else {
                groupListView.clearList();
                groupListView.refreshAdapter();
            }
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().removeLoginListener(loginStateListener);
        LoginManager.getInstance().removeLoginCallback(loginCallback);
        ProtocolManager.getInstance().removeCallback(this);
    }

    public final void setListener(TabSwitchListener listener) {
        this.listener = listener;
    }

    final void updateEmptyView() {
        // States are checked in priority order. If none applies (tips dismissed or joined, online,
        // logged in, list not empty) emptyState and the texts keep their previous values.
        if (isShowFirstInstallTips() && !isJoinedGroup()) {
            emptyImage.setImageResource(R.drawable.res_content_empty);
            emptyTitle.setText(R.string.res_group_dyn_join_title);
            emptyDescription.setText(R.string.res_group_dyn_join_description);
            emptyButton.setText(R.string.res_group_dyn_join_btn);
            emptyState = 0;
        } else if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            emptyImage.setImageResource(R.drawable.res_dyn_no_network_bg);
            emptyTitle.setText(R.string.res_group_dyn_loding_fail);
            emptyDescription.setText(R.string.res_group_dyn_loding_fail_sec);
            emptyButton.setText(R.string.res_group_dyn_refresh);
            emptyState = 1;
        } else if (!LoginManager.getInstance().isLoggedIn()) {
            emptyImage.setImageResource(R.drawable.res_dyn_group_empty_icon);
            emptyTitle.setText(R.string.res_group_dyn_login_tips);
            emptyDescription.setText(R.string.res_group_dyn_login_tips_sec);
            emptyButton.setText(R.string.res_group_dyn_login_btn);
            emptyState = 2;
            // Pull-to-refresh is disabled while logged out.
            groupListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (groupListView.getListSize() == 0) {
            emptyImage.setImageResource(R.drawable.res_content_empty);
            emptyTitle.setText(R.string.res_group_dyn_resource_empty);
            emptyDescription.setText(R.string.res_group_dyn_resource_empty_sec);
            emptyButton.setText(R.string.res_group_dyn_resource_empty_btn);
            emptyState = 3;
        }
    }

    @Override
    public final void onStatusChanged(int resultCode, long resourceId) {
        // Only result code 2 with a non-zero resource id counts as a join.
        if (resultCode == 2 && resourceId != 0) {
            joinedGroup = true;
        }
    }

    static boolean isShowFirstInstallTips() {
        SharedPreferences sharedPref = BrothersApplication.instance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE);
        // Defaults to true, so tips show until markFirstInstallTipsShown stores false.
        return sharedPref.getBoolean("is_show_first_install_tips", true);
    }

    static boolean isJoinedGroup() {
        SharedPreferences sharedPref = BrothersApplication.instance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("is_joined_group", false);
    }

    private static void markFirstInstallTipsShown() {
        SharedPreferences sharedPref = BrothersApplication.instance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putBoolean("is_show_first_install_tips", false);
        edit.commit();
    }

    final void hideRefreshTip() {
        // Only a tip that is showing is animated out, so a hidden tip is never slid out again.
        if (refreshTipShowing) {
            refreshTipLayout.startAnimation(hideAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.res_group_idx_first_install:
                GroupListActivity.start(getApplicationContext());
                // The dismissal is persisted so isShowFirstInstallTips returns false from now on.
                markFirstInstallTipsShown();
                firstInstallTips.setVisibility(View.GONE);
                break;
            case R.id.res_dyn_group_login_tips:
                LoginManager.getInstance().startLogin(mActivity, null, 1);
                break;
            case R.id.res_dyn_group_empty_btn:
                // The action follows the state updateEmptyView last chose: switch to the add-group
                // tab and dismiss the tips, retry loading, start login, or switch tab.
                if (emptyState == 0) {
                    if (listener != null) {
                        listener.onTabSwitch("addGroup");
                    }
                    markFirstInstallTipsShown();
                } else if (emptyState == 1) {
                    groupListView.refreshData();
                } else if (emptyState == 2) {
                    LoginManager.getInstance().startLogin(mActivity, null, 1);
                } else if (emptyState == 3) {
                    if (listener != null) {
                        listener.onTabSwitch("addGroup");
                    }
                }
                break;
        }
    }
}
