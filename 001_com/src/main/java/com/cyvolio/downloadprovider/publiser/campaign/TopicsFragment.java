/*
 * Displays CampaignItem topics in an XRecyclerView, either the hot list (type 0, tabType "hot") or
 * the followed list (type 1, tabType "follow"), chosen from the arguments newInstance writes.
 * createView reads those arguments, builds the adapter and recycler, registers a follow listener
 * on the TopicManager singleton and runs loadData. onResume runs loadData again, and onDestroy
 * unregisters the listener. loadData routes the follow tab through a login check. Both load
 * methods query FollowManager through callbacks, replace the adapter contents on success and
 * switch the loading and error views. Only the follow tab loads further pages.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyvolio.xllib.android.NetworkHelper;
import com.cyvolio.xllib.android.XLIntent;
import com.cyvolio.downloadprovider.commonview.UnifiedLoadingView;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.core.LoginChecker;
import com.cyvolio.downloadprovider.member.login.core.LoginResultCallback;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.query.PaymentQuery;
import com.cyvolio.downloadprovider.publiser.campaign.data.CampaignItem;
import com.cyvolio.downloadprovider.publiser.campaign.data.TopicActions;
import com.cyvolio.downloadprovider.publiser.campaign.data.TopicEventListener;
import com.cyvolio.downloadprovider.publiser.campaign.data.TopicFollowListener;
import com.cyvolio.downloadprovider.publiser.campaign.data.TopicManager;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.List;

public class TopicsFragment extends BasePageFragment{
    private View rootView;
    XRecyclerView recyclerView;
    TopicListAdapter adapter;

    /**
     * Tab kind from the arguments: 0 for hot, 1 for followed. Any other value keeps tabType at
     * "hot" but still gets loading more enabled, since only 0 disables it.
     */
    int type ;
    private LinearLayoutManager layoutManager;
    FollowManager followManager = FollowManager.getInstance();
    private UnifiedLoadingView loadingView;  //加载动画
    private ErrorBlankView errorView;    //错误页面
    String tabType = "hot";
    LoginHelper loginHelper = LoginHelper.getInstance();

    /**
     * The default -1 is also the fallback when the arguments lack "mUid"; the follow queries send
     * this value as is.
     */
    long uid = -1 ;
    View loginWarnView;
    private Button loginButton;
    /**
     * Last error shown: load callbacks set 0 for an empty result and 2 for a failed query, and
     * only 2 gets a refresh action button.
     */
    private int errorType = 2; //默认

    /**
     * Registered with TopicManager in createView and removed in onDestroy. Each follow change
     * sends a local broadcast with action "new_topic_follow" through mActivity, and the followed
     * tab also reloads its list so the change appears.
     */
    private TopicFollowListener followListener = new TopicFollowListener() {
        @Override
        public void onFollowChanged() {
                Intent intent = new XLIntent();
                intent.setAction("new_topic_follow");
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
            if (type == 1){
                loadData();
            }
        }
    };

    /**
     * Passed into the adapter. Each callback forwards to the matching TopicActions report, adding
     * this fragment's type where the report takes one.
     */
    private TopicEventListener topicListener = new TopicEventListener() {
        @Override
        public void onAction() {
            TopicActions.reportAction(type);
        }

        @Override
        public void onCommonAction() {
            TopicActions.reportCommonAction();
        }

        @Override
        public void onFollow(boolean isLiked,CampaignItem item) {
            TopicActions.reportFollow(isLiked,item,type);
        }

        @Override
        public void onItemClick(CampaignItem campaignItem) {
            TopicActions.reportItemClick(type,campaignItem);
        }

        @Override
        public void onHotTabShow() {
            TopicActions.reportHotTabShow();
        }

        @Override
        public void onTabShow() {
            TopicActions.reportTabShow(type);
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.my_topics_fragment, container, false);
        Bundle bundle = getArguments();
        if (bundle != null){
            // getInt returns 0 when "type" is missing, so a fragment without that key behaves as
            // the hot tab.
            type = bundle.getInt("type");
            uid = bundle.getLong("mUid",uid);
        }
        // The hot tab reports its show event here, once per view creation; the per-tab show report
        // goes out separately in onUserVisible.
        switch (type){
            case 0:
                tabType = "hot";
                topicListener.onHotTabShow();
                break;
            case 1:
                tabType = "follow";
                break;
        }

        loginWarnView = rootView.findViewById(R.id.play_record_list_login_warn);
        loginButton = (Button) rootView.findViewById(R.id.play_record_list_need_login_btn);
        errorView = (ErrorBlankView) rootView.findViewById(R.id.ev_try);
        loadingView = (UnifiedLoadingView) rootView.findViewById(R.id.ulv_loading);
        // The spinner stays up until a load callback, or the logged-out branch of loadData, hides
        // it.
        loadingView.show();

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.topic_rev);
        adapter = new TopicListAdapter(getContext(), recyclerView,topicListener);
        adapter.topicType = this.type;

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setPullRefreshEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Only the followed tab pages; the hot list is loaded by a single query.
        if (type == 0) {
            recyclerView.setLoadingMoreEnabled(false);
        } else {
            recyclerView.setLoadingMoreEnabled(true);
        }

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Without a network the load-more footer is closed at once, and a no-network toast
                // appears only while the fragment is visible.
                if (!NetworkHelper.isNetworkAvailable()) {
                    if (isVisible()) {
                        if (!NetworkHelper.isNetworkAvailable()) {
                            XLToast.showNoNetworkToast(getContext());
                        } else {
                            XLToast.showToast(getContext(), "网络异常");
                        }
                    }
                    recyclerView.loadMoreComplete();
                } else {
                    if (type == 1) {
                        // The second argument is the adapter's item count (loadFollowTopics sends
                        // 0), so with 20 items shown the request passes 20. A reply of fewer than
                        // 20 items, say 7, turns load-more off; a full 20 keeps it on.
                        followManager.queryFollowTopics(uid, adapter.getItemCount(), new PaymentQuery.PaymentQueryCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // The callback hands back an Object, cast unchecked to the list
                                // type; new items are appended after the existing ones rather than
                                // replacing them.
                                List<CampaignItem> items = (List<CampaignItem>) o;
                                adapter.addItems(items);
                                if (items.size() < 20) {
                                    recyclerView.setLoadingMoreEnabled(false);
                                } else {
                                    recyclerView.setLoadingMoreEnabled(true);
                                }
                                recyclerView.loadMoreComplete();
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                recyclerView.loadMoreComplete();
                            }
                        });
                    }
                }
            }

            @Override
            public void onRefresh() {
                // Reloads by tab when online, but refreshComplete runs right away, before the
                // query answers; the load callbacks call refreshComplete again when the answer
                // comes.
                if (NetworkHelper.isNetworkAvailable()) {
                    if (type == 0) {
                        loadHotTopics();
                    } else {
                        loadFollowTopics();
                    }
                }
                recyclerView.refreshComplete();
            }
        });

        // This is the first load. onResume also calls loadData, so each resume queries again.
        loadData();

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when LoginChecker.isLoggedIn is false. On a successful login it hides
                // the warning and loads the followed list directly, without loadData's
                // isLoginValid check.
                if (!LoginChecker.isLoggedIn()){
                    loginHelper.startLogin(getContext(), new LoginResultCallback() {
                        @Override
                        public void onLoginCompleted(boolean isSucc, int status, Object data) {
                            if (isSucc){
                                loginWarnView.setVisibility(View.GONE);
                                loadFollowTopics();
                            }
                        }
                    }, LoginFrom.FOLLOW_TAB,null);
                }
            }
        });

        // The contains check keeps the listener from being added twice if createView runs again on
        // the same fragment instance.
        TopicManager topicManager = TopicManager.getInstance();
        TopicFollowListener listener = followListener;
        if (listener != null) {
            if (!topicManager.followListeners.contains(listener)) {
                topicManager.followListeners.add(listener);
            }
        }

        recyclerView.addOnScrollListener(scrollListener);
        return rootView;
    }

    /**
     * Runs only while the fragment is visible to the user. The adapter's scrollState holds the
     * previous state, so updateVisibleItems(true) fires on any move out of SETTLING. For example,
     * SETTLING to IDLE or SETTLING to DRAGGING triggers it, and DRAGGING to IDLE does not.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (getUserVisibleHint()) {
                TopicListAdapter listAdapter = adapter;
                // 惯性滚动结束后刷新可见条目
                if (listAdapter.scrollState == RecyclerView.SCROLL_STATE_SETTLING && listAdapter.scrollState != newState) {
                    listAdapter.updateVisibleItems(true);
                }
                listAdapter.scrollState = newState;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Builds the fragment with the two argument keys that createView reads, "type" and "mUid"; the
     * Bundle is sized for exactly those two.
     */
    public static TopicsFragment newInstance(int type, long uid){
        TopicsFragment topicsFragment = new TopicsFragment();
        Bundle bundle = new Bundle(2);
        bundle.putInt("type",type);
        bundle.putLong("mUid",uid);
        topicsFragment.setArguments(bundle);
        return topicsFragment;
    }


    /**
     * The follow tab needs a valid login. Without one, the login warning shows, the spinner hides
     * and no query is sent. Any other tabType loads the hot list whether or not the user is logged
     * in.
     */
    private void loadData() {
        if (tabType.equals("follow")) {
            LoginHelper.getInstance();
            if (LoginChecker.isLoginValid()) {
                loginWarnView.setVisibility(View.GONE);
                loadFollowTopics();
            } else {
                //未登录
                loginWarnView.setVisibility(View.VISIBLE);
                loadingView.hide();
            }
        } else {
            loadHotTopics();
        }
    }

    /**
     * Queries with the current tabType, which is "hot" whenever this is reached from the hot tab.
     * On success the adapter is cleared before the new items are added, so the list is replaced
     * rather than extended.
     */
    final void loadHotTopics() {
        followManager.queryTopics(tabType, new PaymentQuery.PaymentQueryCallback() {
            @Override
            public void onSuccess(Object o) {
                List<CampaignItem> followItems = (List<CampaignItem>) o;
                adapter.clear();

                // An empty list sets errorType 0, so the error view shows with its action button
                // cleared; a non-empty list hides the error view.
                if (followItems.size() == 0) {
                    errorType = 0;
                    errorView.setErrorType(errorType);
                    errorView.setVisibility(View.VISIBLE);
                    if(errorType == 0){
                        errorView.setActionButton(null,null);
                    }else if(errorType == 2){
                        errorView.setActionButton("刷新",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tabType.equals("hot")){
                                    loadHotTopics();
                                }else{
                                    loadFollowTopics();
                                }
                            }
                        });
                    }
                } else {
                    errorView.setVisibility(View.GONE);
                }
                adapter.addItems(followItems);
                loadingView.hide();
                recyclerView.refreshComplete();
            }

            @Override
            public void onFail(String errorMessage) {
                // A failed query leaves the adapter's earlier items in place. It shows the error
                // view with errorType 2 and a refresh button that reloads by tabType; on the
                // follow tab, for example, the button calls loadFollowTopics.
                loadingView.hide();
                errorType = 2;
                errorView.setErrorType(errorType);
                errorView.setVisibility(View.VISIBLE);
                if(errorType == 0){
                    errorView.setActionButton(null,null);
                }else if(errorType == 2){
                    errorView.setActionButton("刷新",new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tabType.equals("hot")){
                                loadHotTopics();
                            }else{
                                loadFollowTopics();
                            }
                        }
                    });
                }
                recyclerView.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads through loadData, which checks the login again for the follow tab.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TopicManager topicManager = TopicManager.getInstance();
        TopicFollowListener listener = followListener;
        // Without this removal the TopicManager singleton would keep holding the listener, and
        // with it this fragment, and a later follow change would run loadData on a destroyed view.
        topicManager.followListeners.remove(listener);
    }

    @Override
    public void onUserVisible(boolean isFirstTimeVisible, boolean isFirstTimeWithSubClazz) {
        super.onUserVisible(isFirstTimeVisible, isFirstTimeWithSubClazz);
        // Lets the adapter react to the page becoming visible, then reports the tab show with this
        // fragment's type.
        adapter.onUserVisible();
        topicListener.onTabShow();
    }

    @Override
    public void onUserInvisible(boolean clearBalance) {
        super.onUserInvisible(clearBalance);
        // When the page is hidden, the adapter's itemController is paused first and then released.
        adapter.itemController.pause();
        adapter.itemController.release();
    }

    /**
     * Always sends 0 and replaces the adapter contents, so a reload drops the pages fetched by
     * load-more. The load-more switch is not touched here and keeps whatever createView or the
     * last onLoadMore set. Unlike loadHotTopics, the items are added before the empty check.
     */
    final void loadFollowTopics() {
        followManager.queryFollowTopics(uid, 0, new PaymentQuery.PaymentQueryCallback() {
            @Override
            public void onSuccess(Object o) {
                List<CampaignItem> followItems = (List<CampaignItem>) o;
                adapter.clear();
                adapter.addItems(followItems);

                // Handles an empty result and a failure in the same way as loadHotTopics.
                if (followItems.size() == 0) {
                    errorType = 0;
                    errorView.setErrorType(errorType);
                    errorView.setVisibility(View.VISIBLE);
                    if(errorType == 0){
                        errorView.setActionButton(null,null);
                    }else if(errorType == 2){
                        errorView.setActionButton("刷新",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tabType.equals("hot")){
                                    loadHotTopics();
                                }else{
                                    loadFollowTopics();
                                }
                            }
                        });
                    }
                } else {
                    errorView.setVisibility(View.GONE);
                }

                loadingView.hide();
                recyclerView.refreshComplete();
            }

            @Override
            public void onFail(String errorMessage) {
                loadingView.hide();
                errorType = 2;
                errorView.setErrorType(errorType);
                errorView.setVisibility(View.VISIBLE);
                if(errorType == 0){
                    errorView.setActionButton(null,null);
                }else if(errorType == 2){
                    errorView.setActionButton("刷新",new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tabType.equals("hot")){
                                loadHotTopics();
                            }else{
                                loadFollowTopics();
                            }
                        }
                    });
                }
                recyclerView.refreshComplete();
            }
        });
    }

}
