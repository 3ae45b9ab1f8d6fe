/*
 * Builds a two-tab screen: a category page and a dynamic group list, laid out in a ScrollLayout
 * and switched by either tab clicks or page swipes. onCreateView inflates and wires the views only
 * once per instance and keeps the root in mPageRoot. Each call still registers the square data
 * listeners and requests data. onResume registers the login and protocol callbacks, rebuilds the
 * empty view and decides whether the dynamic list reloads, using hasLoaded, the static needRefresh
 * and needReloadOnResume. Two flags in the "res_group_idx_tab" preferences decide whether the
 * first-install tip, the login tip and the join-group empty state appear.
 */
package com.cyvolio.downloadprovider.frame.trend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.friend.FriendManager;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.CommonSearchStyleTitleBar;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceDynGroupListView;
import com.cyvolio.downloadprovider.frame.square.ui.SquareView;
import com.cyvolio.downloadprovider.member.login.LoginCallback;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolCallback;
import com.cyvolio.downloadprovider.model.protocol.resgroup.ProtocolManager;
import com.cyvolio.downloadprovider.model.protocol.square.SquareDataManager;
import com.cyvolio.downloadprovider.model.protocol.square.SquareResourceItem;
import com.cyvolio.downloadprovider.resourcegroup.GroupListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Being a ProtocolCallback lets onStatusChanged receive status events from ProtocolManager between
 * onResume, which adds the callback, and onDestroy, which removes it.
 */
public class TrendFragment extends BaseFragment implements View.OnClickListener, ProtocolCallback {
    /**
     * hasLoaded belongs to each fragment instance, so a recreated fragment loads its first page.
     * needRefresh is static and outlives any single fragment instance.
     */
    private boolean hasLoaded = false;
    /**
     * Set by onStatusChanged on event code 2, possibly while no list is visible. It is consumed
     * and cleared by the next onResume of an instance that has already loaded.
     */
    private static boolean needRefresh = false;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    CommonSearchStyleTitleBar titleBar;
    private View contentLayout;
    private TextView categoryTab;
    private TextView dynamicTab;
    private ScrollLayout scrollLayout;
    private RelativeLayout firstInstallLayout;
    private TextView loginTipsView;
    private ImageView emptyIcon;
    private TextView emptyTitle;
    private TextView emptyDescription;
    private Button emptyButton;
    private View emptyView;
    /**
     * Tab index 0 is the category tab and 1 is the dynamic tab; the same numbers are used as
     * ScrollLayout page numbers in onTabSelected.
     */
    private int currentTab;
    SquareView squareView;
    ResourceDynGroupListView dynGroupListView;
    LinearLayout refreshTipLayout;
    TextView refreshTipText;
    /**
     * Guards showRefreshTip so that a tip already on screen is not restarted; it is reset by
     * clearRefreshTipShowing and in onDestroy.
     */
    boolean refreshTipShowing;
    View editorResourceLayout;
    LinearLayout editorResourceList;
    Animation tipInAnimation;

    Animation tipOutAnimation;
    private com.cyvolio.downloadprovider.member.login.LoginListener loginListener;
    private LoginCallback loginStateListener;
    private View friendResourceLayout;
    private LinearLayout friendGroupList;
    private View friendResourceMore;
    private View editorResourceMore;
    private View.OnClickListener clickListener;
    private ResourceDynGroupListView.OnRefreshCompletedCallback dynListListener;
    private com.cyvolio.downloadprovider.model.protocol.square.SquareDataListener friendDataListener;
    private com.cyvolio.downloadprovider.model.protocol.square.SquareDataListener editorDataListener;
    private EventListener messageCallback;
    private MessageHandler handler;

    /**
     * Once this flag is true, isJoinedGroup returns true for good, since nothing here resets it.
     * From then on updateEmptyView skips the join state (0), and updateTipsVisibility never shows
     * the first-install layout. commit writes synchronously before returning.
     */
    static void markJoinedGroup() {
        SharedPreferences spf = BrothersApplication.applicationInstance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = spf.edit();
        ed.putBoolean("is_joined_group", true);
        ed.commit();
    }

