/*
 * Hosts a tabbed pager whose pages, titles and tags come from the shared DynamicConfig singleton,
 * rebuilt in onCreate before the base class is created. Red-point data from DynamicViewModel is
 * counted by RedPointCounter and shown as dots, a live marker or a count on the tabs tagged
 * "follow" and "message". When the page is selected, DynamicRedPointManager flags and the login
 * state pick the tab to show. While resumed, the title bar's search hint rotates on a timer. A
 * touch listener installed on MainTabActivity turns vertical swipes into local broadcasts that the
 * fragment's own receiver uses to hide or show the header through ScrollState, alongside
 * full-screen enter and exit broadcasts.
 */
package com.cyvolio.downloadprovider.dynamic;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.common.commonutil.CollectionUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.download.floatwindow.FloatWindowState;
import com.cyvolio.downloadprovider.dynamic.viewmodel.DynamicViewModel;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.frame.BaseViewPagerFragment;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.PageFragmentAdapter;
import com.cyvolio.downloadprovider.homepage.follow.ui.FollowTabFragment;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.base.LoginChecker;
import com.cyvolio.downloadprovider.member.login.base.LoginListener;
import com.cyvolio.downloadprovider.member.login.base.LogoutListener;
import com.cyvolio.downloadprovider.personal.message.MessageCallback;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.util.BadgeHelper;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterManager;
import com.cyvolio.downloadprovider.search.data.HotTopicManager;
import com.cyvolio.downloadprovider.search.ui.widget.HomeTitleBar;
import com.cyvolio.downloadprovider.search.util.SearchLauncher;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.util.StatusBarHelper;
import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseViewPagerFragment {
    /**
     * Static, so it is shared by every instance in the process: only the first onPageSelected call
     * uses the login-based tab choice, and that call sets it to false.
     */
    private static boolean isFirstSelect = true;
    /**
     * Created in onActivityCreated and handed to MainTabActivity, which feeds it touch events; it
     * never consumes them and only sends move-up or move-down broadcasts.
     */
    public MainTabActivity.TabClickListener tabClickListener;
    View rootView;
    HomeTitleBar titleBar;
    /**
     * Reposts itself every 2600 ms; onResume starts it and onPause removes it, so it only runs
     * while the fragment is resumed.
     */
    Runnable hintRunnable;
    String hintText;
    /**
     * Registered in onCreate for four local actions and unregistered in onDestroy.
     */
    private BroadcastReceiver fullScreenReceiver;
    View titleLayout;
    private View tabSpace;
    /**
     * Process-wide singleton; onCreate clears and refills its tab lists, so every instance sees
     * the same tab arrays.
     */
    DynamicConfig config;
    private DynamicViewModel viewModel;
    /**
     * 2 when anything is living, 1 when there are follow points, otherwise 0; written to tab index
     * 1 of the config.
     */
    private int redPointType;
    private int hasRedPoint;
    /**
     * Holds the third argument of updateRedPointType when positive, otherwise 0; written to tab
     * index 0 of the config.
     */
    private int followPoint;
    /**
     * Holds the header, full-screen, animation and move-up flags read by the touch listener and
     * the receiver; its views are attached in onViewCreated.
     */
    ScrollState scrollState;
    Handler handler;
    private LoginListener loginListener;
    private final LogoutListener logoutListener;

    /**
     * Living outranks follow points when picking the type: followCount 3 with hasLiving 1 gives 2,
     * with hasLiving 0 gives 1. A third argument of 5 stores 5 and sets hasRedPoint to 1; zero or
     * a negative value stores 0 for both.
     */
    private void updateRedPointType(int followCount, int hasLiving, int followPoint) {
        if (hasLiving > 0) {
            this.redPointType = 2;
        } else if (followCount > 0) {
            this.redPointType = 1;
        } else {
            this.redPointType = 0;
        }
        if (followPoint > 0) {
            this.followPoint = followPoint;
            this.hasRedPoint = 1;
        } else {
            this.hasRedPoint = 0;
            this.followPoint = 0;
        }
        new StringBuilder("mFollowFragmentRedPointType:").append(this.redPointType);
        // Indices are positional, not looked up by tag: index 0 gets the stored count and index 1
        // gets the type code.
        this.config.setTabPointCount(0, this.followPoint);
        this.config.setTabPointCount(1, this.redPointType);
    }

    @Override
    protected final Class<?>[] getTabClasses() {
        // Reads the array built in onCreate; it is empty until onCreate has filled it.
        return this.config.tabClassArray;
    }

    @Override
    protected final String[] getTabTitles() {
        return this.config.tabTitleArray;
    }

    @Override
    protected final List<Bundle> getTabArguments() {
        // One null bundle per tab, so the list has exactly as many slots as tabClassArray;
        // onUserVisible may later replace slot 0 through the adapter.
        List<Bundle> mArgumentList = new ArrayList();
        int pageCount = this.config.tabClassArray.length;
        for (int i = 0; i < pageCount; i++) {
            mArgumentList.add(null);
        }
        return mArgumentList;
    }

    @Override
    protected final PagerSlidingTabStrip.Mode getTabMode() {
        return PagerSlidingTabStrip.Mode.SLOID_TABS;
    }

    @Override
    protected final int getDefaultTabIndex() {
        return super.getDefaultTabIndex();
    }

    /**
     * tabTags is filled in the same loop as tabClassArray, so a position that is valid for the
     * pager gives that page's tag; a larger position throws IndexOutOfBoundsException.
     */
    final String getTabTag(int position) {
        return this.config.tabTags.get(position);
    }

    @Override
    protected final void onTabPageScrollStateChanged(int position) {
        super.onTabPageScrollStateChanged(position);
    }

    @Override
    protected final void onTabPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onTabPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    protected final void onTabPageSelected(int position) {
        super.onTabPageSelected(position);
        // With false, refreshMessageCenter returns without refreshing, so swiping between tabs
        // does not refresh the message center.
        refreshMessageCenter(false);
    }

    @Override
    public final void setCurrentTab(int position) {
        super.setCurrentTab(position);
    }

    @Override
    public void onMainTabClick(boolean isSameTabClick) {
        super.onMainTabClick(isSameTabClick);
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        refreshMessageCenter(true);
        new StringBuilder("toChoiceFragment-->").append(isFirstSelect).append("--").append(DynamicRedPointManager.hasNewMessage).append("--").append(DynamicRedPointManager.hasNewFollow);
        // First selection: logged out opens tab 1; otherwise a new message opens tab 0, a new
        // follow opens tab 1, and no flag opens tab 0.
        if (isFirstSelect) {
            LoginHelper.getInstance();
            if (!LoginChecker.isLoggedIn()) {
                setCurrentTab(1);
            } else if (DynamicRedPointManager.hasNewMessage) {
                setCurrentTab(0);
            } else if (DynamicRedPointManager.hasNewFollow) {
                setCurrentTab(1);
            } else {
                setCurrentTab(0);
            }
        } else if (DynamicRedPointManager.hasNewMessage && !DynamicRedPointManager.hasNewFollow) {
            setCurrentTab(0);
        } else if (DynamicRedPointManager.hasNewFollow && !DynamicRedPointManager.hasNewMessage) {
            setCurrentTab(1);
        }
        // The follow point is shown from the flag, then both flags are cleared so they steer at
        // most one selection.
        DynamicConfig.getInstance().setTabPointVisible(1, DynamicRedPointManager.hasNewFollow);
        DynamicRedPointManager.hasNewFollow = false;
        DynamicRedPointManager.hasNewMessage = false;
        isFirstSelect = false;
    }

    @Override
    public void onUserVisible(boolean isFirstTime, boolean isForce) {
        super.onUserVisible(isFirstTime, isForce);
        // The extras are cleared before use so that a later visibility change does not deliver the
        // same bundle again.
        Bundle extras = getExtras();
        if (extras != null) {
            BasePageFragment homeTabFragment;
            setExtras(null);
            new StringBuilder("extras key-").append(extras.toString());
            // A message-center dispatch forces tab 0 and gives the bundle to page 0, or to the
            // adapter slot if that page does not exist yet.
            if (extras.containsKey("message_center_dispatch_info")) {
                super.setCurrentTab(0);
                homeTabFragment = getPageFragment(0);
                if (homeTabFragment != null) {
                    homeTabFragment.setExtras(extras);
                } else if (this.pagerAdapter != null) {
                    // the first page is not created yet, so its extras are kept in the adapter
                    ((PageFragmentAdapter) this.pagerAdapter).argumentList.set(0, extras);
                }
            }
            // Whatever page is current also receives the bundle, whether or not the dispatch key
            // was present.
            homeTabFragment = getCurrentFragment();
            if (homeTabFragment != null) {
                homeTabFragment.setExtras(extras);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each call here undoes a registration made in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.fullScreenReceiver);
        LoginHelper.getInstance().removeLoginListener(this.loginListener);
        LoginHelper.getInstance().removeLogoutListener(this.logoutListener);
    }

    /**
     * Both listeners are built here so that they exist before onCreate registers them; each only
     * brings the header back, the login one only after a successful login.
     */
    public DynamicFragment() {
        this.config = DynamicConfig.getInstance();
        this.viewModel = DynamicViewModel.getInstance();
        this.redPointType = 0;
        this.hasRedPoint = 0;
        this.followPoint = 0;
        this.scrollState = new ScrollState();
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                return true;
            }
        });
        this.logoutListener = new LogoutListener() {
            @Override
            public final void onLogout() {
                DynamicFragment.this.scrollState.showHeader();
            }
        };
        this.loginListener = new LoginListener() {
            @Override
            public final void onLoginCompleted(boolean isSuccess, int loginResult, boolean isRegister) {
                if (isSuccess) {
                    DynamicFragment.this.scrollState.showHeader();
                }
            }
        };
    }

    /**
     * Refreshes only when forced and logged in, passing no callback, so the result is not observed
     * here.
     */
    private static void refreshMessageCenter(boolean isForce) {
        if (isForce) {
            LoginHelper.getInstance();
            if (LoginChecker.isLoggedIn()) {
                MessageCenterManager.getInstance().refresh((MessageCallback) null);
            }
        }
    }

    @Override
    public void onUserInvisible(boolean isFirstTime) {
        super.onUserInvisible(isFirstTime);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_fragment, container, false);
        initViews(this.rootView);
        this.rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Returning isFullScreen makes the root consume touches that reach it while in
                // full screen and pass them on otherwise.
                return DynamicFragment.this.scrollState.isFullScreen;
            }
        });
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tab arrays are rebuilt before super.onCreate is called, so they are complete before
        // the base class sets up its pages.
        DynamicConfig dynamicConfig = this.config;
        // Clearing first keeps the shared singleton from collecting duplicate entries when
        // onCreate runs again.
        dynamicConfig.tabInfos.clear();
        dynamicConfig.tabClasses.clear();
        dynamicConfig.tabTitles.clear();
        dynamicConfig.tabTags.clear();
        dynamicConfig.tabPointFlags.clear();
        dynamicConfig.tabPointCounts.clear();
        dynamicConfig.tabInfos.addAll(DynamicConfig.loadTabInfos());
        // When no tab infos load, the loop is skipped and both arrays below end up with length
        // zero.
        if (!CollectionUtil.isEmpty(dynamicConfig.tabInfos)) {
            // keep only the tabs that have a known fragment class
            List<DynamicTabConfig.TabInfo> availableTabs = new ArrayList();
            for (DynamicTabConfig.TabInfo tabInfo : dynamicConfig.tabInfos) {
                // Tags without a class in tabClassMap are dropped; three loaded infos with one
                // unknown tag give arrays of length two. Each kept tab adds one entry at the same
                // index to all five parallel lists.
                Class<?> tabClass = (Class) DynamicConfig.tabClassMap.get(tabInfo.tag);
                if (tabClass != null) {
                    String title = tabInfo.title;
                    String tag = tabInfo.tag;
                    dynamicConfig.tabClasses.add(tabClass);
                    dynamicConfig.tabTitles.add(title);
                    dynamicConfig.tabTags.add(tag);
                    dynamicConfig.tabPointFlags.add(Boolean.valueOf(false));
                    dynamicConfig.tabPointCounts.add(Integer.valueOf(0));
                    availableTabs.add(tabInfo);
                }
            }
            // tabInfos is replaced by the filtered list so that it lines up index for index with
            // the other lists.
            dynamicConfig.tabInfos = availableTabs;
        }
        dynamicConfig.tabClassArray = new Class[dynamicConfig.tabClasses.size()];
        dynamicConfig.tabTitleArray = new String[dynamicConfig.tabClasses.size()];
        dynamicConfig.tabClasses.toArray(dynamicConfig.tabClassArray);
        dynamicConfig.tabTitles.toArray(dynamicConfig.tabTitleArray);
        super.onCreate(savedInstanceState);
        this.fullScreenReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action_enter_full_screen_mode".equals(action)) {
                    // Each action is ignored until the root view, pager and title layout exist.
                    if (DynamicFragment.this.rootView != null && DynamicFragment.this.viewPager != null && DynamicFragment.this.titleLayout != null) {
                        ScrollState scrollState = DynamicFragment.this.scrollState;
                        // The header is reset only when scrolling is enabled, but paging is turned
                        // off and the title is hidden in both cases.
                        if (scrollState.isEnabled) {
                            scrollState.isFullScreen = true;
                            scrollState.placeholderView.setVisibility(View.GONE);
                            scrollState.headerView.setTranslationY(0.0f);
                            scrollState.updateOffset(0);
                        }
                        DynamicFragment.this.viewPager.setScrollble(false);
                        DynamicFragment.this.titleLayout.setVisibility(View.GONE);
                    }
                } else if ("action_exit_full_screen_mode".equals(action)) {
                    if (DynamicFragment.this.rootView != null && DynamicFragment.this.viewPager != null && DynamicFragment.this.titleLayout != null) {
                        // Reverses the enter branch: header state is restored through ScrollState,
                        // paging is turned back on and the title is shown again.
                        DynamicFragment.this.scrollState.exitFullScreen();
                        DynamicFragment.this.viewPager.setScrollble(true);
                        DynamicFragment.this.titleLayout.setVisibility(View.VISIBLE);
                    }
                } else if ("dynamic_action_move_up".equals(action)) {
                    ScrollState state = DynamicFragment.this.scrollState;
                    if (state.isEnabled) {
                        state.hideHeader(false);
                        // The touch listener also flips isMovedUp after sending this action, so
                        // both paths leave it set to true.
                        state.isMovedUp = true;
                    }
                } else if ("dynamic_action_move_down".equals(action)) {
                    DynamicFragment.this.scrollState.showHeader();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_enter_full_screen_mode");
        filter.addAction("action_exit_full_screen_mode");
        filter.addAction("dynamic_action_move_up");
        filter.addAction("dynamic_action_move_down");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.fullScreenReceiver, filter);
        DynamicViewModel dynamicViewModel = this.viewModel;
        // Each change is counted again from the full list; a null list is ignored.
        dynamicViewModel.redPointData.observe(this, new Observer() {
            @Override
            public final void onChanged(@Nullable Object o) {
                List list = (List) o;
                if (list != null) {
                    RedPointCounter redPointCounter = new RedPointCounter();
                    redPointCounter.count(list);
                    // The third argument is the message count, so tab 0's point count carries the
                    // message count.
                    updateRedPointType(redPointCounter.getFollowCount(), redPointCounter.livingCount, redPointCounter.getMessageCount());
                    // Only while a FollowTabFragment is showing and there are follow points is the
                    // list passed on to DynamicRedPointManager.
                    if (getCurrentFragment() instanceof FollowTabFragment && list != null) {
                        RedPointCounter followCounter = new RedPointCounter();
                        followCounter.count(list);
                        if (followCounter.getFollowCount() > 0) {
                            DynamicRedPointManager.getInstance().updateFollowRedPoints(list);
                        }
                    }
                    int messageCount = redPointCounter.getMessageCount();
                    int followCount = redPointCounter.getFollowCount();
                    int hasLiving = redPointCounter.livingCount;
                    PagerSlidingTabStrip mPageIndicator = getTabStrip();
                    new StringBuilder("handleDot messageCount :").append(messageCount).append(" followCount :").append(followCount).append(" hasLiving : ").append(hasLiving);
                    if (mPageIndicator != null) {
                        // Unlike updateRedPointType, the views are matched by tag, so the badges
                        // follow the "follow" and "message" tabs wherever they sit.
                        int pageCount = DynamicFragment.this.config.tabClassArray.length;
                        for (int i = 0; i < pageCount; i++) {
                            View root = mPageIndicator.getTabView(i);
                            if (root != null) {
                                ImageView dot = (ImageView) root.findViewById(R.id.main_tab_top_point);
                                ImageView liveDot = (ImageView) root.findViewById(R.id.main_tab_top_live);
                                TextView textCount = (TextView) root.findViewById(R.id.tab_point_tv);
                                if ("follow".equals(DynamicFragment.this.getTabTag(i))) {
                                    // The live marker outranks the plain dot: hasLiving 1 with
                                    // followCount 4 shows only the live marker.
                                    if (hasLiving > 0) {
                                        liveDot.setVisibility(View.VISIBLE);
                                        dot.setVisibility(View.GONE);
                                    } else if (followCount > 0) {
                                        liveDot.setVisibility(View.GONE);
                                        dot.setVisibility(View.VISIBLE);
                                    } else {
                                        liveDot.setVisibility(View.GONE);
                                        dot.setVisibility(View.GONE);
                                    }
                                }
                                if ("message".equals(DynamicFragment.this.getTabTag(i))) {
                                    // A count above zero is drawn by BadgeHelper; zero or less
                                    // hides only the count text.
                                    if (messageCount > 0) {
                                        BadgeHelper.showCount(textCount, messageCount);
                                    } else {
                                        textCount.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        LoginHelper.getInstance().addLoginListener(this.loginListener);
        LoginHelper.getInstance().addLogoutListener(this.logoutListener);
        // Syncs the config from the current value at once instead of waiting for the observer's
        // first delivery.
        RedPointCounter pointCounter = new RedPointCounter();
        pointCounter.count(this.viewModel.redPointData.getValue());
        int followCount = pointCounter.getFollowCount();
        int hasLiving = pointCounter.livingCount;
        int followPoint = pointCounter.getMessageCount();
        updateRedPointType(followCount, hasLiving, followPoint);
    }

    @Override
    protected final void initViews(View rootView) {
        super.initViews(rootView);
        this.titleLayout = rootView.findViewById(R.id.title_layout);
        this.tabSpace = rootView.findViewById(R.id.tab_space);
        this.titleBar = (HomeTitleBar) rootView.findViewById(R.id.title_bar);
        ((RelativeLayout.LayoutParams) this.titleBar.getLayoutParams()).rightMargin = 0;
        this.titleBar.requestLayout();
        this.titleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens search from the dynamic page, then reports the current hint, or an empty
                // topic for the default hint.
                SearchLauncher.start(DynamicFragment.this.getActivity(), SearchFrom.DYNAMIC);
                HotTopicManager hotTopicManager = HotTopicManager.getInstance();
                // the default placeholder hint is reported as an empty topic
                String topicName = hotTopicManager.currentHint.equals("搜索或输入网址") ? "" : hotTopicManager.currentHint;
                SearchReporter.report("find", "search_prepare", "bar", topicName);
            }
        });
        // When resumed at time t, the first switch happens at t+300 ms, then at t+2900 ms, t+5500
        // ms and so on.
        this.hintRunnable = new Runnable() {
            @Override
            public final void run() {
                HotTopicManager.getInstance().switchHint();
                DynamicFragment.this.hintText = HotTopicManager.getInstance().currentHint;
                DynamicFragment.this.titleBar.setHint(DynamicFragment.this.hintText);
                DynamicFragment.this.handler.postDelayed(DynamicFragment.this.hintRunnable, 2600);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The spacer takes the height of the status bar, so the content starts below the
            // now-transparent status bar.
            rootView.findViewById(R.id.status_bar_fix).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(getActivity())));
            StatusBarHelper.setStatusBarTransparent(getActivity());
        }
        // Adds a gap between pages, drawn with the given drawable, while swiping.
        this.viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.search_line_space_normal));
        this.viewPager.setPageMarginDrawable(getResouceDrawable(R.drawable.viewpage_space_drawable));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after createView has called initViews, so the title, spacer, title bar and pager
        // are all set when ScrollState receives them.
        this.scrollState.init(getActivity(), this.titleLayout, this.tabSpace, this.viewPager, this.titleBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first hint switch waits 300 ms; after that the runnable keeps its own 2600 ms pace.
        this.handler.postDelayed(this.hintRunnable, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the self-reposting hint loop so that it does not run while paused.
        this.handler.removeCallbacks(this.hintRunnable);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast below requires the host activity to be a MainTabActivity.
        this.tabClickListener = new MainTabActivity.TabClickListener() {
            @Override
            public final boolean dispatchTouchEvent(MotionEvent event) {
                // Every path returns false, so touches always reach the views; the only effect is
                // a broadcast.
                boolean shouldMoveDown = true;
                try {
                    int movingDown;
                    boolean shouldMoveUp;
                    ScrollState scrollState = DynamicFragment.this.scrollState;
                    // No header toggling while scrolling is disabled, an animation runs, full
                    // screen is on or a float window is showing.
                    if (!scrollState.isEnabled) {
                        return false;
                    }
                    if (scrollState.isAnimating || scrollState.isFullScreen) {
                        return false;
                    }
                    if (FloatWindowState.getInstance().isShowing()) {
                        return false;
                    }
                    int action = event.getAction();
                    float x = event.getX();
                    float y = event.getY();
                    switch (action) {
                        // Every other action is ignored.
                        case MotionEvent.ACTION_DOWN:
                            scrollState.lastY = y;
                            scrollState.lastX = x;
                            return false;
                        case MotionEvent.ACTION_MOVE:
                            // Example: lastY 500, y 480 and x unchanged give dy 20 and dx 0 with
                            // an upward move; if isMovedUp is false, move-up is broadcast and
                            // isMovedUp becomes true.
                            float dy = Math.abs(y - scrollState.lastY);
                            float dx = Math.abs(x - scrollState.lastX);
                            if (y > scrollState.lastY) {
                                movingDown = 1;
                            } else {
                                movingDown = 0;
                            }
                            // The positions are updated on every move, so dy is the step since the
                            // last event, not since the press; steps of 8 px or less never toggle
                            // anything.
                            scrollState.lastY = y;
                            scrollState.lastX = x;
                            // a mostly vertical move of more than 8 pixels toggles the header
                            if (dx >= 8.0f || dy <= 8.0f || scrollState.isMovedUp || movingDown != 0) {
                                shouldMoveUp = false;
                            } else {
                                shouldMoveUp = true;
                            }
                            // shouldMoveDown stays true only for a mostly vertical downward step
                            // of more than 8 px after a move up.
                            if (dx >= 8.0f || dy <= 8.0f || !scrollState.isMovedUp || movingDown == 0) {
                                shouldMoveDown = false;
                            }
                            if (!shouldMoveUp) {
                                if (!shouldMoveDown) {
                                    return false;
                                }
                                Intent moveDownIntent = new Intent("dynamic_action_move_down");
                                LocalBroadcastManager.getInstance(scrollState.context).sendBroadcast(moveDownIntent);
                                break;
                            }
                            Intent moveUpIntent = new Intent("dynamic_action_move_up");
                            LocalBroadcastManager.getInstance(scrollState.context).sendBroadcast(moveUpIntent);
                            break;
                        default:
                            return false;
                    }
                    // Reached only through the breaks after a broadcast, so isMovedUp flips
                    // exactly once per toggle.
                    scrollState.isMovedUp = !scrollState.isMovedUp;
                    return false;
                } catch (Exception e) {
                    return false;
                }
            }
        };
        ((MainTabActivity) getActivity()).setTabClickListener(this.tabClickListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean invokeInvisibilityCallback) {
        super.setUserVisibleHint(isVisibleToUser, invokeInvisibilityCallback);
        if (getCurrentFragment() != null) {
            getCurrentFragment().setUserVisibleHint(isVisibleToUser, invokeInvisibilityCallback);
        }
    }
}