    /**
     * Does nothing when dataCount is 0 or less, so both tip views keep their prior state.
     * Otherwise the first-install layout wins when the user has not joined a group, the tip flag
     * is still set and the user is not logged in; the login tip is then hidden. The middle branch
     * hides the first-install layout and shows the login tip only when logged out. The last branch
     * is reached only when the user is logged in, has not joined, the tip is unseen and source is
     * 0. Example: logged in, not joined, tip unseen, source 1 gives both views GONE.
     */
    private void updateTipsVisibility(int dataCount, int source) {
        if (dataCount <= 0) {
            return;
        }
        if (!isJoinedGroup() && shouldShowFirstInstallTips() && !LoginManager.getInstance().isLogin()) {
            this.firstInstallLayout.setVisibility(View.VISIBLE);
        } else if (isJoinedGroup() || !shouldShowFirstInstallTips() || !LoginManager.getInstance().isLogin() || source != 0) {
            this.firstInstallLayout.setVisibility(View.GONE);
            if (!LoginManager.getInstance().isLogin()) {
                this.loginTipsView.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            this.firstInstallLayout.setVisibility(View.VISIBLE);
        }
        this.loginTipsView.setVisibility(View.GONE);
    }

    /**
     * Static pass-through to the private updateTipsVisibility, with the same early return when
     * dataCount is 0 or less.
     */
    static void updateTipsVisibilityOf(TrendFragment fragment, int dataCount, int source) {
        fragment.updateTipsVisibility(dataCount, source);
    }

    // Shows the refresh tip once until it has been hidden again
    static void showRefreshTip(TrendFragment fragment, String text) {
        // A second call while the tip is showing is dropped entirely, including its text.
        if (!fragment.refreshTipShowing) {
            fragment.refreshTipShowing = true;
            fragment.refreshTipText.setText(text);
            fragment.refreshTipLayout.startAnimation(fragment.tipInAnimation);
        }
    }

    /**
     * The listeners and the handler are created here, before any view exists, so that onCreateView
     * and onResume can register them straight away. The handler routes messages such as the
     * delayed page switch from onResume to messageCallback.
     */
    public TrendFragment() {
        this.currentTab = 0;
        this.categoryTab = null;
        this.dynamicTab = null;
        this.firstInstallLayout = null;
        this.dynGroupListView = null;
        this.loginTipsView = null;
        this.refreshTipShowing = false;
        // -1 matches no case in onClick, so the empty button does nothing until updateEmptyView
        // picks a state.
        this.emptyState = -1;
        this.needReloadOnResume = false;
        this.dynListListener = new TrendDynListListener(this);
        this.friendDataListener = new FriendResourceListener(this);
        this.editorDataListener = new EditorResourceListener(this);
        this.messageCallback = new TrendEventListener(this);
        this.handler = new MessageHandler(this.messageCallback);
    }

    /**
     * Holds 0 to 3 as set by updateEmptyView, one per empty-view variant; onClick uses it to
     * choose the empty button's action.
     */
    private int emptyState;
    /**
     * Set by reloadOnNextResume and cleared once onResume has acted on it; it is ignored on the
     * first resume and whenever needRefresh is also set.
     */
    boolean needReloadOnResume;

    static void showFriendResourcesOf(TrendFragment fragment, List friends) {
        fragment.showFriendResources(friends);
    }

    /**
     * Needs at least three items, otherwise nothing changes and the section keeps whatever it
     * showed before. It consumes the first three items from the caller's list, so the list must be
     * mutable. Example: a list of 5 shows items 0 to 2 and leaves 2 items behind.
     */
    private void showFriendResources(List<SquareResourceItem> friends) {
        if (friends != null && friends.size() > 2) {
            this.friendGroupList.removeAllViews();
            for (int i = 0; i < 3; i++) {
                View friendItem = LayoutInflater.from(BrothersApplication.applicationInstance).inflate(R.layout.square_friend_resource_item, null);
                ImageView icon = (ImageView) friendItem.findViewById(R.id.friend_resource_item_img);
                TextView friendName = (TextView) friendItem.findViewById(R.id.friend_resource_item_friend);
                TextView resName = (TextView) friendItem.findViewById(R.id.friend_resource_item_title);
                // Each pass removes the head, so the three passes take items 0, 1 and 2 in order;
                // the size check above guarantees all three removals succeed.
                SquareResourceItem itemData = friends.remove(0);
                this.imageLoader.displayImage(itemData.imageUrl, icon, this.options);
                resName.setText(itemData.title);
                friendName.setText(itemData.friendName);
                // Width 0 with weight 1 and wrap-content height splits the row evenly among
                // the three cells.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1.0f;
                friendItem.setLayoutParams(layoutParams);
                // Each cell gets its own listener bound to its item, so a click reports the
                // resource shown in that cell.
                friendItem.setOnClickListener(new FriendItemClickListener(this, itemData));
                this.friendGroupList.addView(friendItem);
            }
            this.friendResourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only restyles the tabs; onTabSelected also scrolls the page. Repeating the current tab is a
     * no-op. Values other than 0 or 1 are stored but leave the styling unchanged.
     */
    final void switchTab(int newTab) {
        if (this.currentTab != newTab) {
            this.currentTab = newTab;
            if (newTab == 0) {
                selectCategoryTab();
            } else if (newTab == 1) {
                this.dynamicTab.setSelected(true);
                // The selected tab uses 16 sp and the other uses 14 sp,
                // matching selectCategoryTab.
                this.dynamicTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                this.categoryTab.setSelected(false);
                this.categoryTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            }
        }
    }

    /**
     * Same three-cell layout as showFriendResources, reusing the friend item layout with the
     * friend-name line hidden. It also removes the first three items from the list it is given,
     * casting each from the raw List.
     */
    static void showEditorResources(TrendFragment fragment, List editors) {
        if (editors != null && editors.size() > 2) {
            fragment.editorResourceList.removeAllViews();
            for (int i = 0; i < 3; i++) {
                View editorItem = LayoutInflater.from(BrothersApplication.applicationInstance).inflate(R.layout.square_friend_resource_item, null);
                ImageView icon = (ImageView) editorItem.findViewById(R.id.friend_resource_item_img);
                TextView friendName = (TextView) editorItem.findViewById(R.id.friend_resource_item_friend);
                TextView resName = (TextView) editorItem.findViewById(R.id.friend_resource_item_title);
                SquareResourceItem itemData = (SquareResourceItem) editors.remove(0);
                fragment.imageLoader.displayImage(itemData.imageUrl, icon, fragment.options);
                resName.setText(itemData.title);
                friendName.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1.0f;
                editorItem.setLayoutParams(layoutParams);
                editorItem.setOnClickListener(new EditorItemClickListener(fragment, itemData));
                fragment.editorResourceList.addView(editorItem);
            }
            fragment.editorResourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed precedence: join prompt, then no network, then logged out, then empty
     * list. Example: offline and logged out gives state 1, because the network check comes first.
     * When no case matches (joined or tip seen, online, logged in, list not empty), the views and
     * emptyState keep their previous values.
     */
    final void updateEmptyView() {
        if (shouldShowFirstInstallTips() && !isJoinedGroup()) {
            this.emptyIcon.setImageResource(R.drawable.res_dyn_group_empty_icon);
            this.emptyTitle.setText(R.string.res_group_dyn_join_title);
            this.emptyDescription.setText(R.string.res_group_dyn_join_description);
            this.emptyButton.setText(R.string.res_group_dyn_join_btn);
            this.emptyState = 0;
        } else if (!NetworkUtil.isNetworkAvailable(this.mActivity)) {
            this.emptyIcon.setImageResource(R.drawable.res_dyn_no_network_bg);
            this.emptyTitle.setText(R.string.res_group_dyn_loding_fail);
            this.emptyDescription.setText(R.string.res_group_dyn_loding_fail_sec);
            this.emptyButton.setText(R.string.res_group_dyn_refresh);
            this.emptyState = 1;
        } else if (!LoginManager.getInstance().isLogin()) {
            this.emptyIcon.setImageResource(R.drawable.res_dyn_group_empty_login);
            this.emptyTitle.setText(R.string.res_group_dyn_login_tips);
            this.emptyDescription.setText(R.string.res_group_dyn_login_tips_sec);
            this.emptyButton.setText(R.string.res_group_dyn_login_btn);
            this.emptyState = 2;
        } else if (this.dynGroupListView.getListSize() == 0) {
            this.emptyIcon.setImageResource(R.drawable.list_new_empy_box);
            this.emptyTitle.setText(R.string.res_group_dyn_resource_empty);
            this.emptyDescription.setText(R.string.res_group_dyn_resource_empty_sec);
            this.emptyButton.setText(R.string.res_group_dyn_resource_empty_btn);
            this.emptyState = 3;
        }
    }

    /**
     * Despite its name it only refreshes the tip views with source 1; with that source the last
     * branch of updateTipsVisibility is never taken.
     */
    final void loadDynamicList() {
        updateTipsVisibility(this.dynGroupListView.getListSize(), 1);
    }

    /**
     * Always returns true; the reload itself happens in a later onResume.
     */
    static boolean reloadOnNextResume(TrendFragment fragment) {
        fragment.needReloadOnResume = true;
        return true;
    }

    /**
     * Does nothing unless the friend switch is on. When online, the response arrives through the
     * data listeners registered in onCreateView. When offline, the three bundled sample items are
     * shown directly instead.
     */
    final void requestSquareData() {
        if (FriendManager.getInstance().isFriendSwitchOn(getApplicationContext())) {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                SquareDataManager.getInstance().requestData(0);
            } else {
                // Offline: fall back to bundled sample items
                showFriendResources(buildSampleFriends());
            }
        }
    }

    static List<SquareResourceItem> buildSampleFriends() {
        List<SquareResourceItem> friendItems = new ArrayList();
        SquareResourceItem data1 = new SquareResourceItem();
        data1.friendName = "朋友的朋友";
        data1.title = "催眠大师";
        data1.imageUrl = "assets://friend_group_defult/cmds.jpg";
        SquareResourceItem data2 = new SquareResourceItem();
        data2.friendName = "朋友的朋友";
        data2.title = "超验骇客";
        data2.imageUrl = "assets://friend_group_defult/cyhk.jpg";
        SquareResourceItem data3 = new SquareResourceItem();
        data3.friendName = "朋友的朋友";
        data3.title = "白日焰火";
        data3.imageUrl = "assets://friend_group_defult/bryh.jpg";
        friendItems.add(data1);
        friendItems.add(data2);
        friendItems.add(data3);
        return friendItems;
    }

    private void selectCategoryTab() {
        this.categoryTab.setSelected(true);
        this.categoryTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        this.dynamicTab.setSelected(false);
        this.dynamicTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
    }

    /**
     * The key defaults to true, so the tip counts as unseen until markFirstInstallTipsShown writes
     * false.
     */
    private static boolean shouldShowFirstInstallTips() {
        SharedPreferences spf = BrothersApplication.applicationInstance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE);
        return spf.getBoolean("is_show_first_install_tips", true);
    }

    private static void markFirstInstallTipsShown() {
        SharedPreferences spf = BrothersApplication.applicationInstance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = spf.edit();
        ed.putBoolean("is_show_first_install_tips", false);
        ed.commit();
    }

    /**
     * The key defaults to false until markJoinedGroup writes true.
     */
    private static boolean isJoinedGroup() {
        return BrothersApplication.applicationInstance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE).getBoolean("is_joined_group", false);
    }

    /**
     * Only starts the out animation and leaves refreshTipShowing set. Because tipOutAnimation has
     * a 2500 ms start offset, the tip stays on screen for about 2.5 s before leaving.
     */
    static void hideRefreshTip(TrendFragment fragment) {
        if (fragment.refreshTipShowing) {
            fragment.refreshTipLayout.startAnimation(fragment.tipOutAnimation);
        }
    }

    static boolean clearRefreshTipShowing(TrendFragment fragment) {
        // This clears the showing state so the next showRefreshTip call can display the tip again. It
        // always returns false.
        fragment.refreshTipShowing = false;
        return false;
    }

    /**
     * The tab index is passed unchanged as the ScrollLayout page number.
     */
    public final void onTabSelected(int currentItem) {
        switchTab(currentItem);
        this.scrollLayout.scrollToPage(currentItem);
    }

    @Override
    public final void onStatusChanged(int eventCode, long timeCost) {
        // Only event code 2 matters; timeCost is ignored. The reload waits for the next onResume,
        // not the current screen.
        if (eventCode == 2) {
            needRefresh = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the group list also marks the tip as seen, so shouldShowFirstInstallTips
            // returns false from then on.
            case R.id.res_group_idx_first_install:
                GroupListActivity.launch(getApplicationContext());
                markFirstInstallTipsShown();
                this.firstInstallLayout.setVisibility(View.GONE);
                break;
            case R.id.res_dyn_group_login_tips:
                LoginManager.getInstance().login(this.mActivity, null, 1);
                break;
            case R.id.res_group_index_category:
                onTabSelected(0);
                break;
            case R.id.res_group_index_dynamic:
                onTabSelected(1);
                break;
            // The action follows the variant that updateEmptyView last chose. State -1 falls
            // through every branch and does nothing.
            case R.id.res_dyn_group_empty_btn:
                if (this.emptyState == 0) {
                    GroupListActivity.launch(getApplicationContext());
                    markFirstInstallTipsShown();
                } else if (this.emptyState == 1) {
                    // Retry after the no-network variant (state 1).
                    this.dynGroupListView.refreshData();
                } else if (this.emptyState == 2) {
                    LoginManager.getInstance().login(this.mActivity, null, 1);
                } else if (this.emptyState == 3) {
                    GroupListActivity.launch(getApplicationContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built once per fragment instance; later calls reuse mPageRoot and skip all of
        // this wiring.
        if (this.mPageRoot == null) {
            this.mPageRoot = (ViewGroup) inflater.inflate(R.layout.res_group_index, container, false);
            this.loginListener = new TrendLoginListener(this);
            this.loginStateListener = new TrendLoginCallback(this);
            // The cast requires the host activity to be a BaseActivity; the list and the square
            // view share its loader and options.
            this.imageLoader = ((BaseActivity) getActivity()).imageLoader;
            this.options = ((BaseActivity) getActivity()).options;
            this.clickListener = new TitleBarClickListener(this);
            this.titleBar = (CommonSearchStyleTitleBar) findViewById(R.id.trend_titlebar);
            this.titleBar.leftButton.setImageResource(R.drawable.common_website_icon_selector);
            this.titleBar.leftButton.setOnClickListener(this.clickListener);
            this.titleBar.editButton.setOnClickListener(this.clickListener);
            this.titleBar.qrCodeButton.setOnClickListener(this.clickListener);
            this.titleBar.downloadEntrance.setVisibility(View.VISIBLE);
            this.titleBar.downloadEntrance.setOnClickListener(this.clickListener);
            this.contentLayout = findViewById(R.id.res_group_content_layout);
            this.categoryTab = (TextView) findViewById(R.id.res_group_index_category);
            this.dynamicTab = (TextView) findViewById(R.id.res_group_index_dynamic);
            this.scrollLayout = (ScrollLayout) findViewById(R.id.res_group_idx_srcol_ly);
            this.firstInstallLayout = (RelativeLayout) findViewById(R.id.res_group_idx_first_install);
            this.dynGroupListView = (ResourceDynGroupListView) findViewById(R.id.res_dyn_group_list_view);
            this.loginTipsView = (TextView) findViewById(R.id.res_dyn_group_login_tips);
            this.refreshTipLayout = (LinearLayout) findViewById(R.id.res_dyn_group_refresh_tip_ly);
            this.refreshTipText = (TextView) findViewById(R.id.res_dyn_group_refresh_tip_text);
            // Inflated without a parent because setEmptyView below hands it to the list, which
            // shows it when there is no data.
            this.emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.res_dyn_group_empty, null);
            this.emptyIcon = (ImageView) this.emptyView.findViewById(R.id.res_dyn_group_empty_img);
            this.emptyTitle = (TextView) this.emptyView.findViewById(R.id.res_dyn_group_empty_text);
            this.emptyDescription = (TextView) this.emptyView.findViewById(R.id.res_dyn_group_empty_text_sec);
            this.emptyButton = (Button) this.emptyView.findViewById(R.id.res_dyn_group_empty_btn);
            this.friendResourceLayout = findViewById(R.id.square_friend_resource_fl);
            this.friendResourceMore = findViewById(R.id.square_friend_resource_more);
            this.friendGroupList = (LinearLayout) findViewById(R.id.square_friend_group_listview);
            this.editorResourceLayout = findViewById(R.id.square_editor_resource_fl);
            this.editorResourceMore = findViewById(R.id.square_editor_resource_more);
            this.editorResourceList = (LinearLayout) findViewById(R.id.square_editor_resource_listview);
            this.dynGroupListView.setEmptyView(this.emptyView);
            this.squareView = (SquareView) findViewById(R.id.res_group_idx_square_view);
            this.dynGroupListView.setImageLoader(this.imageLoader);
            this.dynGroupListView.setOptions(this.options);
            this.squareView.setImageLoader(this.imageLoader);
            this.squareView.setDisplayImageOptions(this.options);
            this.scrollLayout.setOnPageChangeListener(new TabPageChangeListener(this));
            selectCategoryTab();
            this.categoryTab.setOnClickListener(this);
            this.dynamicTab.setOnClickListener(this);
            this.firstInstallLayout.setOnClickListener(this);
            this.loginTipsView.setOnClickListener(this);
            this.emptyButton.setOnClickListener(this);
            this.dynGroupListView.setOnRefreshCompletedCallback(this.dynListListener);
            this.friendResourceMore.setOnClickListener(new FriendMoreClickListener(this));
            this.editorResourceMore.setOnClickListener(new EditorMoreClickListener(this));
            this.tipInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.thunder_tip_top_in);
            this.tipInAnimation.setAnimationListener(new TipInAnimationListener(this));
            this.tipOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.thunder_tip_top_out);
            // Keeps the refresh tip visible for 2500 ms after hideRefreshTip starts the out
            // animation.
            this.tipOutAnimation.setStartOffset(2500);
            this.tipOutAnimation.setAnimationListener(new TipOutAnimationListener(this));
        }
        // These run on every onCreateView call, not just the first. The listeners are registered
        // before the requests so that the responses reach them.
        SquareDataManager.getInstance().addDataListener(this.friendDataListener);
        SquareDataManager.getInstance().addDataListener(this.editorDataListener);
        requestSquareData();
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // Request type 1 is made only when online and, unlike type 0, has no offline fallback.
            SquareDataManager.getInstance().requestData(1);
        }
        // The cached root may still be attached to a previous parent
        ViewParent parent = this.mPageRoot.getParent();
        // When the fragment's view is recreated, the cached root may still belong to the old
        // container; returning it while it is still attached would fail when the new container
        // adds it.
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this.mPageRoot);
        }
        return this.mPageRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The running animation is cancelled and cleared before the layout is hidden, and the flag
        // is reset so a later showRefreshTip is not blocked.
        if (this.refreshTipLayout.getAnimation() != null) {
            this.refreshTipLayout.getAnimation().cancel();
            this.refreshTipLayout.clearAnimation();
        }
        this.refreshTipLayout.setVisibility(View.INVISIBLE);
        this.refreshTipShowing = false;
        SquareDataManager.getInstance().release();
        // These removals balance the additions made in onResume.
        LoginManager.getInstance().removeLoginListener(this.loginListener);
        LoginManager.getInstance().removeLoginCallback(this.loginStateListener);
        ProtocolManager.getInstance().removeCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the search and the download animation that the end of onResume starts again.
        this.titleBar.stopSearch();
        this.titleBar.stopDownloadAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginManager.getInstance().addLoginListener(this.loginListener);
        LoginManager.getInstance().addLoginCallback(this.loginStateListener);
        ProtocolManager.getInstance().addCallback(this);
        updateEmptyView();
        this.squareView.refreshIfChanged();
        // The first resume of this instance loads the first page. Later resumes load again only
        // when one of the two flags is set.
        if (hasLoaded) {
            if (needRefresh) {
                // Allowing pull from the start and calling setRefreshing shows the pull-to-refresh
                // header and starts a refresh from the top.
                this.dynGroupListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                this.dynGroupListView.setRefreshing();
                needRefresh = false;
            } else if (this.needReloadOnResume) {
                // When logged in, the user's cached list is shown first. Then a refresh starts
                // without the library's scroll to the header, and the square data is requested
                // again. When logged out, only the tip views are updated.
                if (LoginManager.getInstance().isLogin()) {
                    this.dynGroupListView.loadCachedData(LoginManager.getInstance().getUserId());
                    this.dynGroupListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
                    this.dynGroupListView.setRefreshing(false);
                    requestSquareData();
                } else {
                    loadDynamicList();
                }
                this.needReloadOnResume = false;
            }
        } else {
            // The first resume of this instance always loads, whatever the flags say.
            this.dynGroupListView.refreshData();
            hasLoaded = true;
        }
        // getExtras must not return null here. The key "resource_fragment_type" defaults to -1,
        // meaning no page was requested.
        Bundle extras = getExtras();
        int page = extras.getInt("resource_fragment_type", -1);
        if (page != -1) {
            // Switch to the requested page after a short delay
            Message msg = this.handler.obtainMessage(1000, page, -1, null);
            this.handler.sendMessageDelayed(msg, 500);
            extras.clear();
        }
        // Started on every resume and stopped again in onPause.
        this.titleBar.startSearch();
        this.titleBar.startDownloadAnimation();
    }
}
