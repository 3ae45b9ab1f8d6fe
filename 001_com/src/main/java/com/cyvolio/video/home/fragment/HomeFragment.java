/*
 * Builds and drives a home screen list of banners, video cards and a watch-history card, fed by a
 * presenter through the HomeView callbacks. onAttach sets up shared singletons and sends a
 * hot-list request and an op-list request. onViewCreated wires the list adapter, pull-to-refresh,
 * retry and scroll listeners, and adds a floating history entry to the surrounding layout. Each
 * data callback ORs a bit into loadFlags, and updateList rebuilds the adapter items only once both
 * the card bit and the banner bit are set. Every navigation goes through launchActivity, which
 * stores one pending Runnable and runs it when the presenter reports the plugin is ready, or later
 * from onPluginLoaded. The show and hide hooks from the base class report statistics and start or
 * stop banner auto-rotation.
 */
package com.cyvolio.video.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.michael.corelib.config.CoreConfig;
import com.qihoo360.replugin.RePlugin;
import com.cyvolio.video.common.GlobleApplication;
import com.cyvolio.video.common.adapter.AdapterListener;
import com.cyvolio.video.common.adapter.ItemClickCallback;
import com.cyvolio.video.common.adapter.ItemViewBinder;
import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.common.modle.VideoInfo;
import com.cyvolio.video.common.modle.VideoInfoConverter;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.common.modle.db.DatabaseHelper;
import com.cyvolio.video.common.modle.net.NetworkInit;
import com.cyvolio.video.common.statistics.StatisticsReporter;
import com.cyvolio.video.common.util.AppConfig;
import com.cyvolio.video.common.util.AppContextHolder;
import com.cyvolio.video.common.util.AppInitializer;
import com.cyvolio.video.common.util.DisplayUtil;
import com.cyvolio.video.common.util.NetworkUtil;
import com.cyvolio.video.common.view.MultipleStatusView;
import com.cyvolio.video.common.view.RoundProgressBar;
import com.cyvolio.video.common.view.RoundViewPager;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.adapter.HomeListAdapterHolder;
import com.cyvolio.video.home.adapter.VideoListProvider;
import com.cyvolio.video.home.adapter.holder.BannerHolder;
import com.cyvolio.video.home.adapter.holder.CardHolder;
import com.cyvolio.video.home.adapter.holder.HistoryHolder;
import com.cyvolio.video.home.contract.HomeContract.HomePresenter;
import com.cyvolio.video.home.contract.HomeContract.HomeView;
import com.cyvolio.video.home.presenter.HomePresenterImpl;
import com.cyvolio.video.home.statistics.PlayStatistics;
import com.cyvolio.video.home.modle.bean.BannerBean;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.bean.CardHistoryBean;
import com.cyvolio.video.home.modle.HttpSession.RequestBuilder;
import com.cyvolio.video.home.modle.net.BannerParser;
import com.cyvolio.video.home.modle.net.HotListParser;
import com.cyvolio.video.home.modle.net.request.HotListRequest;
import com.cyvolio.video.home.modle.net.request.OpListRequest;
import com.cyvolio.zxpulltorefresh.library.PullToRefreshBase;
import com.cyvolio.zxpulltorefresh.library.PullToRefreshRecyclerView;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as the presenter's HomeView, receiving cards, banners, channel indices, history and plugin
 * progress. It is also the click listener for the floating history entry and its record button.
 */
public class HomeFragment extends BaseHomeFragment implements View.OnClickListener, HomeView {
    public final String tag = "HomeFragment";
    private PullToRefreshRecyclerView pullRefreshView;
    private MultipleStatusView statusView;
    private View rootView;
    private HomeListAdapterHolder listAdapter;

    /**当前请求的页数*/
    private int pageNumber = 1;
    /**
     * Gates paging in the load-more listener. While it is false, updateList sets the adapter's
     * load-more layout.
     */
    private boolean hasMore = false;

    /**
     * Bits ORed into loadFlags. Both must be present before updateList, loadChannelsIfReady or the
     * onViewCreated start check will act. For example, loadFlags is 0x01 after onCardsLoaded alone
     * and 0x03 once onBannersLoaded has also run.
     */
    final int cardLoadedFlag = 0x01;
    final int bannerLoadedFlag = 0x02;

    List<CardBean> cardList;
    List<BannerBean> bannerList;
    private List<LocalHistoryBean> historyList;
    /**
     * Millisecond timestamp text, renewed by each requestHomeData call and passed along with every
     * visible-video report.
     */
    private String requestTime;

    /**
     * Makes startLoading act only once. The retry click and onFragmentShow reset it when a reload
     * is wanted.
     */
    boolean loading = false;
    int loadFlags;
    /**
     * Holds at most one entry, because onChannelsLoaded clears it before putting the latest
     * category and index.
     */
    private HashMap<String, Integer> channelIndexMap;
    private int screenWidth;
    /**
     * Makes the first scroll-state change of any kind trigger a visible-item collection.
     */
    private boolean firstScroll = true;
    /**
     * Categories of the videos collected while the fragment is shown. Cleared in onFragmentShow
     * and joined with underscores in onFragmentHide.
     */
    private HashSet<String> channelSet = new HashSet<>();
    private HomeFragmentHelper helper;

    /**
     * True while plugin progress is arriving. onClick ignores clicks during that time.
     */
    private boolean pluginLoading = false;
    private View pluginLoadingView;

    private HomePresenter presenter;

    /**
     * Set in onFragmentShow. onFragmentHide subtracts it to get the stay duration.
     */
    private long startTime = 0;
    /**
     * Passed inverted to presenter.loadHistory, so a value of false asks the presenter for the
     * cached path.
     */
    private boolean noCache = false;

    /**
     * Gives package-level access to the private markLoaded, using the same OR semantics.
     */
    static void callMarkLoaded(HomeFragment fragment, int flag) {
        fragment.markLoaded(flag);
    }

    /**
     * The initializers run before any request is built. AppConfig is reloaded before
     * CoreConfig.init reads its pluginVersion field. Both requests receive this fragment through
     * their session callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AppInitializer.init(getContext());
        AppConfig.getInstance().reload();
        DatabaseHelper.getInstance().init(getContext());
        AppContextHolder.init(getContext());
        NetworkInit.init(getContext());

        CoreConfig.init(getContext(), AppConfig.getInstance().pluginVersion);
        // The hot list is requested with argument 6. HotListParser parses the response, and the
        // result goes to HomeHotListSession.
        HomeHotListSession hotListCallback = new HomeHotListSession(this);
        HotListRequest hotListRequest = new HotListRequest(6);
        RequestBuilder hotListBuilder = new RequestBuilder<>().get();
        hotListBuilder.request = hotListRequest;
        hotListBuilder.callback = hotListCallback;
        hotListBuilder.parser = new HotListParser();
        hotListBuilder.execute();
        // request op list 20002
        HomeBannerSession opListCallback = new HomeBannerSession(this);
        OpListRequest opListRequest = new OpListRequest("20002");
        // useCache is applied before get(). The request is set on the first builder, while the
        // callback and parser are set on the object that get() returns.
        RequestBuilder opListBuilder = new RequestBuilder<>().useCache();
        opListBuilder.request = opListRequest;
        RequestBuilder opListGetBuilder = opListBuilder.get();
        opListGetBuilder.callback = opListCallback;
        opListGetBuilder.parser = new BannerParser();
        opListGetBuilder.execute();
    }

    /**
     * The inflated rootView is kept, so a later onCreateView reuses the same tree. Inflating with
     * a null parent means the XML root's layout params are not resolved against the container.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screenWidth = DisplayUtil.getScreenWidth(getContext());

        if(rootView == null) {
            rootView = inflater.inflate(R.layout.home_frament_home,null);
        }
        pullRefreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.home_recyclerview_zx);

        // Only pulling from the start of the list is enabled.
        pullRefreshView.setPullToRefreshOverScrollEnabled(true);
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        statusView = (MultipleStatusView) rootView.findViewById(R.id.home_mutilstatusView);

        RecyclerView refreshView = pullRefreshView.getRefreshableView();
        // collectVisibleChannels casts the layout manager back to LinearLayoutManager, so this
        // must stay a LinearLayoutManager or a subclass of it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        refreshView.setLayoutManager(linearLayoutManager);

        return rootView;
    }

    private @Nullable View historyView;
    private ImageView historyImage;
    private TextView historyNameText;
    private TextView historyTimeText;
    LocalHistoryBean lastHistory;
    private View titleLayout;

    /**
     * The whole setup is guarded by presenter == null. A second call on the reused rootView
     * therefore does not re-add listeners or a second history view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(presenter == null) {
            presenter = new HomePresenterImpl(getContext(), this);

            // title_layout is looked up from the window's root view. When it is found, the history
            // entry goes into that view's parent as a FrameLayout child, 44dp above the bottom.
            // Otherwise it goes into statusView's parent as a RelativeLayout child aligned to the
            // bottom. The casts at the two addView calls require those parent types.
            titleLayout = getView().getRootView().findViewById(R.id.title_layout);
            ViewParent parent;
            if (titleLayout == null) {
                parent = statusView.getParent();
            } else {
                parent = titleLayout.getParent();
            }

            if (parent != null) {
                if (historyView == null) {
                    historyView = getLayoutInflater().inflate(R.layout.home_view_home_history, null);
                }
                historyImage = (ImageView) historyView.findViewById(R.id.home_iv_history);
                historyNameText = (TextView) historyView.findViewById(R.id.home_tv_history_name);
                historyTimeText = (TextView) historyView.findViewById(R.id.home_tv_histroy_time);
                historyView.findViewById(R.id.home_tv_record).setOnClickListener(this);
                historyView.setOnClickListener(this);
                if (titleLayout == null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ((RelativeLayout) parent).addView(historyView, params);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = DisplayUtil.dpToPx(getActivity(), 44);
                    params.gravity = Gravity.BOTTOM;
                    ((FrameLayout) parent).addView(historyView, params);
                }
            }
            // The history entry starts hidden. onPageScrolled2 makes it visible when the
            // conditions there are met.
            historyView.setVisibility(View.GONE);

            RecyclerView refreshView = pullRefreshView.getRefreshableView();
            // The three click callbacks handle, in order, a video item, a card header and a
            // banner. The last argument is the banner pager's page listener.
            listAdapter = new HomeListAdapterHolder(new ItemClickCallback() {
                @Override
                public void onItemClick(Object item) {
                    VideoInfoBean bean = (VideoInfoBean) item;
                    // Passing true makes openVideo send the channel-click statistics event.
                    openVideo(bean, true);
                }
            }, new ItemClickCallback() {
                @Override
                public void onItemClick(Object item) {
                    CardBean bean = (CardBean) item;
                    if (bean != null) {
                        // jumpType picks the target screen: link opens TopicActivity, category
                        // opens AllVideoActivity, and watch_history opens WatchHistoryActivity.
                        // Any other value opens nothing, but the more-click event is still
                        // reported.
                        String jumpType = bean.getJumpType();
                        if ("link".equals(jumpType)) {
                            launchActivity("com.cyvolio.video.activity.TopicActivity", new TopicLinkIntentConfigurer(HomeFragment.this, bean));
                        } else if ("category".equals(jumpType)) {
                            launchActivity("com.cyvolio.video.activity.AllVideoActivity", new CategoryIntentConfigurer(HomeFragment.this, bean));
                        } else if ("watch_history".equals(jumpType)) {
                            launchActivity("com.cyvolio.video.activity.WatchHistoryActivity", new CardWatchHistoryIntentConfigurer(HomeFragment.this));
                        }
                        String channel = bean.getName();
                        String channelId = bean.getName();
                        String channelid = bean.getId();
                        HashMap<String, String> map = new HashMap<>();
                        // clickid is "more_" followed by the card name. For example, a card named
                        // "Drama" gives "more_Drama", which is then URL-encoded with the platform
                        // default charset.
                        map.put("clickid", URLEncoder.encode("more_" + channel));
                        if (channelId != null) {
                            map.put("channel", URLEncoder.encode(channelId));
                        }
                        map.put("channelid", channelid);
                        StatisticsReporter.getInstance().report("android_onlinePlay", "onlinePlay_channel_more_click",map);
                    }
                }
            }, new ItemClickCallback() {
                @Override
                public void onItemClick(Object item) {
                    BannerBean bean = (BannerBean) item;
                    if (bean != null) {
                        int jumpType = bean.getJumpType();
                        // Only jump type 2 with an attached ext video opens the player. Reporting
                        // is false here because a slide-click event is sent instead. rn is
                        // one-based, so a banner at position 0 reports "1".
                        if (jumpType == 2) {
                            if (bean.getExt() != null && bean.getExt().getVideo() != null) {
                                VideoInfoBean video = bean.getExt().getVideo();
                                openVideo(video, false);
                                String id = video.getXlid();
                                String sid = video.getSidStr();
                                String videoType = video.getCategory();
                                int rn = bean.getPosition() + 1;
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", id);
                                map.put("sid", sid);
                                map.put("type", videoType);
                                map.put("rn", String.valueOf(rn));
                                StatisticsReporter.getInstance().report("android_onlinePlay", "onlinePlay_slide_click", map);
                            }
                        }
                    }
                }
            }, new ViewPager.OnPageChangeListener() {
                @Override//当滑动状态改变时调用
                public void onPageScrollStateChanged(int state) {  }
                @Override//当新的页面被选中时调用
                public void onPageSelected(int position) {  }
                @Override//当当前页面被滑动时调用
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // An offset of 0 pixels means the page has settled. The banner show is
                    // reported only then, and only while this fragment is selected.
                    if (positionOffsetPixels == 0 && presenter != null && selected) {
                        presenter.reportBannerShow(bannerList, position);
                    }
                }
            });
            // When there is no lastHistory, the footer's bottom margin is reset to 0. The page
            // number advances and a request is made only while hasMore is true.
            listAdapter.adapter.loadMoreListener = new AdapterListener.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (lastHistory == null) {
                        setHistoryBottomMargin(0);
                    }
                    if (hasMore) {
                        pageNumber++;
                        requestHomeData(true);
                    }
                }
            };

            refreshView.setAdapter(listAdapter.adapter);
            // 下拉刷新。
            pullRefreshView.setOnRefreshListener(new PullToRefreshBase.d<RecyclerView>() {
                @Override
                public void a() {
                    AppConfig.getInstance();
                    pageNumber = 1;
                    requestHomeData(true);
                    loadHomeContent();
                }
            });

            // Retry clears the loading guard and the page number, shows the loading state, and
            // then calls k() on the pull view.
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loading = false;
                    pageNumber = 1;
                    statusView.showLoading();
                    pullRefreshView.k();
                }
            });

            // Glide requests are paused while the list is moving and resumed when it goes idle. At
            // idle, the visible videos are collected for reporting.
            refreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // On the very first state change, collection runs even when the new state is
                    // dragging. If that first state is idle, collection runs twice.
                    if (firstScroll) {
                        firstScroll = false;
                        collectVisibleChannels(false);
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        collectVisibleChannels(false);
                        Glide.with(AppContextHolder.getInstance().context).resumeRequests();
                    } else {
                        Glide.with(AppContextHolder.getInstance().context).pauseRequests();
                    }
                }
            });

            // When both bits are already set as the view is created, loading starts at once
            // instead of waiting for another callback.
            if ((loadFlags & cardLoadedFlag) == cardLoadedFlag && (loadFlags & bannerLoadedFlag) == bannerLoadedFlag) {
                if (!loading) {
                    startLoading();
                }
            }

            new StringBuilder("onViewCreated:").append(AppConfig.getInstance().appVersion).append(":").append(AppConfig.getInstance().debug);
            AppConfig.getInstance();
        }
    }

    /**
     * Acts only when pullRefreshView.i() returns false. loadFlags is zeroed first, so updateList
     * waits until both cards and banners arrive again.
     */
    public void refreshData() {
        if (pullRefreshView != null && !pullRefreshView.i()) {
            loadFlags = 0;
            pullRefreshView.k();
        }
    }

    /**
     * Walks the adapter positions from the first to the last visible one. For each, it looks up
     * the binder registered for the item's type. If that binder is a VideoListProvider, its videos
     * are gathered and their categories are added to channelSet. The presenter then receives the
     * batch with requestTime. An empty list is reported when nothing is visible.
     */
    private void collectVisibleChannels(boolean isScrollToNext) {
        if( pullRefreshView == null){
            return;
        }
        RecyclerView refreshView = pullRefreshView.getRefreshableView();
        LinearLayoutManager layoutManager = (LinearLayoutManager) refreshView.getLayoutManager();
        int current = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        ArrayList<VideoInfoBean> videos = new ArrayList<>();
        // NO_POSITION means no item is laid out, so the loop is skipped and an empty list is
        // reported.
        if (current != RecyclerView.NO_POSITION) {
            while (current <= end) {
                // skip the footer item
                if(listAdapter.adapter.getItemViewType(current) == 2147483645){
                    ++current;
                    continue;
                }

                List<VideoInfoBean> list = null;
                List<MutilAdapterBean> items = listAdapter.items;
                if (items != null) {
                    // Assumes that an adapter position equals the item's index in
                    // listAdapter.items.
                    MutilAdapterBean item = listAdapter.items.get(current);
                    Class type = item.getType();
                    ItemViewBinder binder;
                    if (listAdapter.binderPool == null) {
                        binder = null;
                    } else {
                        binder = listAdapter.binderPool.getBinder(type);
                    }
                    if (binder != null && binder instanceof VideoListProvider) {
                        list = ((VideoListProvider) binder).getVideos(item.getData());
                    }
                }
                if (list != null) {
                    for (VideoInfoBean bean : list) {
                        videos.add(bean);
                        channelSet.add(bean.getCategory());
                    }
                }
                ++current;
            }
        }
        if (presenter != null) {
            presenter.reportVisibleVideos(isScrollToNext, requestTime, videos);
        }
    }

    /**
     * Lets the presenter release whatever it holds, using the current context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy(getContext());
        }
    }

    /**
     * The presenter must already exist. k() is called only when there is no cached data and the
     * network is up. Otherwise requestHomeData(false) goes to the presenter directly. Setting
     * loading afterwards turns later calls into no-ops until it is reset.
     */
    final void startLoading() {
        if (!loading) {
            loadFlags = 0;
            if (!presenter.hasCachedData() && NetworkUtil.isNetworkAvailable(getContext())) {
                pullRefreshView.k();
            } else {
                requestHomeData(false);
            }
            loading = true;
        }
    }

    /**
     * Runs each time the fragment becomes visible. It may reload data, resets the channel tracking
     * and the stay timer, reloads history, reports the current banner, restarts auto-rotation and
     * reports the channel index if data is ready.
     */
    @Override
    protected final void onFragmentShow() {
        // A non-empty channelIndexMap means an earlier load completed. The map is cleared and the
        // guard reset so that startLoading reloads.
        if (channelIndexMap != null && channelIndexMap.size() > 0) {
            channelIndexMap.clear();
            loading = false;
            startLoading();
        }
        channelSet.clear();
        startTime = System.currentTimeMillis();

        loadHomeContent();

        if(pullRefreshView != null){
            ViewPager homeNoticeSlideTextView = (ViewPager) pullRefreshView.findViewById(R.id.home_roundviewpager_item_operate);
            if(null != homeNoticeSlideTextView){
                int currentItem = homeNoticeSlideTextView.getCurrentItem();
                // The size check keeps the index in range. With 3 banners, a current item of 3
                // reports nothing.
                if(bannerList != null && bannerList.size() > currentItem){
                    presenter.reportBannerShow(bannerList, currentItem);
                }
            }
        }

        if(pullRefreshView != null){
            ViewPager roundViewPager = (ViewPager) pullRefreshView.findViewById(R.id.home_roundviewpager_item_operate);
            if(null != roundViewPager && roundViewPager instanceof RoundViewPager){
               ((RoundViewPager) roundViewPager).startAutoRound();
            }
        }
        // Puts the history entry back at its resting horizontal position.
        historyView.setTranslationX(0);

        loadChannelsIfReady();
    }

    /**
     * Reacts only when this fragment is selected and the outer pager has come to rest. It then
     * snaps the history entry back to translation 0.
     */
    @Override
    protected final void onPageScrollStateChanged2(int state) {
        if (selected && state == ViewPager.SCROLL_STATE_IDLE) {
            if( historyView != null){
                historyView.setTranslationX(0);
            }
        }

    }

    /**
     * Sends the final visible batch with isScrollToNext true, then reports the stay duration and
     * the channels seen before stopping auto-rotation.
     */
    @Override
    protected final void onFragmentHide() {
        collectVisibleChannels(true);
        long stay = System.currentTimeMillis() - startTime;
        StringBuilder sb = new StringBuilder();
        if (channelSet != null && channelSet.size() > 0) {
            for (String c : channelSet) {
                sb.append(c);
                sb.append("_");
            }
            // Removes the trailing separator. For example, categories movie and tv give
            // "movie_tv_", which becomes "movie_tv". The order follows HashSet iteration, and an
            // empty set gives an empty string.
            sb.deleteCharAt(sb.length() -1);
        }
        String channels = sb.toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("stay_duration", String.valueOf(stay));
        map.put("channels", channels);
        StatisticsReporter.getInstance().report("android_onlinePlay", "onlinePlay_exit", map);

        if(pullRefreshView != null){
            ViewPager roundViewPager = (ViewPager) pullRefreshView.findViewById(R.id.home_roundviewpager_item_operate);
            if(null != roundViewPager && roundViewPager instanceof RoundViewPager){
                ((RoundViewPager) roundViewPager).stopAutoRound();
            }
        }
    }

    /**
     * History loads after a 500ms delay, only when the network is available. The presenter and
     * context are checked again inside the delayed task because the fragment may have been
     * detached by then. When offline, the history entry is hidden instead.
     */
    private void loadHomeContent() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            pullRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if( presenter == null) {
                        return;
                    }
                    Context context = HomeFragment.this.getContext();
                    if(context == null){
                        return;
                    }
                    presenter.loadHistory(context, !noCache);
                }
            }, 500);
        } else {
            hideHistoryEntry();
        }
    }

    /**
     * Builds the PlayActivity extras inside the configurer, which runs only when the pending
     * navigation is executed, possibly after a plugin load. The statistics below are sent
     * immediately, whether or not the navigation ever runs.
     */
    private void openVideo(final VideoInfoBean videoBean, boolean report) {
        if (videoBean == null) {
            return;
        }
        launchActivity("com.cyvolio.video.activity.PlayActivity", new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                VideoInfo playVideoInfo = null;
                if (videoBean != null) {
                    playVideoInfo = new VideoInfo();
                    playVideoInfo.poster = videoBean.getPoster();
                    playVideoInfo.horizontalPoster = videoBean.getHorizontalPoster();
                    playVideoInfo.xlId = videoBean.getXlid();
                    playVideoInfo.introduction = videoBean.getIntroduction();
                    playVideoInfo.sdkPlayUrl = videoBean.getSdkPlayLink();
                    playVideoInfo.category = videoBean.getCategory();
                    playVideoInfo.workName = videoBean.getWorkName();
                    playVideoInfo.newUpdate = videoBean.getNewUpdate();
                    playVideoInfo.totalNumber = videoBean.getTotalNum();
                    playVideoInfo.playUrl = videoBean.getSdkPlayLink();
                    playVideoInfo.totalNumber = videoBean.getTotalNum();
                    playVideoInfo.newUpdate = videoBean.getNewUpdate();
                    playVideoInfo.videoLanguage = videoBean.getVideoLanguage();
                    playVideoInfo.showTime = videoBean.getShowTime();
                    playVideoInfo.region = videoBean.getRegion();
                    playVideoInfo.videoType = videoBean.getVideoType();
                    playVideoInfo.workState = videoBean.getWorkState();
                    playVideoInfo.videoSourceInfos = videoBean.getVideoSourceInfos();
                    playVideoInfo.summary = videoBean.getSummary();
                }
                // play_type repeats the video's category, and page_from marks the home tab as the
                // source.
                intent.putExtra("video_ino", playVideoInfo);
                intent.putExtra("play_type", videoBean.getCategory());
                intent.putExtra("page_from", "onlinePlay_tab");
            }
        });
        if (report) {
            CardBean cardBean = videoBean.getCardBean();
            String id = videoBean.getXlid();
            String sid = videoBean.getSidStr();
            String videoType = videoBean.getCategory();
            String cn = videoBean.getNewUpdate();
            String year =  videoBean.getShowTime();
            String score = videoBean.getScore();
            // The position is reported as stored. History videos are given positions 1 and 2 in
            // updateList, while banners add 1 separately.
            int rn = videoBean.getPosition();
            String title = videoBean.getWorkName();

            // Without a card, all three channel fields become empty strings. titleid carries the
            // card's style, not its id.
            String channel = cardBean == null? "":cardBean.getName();
            String channelId = cardBean == null? "":cardBean.getId();
            String channelid = cardBean == null? "":cardBean.getStyle();
            String source = videoBean.getSourceStr();


            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("sid", sid);
            map.put("type", videoType);
            map.put("curnum", cn);
            map.put("year", year);
            map.put("score", score);
            map.put("rn", String.valueOf(rn));
            // Null values are skipped because URLEncoder.encode throws on null input.
            if (channel != null) {
                map.put("channel", URLEncoder.encode(channel));
            }
            map.put("channelid", channelId);
            map.put("titleid", channelid);
            map.put("source", source);
            if (title != null) {
                map.put("title", URLEncoder.encode(title));
            }
            StatisticsReporter.getInstance().report("android_onlinePlay", "onlinePlay_channel_click", map);
        }
    }

    /**
     * Does nothing before the presenter exists. Otherwise it shows loading, zeroes loadFlags so
     * the list waits for fresh cards and banners, stamps requestTime, and asks the presenter for
     * data.
     */
    private void requestHomeData(boolean fromSwipe) {
        if (presenter == null) {
            return;
        }

        statusView.showLoading();
        loadFlags = 0;
        requestTime = String.valueOf(System.currentTimeMillis());
        presenter.loadHomeData(fromSwipe);
    }

    /**
     * The bit is set and cardList stored before updateList runs, so the rebuild sees the new
     * cards.
     */
    @Override
    public final void onCardsLoaded(List<CardBean> list) {
        markLoaded(cardLoadedFlag);
        cardList = list;
        updateList();
        loadChannelsIfReady();
    }


    @Override
    public final void onBannersLoaded(List<BannerBean> list) {
        bannerList = list;
        markLoaded(bannerLoadedFlag);
        updateList();
        loadChannelsIfReady();
    }

    /**
     * A null cardId counts as the banner bit and any other value as the card bit. The map is reset
     * to hold just the latest category and index.
     */
    @Override
    public final void onChannelsLoaded(String category, String cardId, int index) {
        if (cardId == null) {
            markLoaded(bannerLoadedFlag);
        } else {
            markLoaded(cardLoadedFlag);
        }
        if (channelIndexMap == null) {
            channelIndexMap = new HashMap<>();
        } else {
            channelIndexMap.clear();
        }
        channelIndexMap.put(category, index);
        updateList();
        loadChannelsIfReady();
    }

    /**
     * Requires the presenter to be non-null. channelIndexMap may still be null if onChannelsLoaded
     * has not run.
     */
    private void loadChannelsIfReady() {
        if ((loadFlags & cardLoadedFlag) == cardLoadedFlag && (loadFlags & bannerLoadedFlag) == bannerLoadedFlag) {
            presenter.reportChannelIndex(channelIndexMap);
        }
    }

    /**
     * A bitwise OR, so marking the same flag twice changes nothing.
     */
    private void markLoaded(int flag) {
        loadFlags |= flag;
        AppConfig.getInstance();
    }

    /**
     * Item order is the banner block if any, then the cards kept by
     * HomeFragmentHelper.buildCardItems, then the history header and row. The current items are
     * replaced in place and the whole adapter is notified.
     */
    final void updateList() {
        if ((loadFlags & cardLoadedFlag) == cardLoadedFlag && (loadFlags & bannerLoadedFlag) == bannerLoadedFlag) {
            ArrayList<MutilAdapterBean> lists = new ArrayList<>();
            if(bannerList != null && bannerList.size() > 0) {
                MutilAdapterBean bannerMultipleBean = new MutilAdapterBean(BannerHolder.class, bannerList);
                lists.add(bannerMultipleBean);
            }
            if (helper == null) {
                helper = new HomeFragmentHelper();
            }
            List<MutilAdapterBean> validCardList = HomeFragmentHelper.buildCardItems(cardList);
            if (validCardList != null && validCardList.size() >0) {
                lists.addAll(validCardList);
            }
            // The history card is appended only when banners or cards exist, so an empty feed
            // never shows history alone.
            if (lists.size() > 0) {
                List<LocalHistoryBean> localHistoryBeans = historyList;
                ArrayList<MutilAdapterBean> historys = new ArrayList<>();
                if (localHistoryBeans != null && localHistoryBeans.size() > 0) {
                    // A synthetic card with id "-1" and jumpType watch_history makes a header
                    // click route to WatchHistoryActivity through the card callback.
                    CardBean bean = new CardBean();
                    bean.setJumpDesc("全部追剧");
                    bean.setName("猜你在追");
                    bean.setId("-1");
                    bean.setJumpType("watch_history");
                    historys.add(new MutilAdapterBean(CardHolder.class, bean));
                    // At most two history entries are used, with positions 1 and 2. A list of 5
                    // entries still yields two, and a single entry yields one.
                    int length = localHistoryBeans.size();

                    ArrayList<CardHistoryBean> cardHistoryBeans = new ArrayList<>();
                    if (length > 0) {
                        LocalHistoryBean localHistoryBean = localHistoryBeans.get(0);
                        CardHistoryBean cardHistoryBean = new CardHistoryBean();
                        VideoInfoBean videoInfoBean_A = VideoInfoConverter.convert(localHistoryBean);
                        videoInfoBean_A.setCardBean(bean);
                        videoInfoBean_A.setPosition(1);
                        cardHistoryBean.setLocalHistoryBean(localHistoryBean);
                        cardHistoryBean.setVideoInfoBean(videoInfoBean_A);
                        cardHistoryBeans.add(cardHistoryBean);
                    }
                    if (length > 1) {
                        LocalHistoryBean localHistoryBean = localHistoryBeans.get(1);
                        CardHistoryBean cardHistoryBean = new CardHistoryBean();
                        VideoInfoBean videoInfoBean_B = VideoInfoConverter.convert(localHistoryBean);
                        videoInfoBean_B.setCardBean(bean);
                        videoInfoBean_B.setPosition(2);
                        cardHistoryBean.setLocalHistoryBean(localHistoryBean);
                        cardHistoryBean.setVideoInfoBean(videoInfoBean_B);
                        cardHistoryBeans.add(cardHistoryBean);
                    }
                    historys.add(new MutilAdapterBean(HistoryHolder.class, cardHistoryBeans));
                }
                lists.addAll(historys);
            }
            if (!hasMore) {
                listAdapter.adapter.loadMoreLayoutId = R.layout.home_view_load_more;
            }

            if (listAdapter.items == null) {
                listAdapter.items = new ArrayList<>();
            }
            listAdapter.items.clear();
            if (lists.size() > 0) {
                listAdapter.items.addAll(lists);
            }
            listAdapter.adapter.notifyDataSetChanged();
            List<MutilAdapterBean> list = listAdapter.items;

            //没有数据
            if (list == null || list.size() <= 0) {
                statusView.setErrorType(0);
                hideHistoryEntry();
            }
            // While i() reports true, a(State.RESET) is called on the pull view.
            if (pullRefreshView.i()) {
                pullRefreshView.a(PullToRefreshBase.State.RESET);
            }

            // A white background is used when items exist, and the common background color when
            // the list is empty.
            if (listAdapter.getItemCount() > 0) {
                pullRefreshView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.common_white_zx));
            } else {
                pullRefreshView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.common_bg_zx));
            }
        }
    }

    /**
     * Stores the history and rebuilds. If either load bit is missing, nothing is shown until a
     * later callback completes both.
     */
    @Override
    public final void onHistoryLoaded(List<LocalHistoryBean> localHistoryBeans) {
        historyList = localHistoryBeans;
        updateList();
    }

    /**
     * Moves the history entry with the outer pager while the page left of this one is being
     * dragged. The entry is shown only when statusView is absent or reports error type 3, a
     * lastHistory exists and this fragment is selected.
     */
    @Override
    protected final void onPageScrolled2(int position, int positionOffsetPixels) {
        if (position == this.position - 1 && historyView != null) {
            new StringBuilder("showHistoryContrainer: ").append(selected);
            AppConfig.getInstance();
            if ((statusView == null || statusView.getErrorType() == 3) && lastHistory != null && historyView != null && selected) {
                historyView.setVisibility(View.VISIBLE);
                int bottom = DisplayUtil.dpToPx(getActivity(), 60);
                historyDismissed = false;
                historyPinned = true;
                setHistoryBottomMargin(bottom);
                historyView.setTranslationY(0);
            }
            // The entry slides in with the drag. With screenWidth 1080 and 8dp equal to 24px, an
            // offset of 0 gives 1103 and an offset of 1080 gives 23.
            historyView.setTranslationX(screenWidth - positionOffsetPixels + DisplayUtil.dpToPx(getActivity(), 8) - 1);
        }

        // For pages further left, the entry is parked at screenWidth, off the right edge.
        if (position < this.position - 1 && historyView.getTranslationX() != screenWidth) {
            historyView.setTranslationX(screenWidth);
        }
    }

    private boolean historyDismissed = false;
    private boolean historyPinned = false;

    /**
     * Clears both history flags and the footer margin, then removes the entry from the layout.
     */
    private void hideHistoryEntry() {
        DisplayUtil.dpToPx(getActivity(), 60);
        historyDismissed = false;
        historyPinned = false;
        setHistoryBottomMargin(0);
        historyView.setVisibility(View.GONE);
    }

    /**
     * Changes the adapter's load-more footer, not historyView. onPageScrolled2 passes 60dp when it
     * shows the entry, and the other callers pass 0. It does nothing until the footer exists and
     * has layout params.
     */
    private void setHistoryBottomMargin(int bottom) {
        View view = listAdapter.adapter.loadMoreView;
        if (view != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params != null) {
                params.bottomMargin = bottom;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Clears the plugin-loading state and runs any navigation that was waiting for the plugin.
     */
    @Override
    public final void onPluginLoaded() {
        pluginLoading = false;
        statusView.showLoading();
        runPendingNavigation();
    }

    /**
     * The pending navigation is kept. A later onPluginLoaded can still run it unless a newer
     * launchActivity replaces it first.
     */
    @Override
    public final void onPluginLoadFailed() {
        pluginLoading = false;
        statusView.showLoading();
        AppConfig.getInstance();
        Toast.makeText(getContext(), R.string.get_plugin_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * On the first progress call, statusView's current content is swapped for the progress layout.
     * Later calls only update the bar. The layout is inflated once and reused.
     */
    @Override
    public final void onPluginProgress(int progress) {
        pluginLoading = true;
        if (pluginLoadingView == null) {
            pluginLoadingView = LayoutInflater.from(getActivity()).inflate(R.layout.home_plugin_loading_progress_bar_zx, null);
        }
        RelativeLayout.LayoutParams params = statusView.defaultLayoutParams;
        if (pluginLoadingView != null && statusView.contentView != pluginLoadingView) {
            if (statusView.contentView != null) {
                statusView.removeView(statusView.contentView);
            }
            statusView.contentView = pluginLoadingView;
            statusView.addView(pluginLoadingView, params);
        }
        RoundProgressBar bar = (RoundProgressBar) pluginLoadingView.findViewById(R.id.home_rpb_plugin_zx);
        bar.setProgress(progress);
    }

    /**
     * All clicks are ignored while the plugin is loading.
     */
    @Override
    public void onClick(View v) {
        if (pluginLoading) {
            return;
        }
        int id = v.getId();
        if (id == R.id.home_ll_history) {
            if (lastHistory != null) {
                String aid = lastHistory.getAid();
                // Only an aid starting with one of the three listed prefixes is played. Any other
                // aid shows a toast and returns.
                boolean thirdVideo = aid != null && (aid.startsWith("fun")
                        || aid.startsWith("pptv") || aid.startsWith("iqiyi"));
                if (!thirdVideo) {
                    String text = GlobleApplication.instance.getString(R.string.toast_other_platform);
                    // The toast is shown only on the main thread. Calls from other threads return
                    // without showing anything.
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        Toast.makeText(GlobleApplication.instance, text, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                launchActivity("com.cyvolio.video.activity.PlayActivity", new LastHistoryPlayIntentConfigurer(this));
                PlayStatistics.reportHistoryClick(lastHistory.getXlId(), lastHistory.getAid(), lastHistory.getCategory(), true);
            }
            return;
        }
        if (id == R.id.home_tv_record) {
            launchActivity("com.cyvolio.video.activity.WatchHistoryActivity", new RecordWatchHistoryIntentConfigurer(this));
            PlayStatistics.reportHistoryClick(lastHistory.getXlId(), lastHistory.getAid(), lastHistory.getCategory(), false);
        }
    }

    /**
     * Fills in extras on the Intent. It is called when the pending navigation runs, not when
     * launchActivity is called.
     */
    interface IntentConfigurer {
        void configure(Intent intent);
    }

    /**
     * Only the latest request is kept. A new launchActivity replaces one that has not run yet.
     */
    private Runnable pendingNavigation;

    /**
     * In debug mode, the Intent targets the class loaded by name. Otherwise RePlugin creates it
     * from the plugin name and class name. A null Intent from RePlugin shows a toast instead. The
     * Runnable is stored first, then run only if the presenter says the plugin is ready.
     */
    private void launchActivity(final String name, final IntentConfigurer configurer) {
        pendingNavigation = new Runnable() {
            @Override
            public void run() {
                if (AppConfig.getInstance().debug) {
                    try {
                        Class<?> clazz = Class.forName(name);
                        Intent intent = new Intent(getActivity(), clazz);
                        if (configurer != null) {
                            configurer.configure(intent);
                        }
                        Bundle bundle = intent.getExtras();
                        new StringBuilder().append(intent.toString()).append("\n").append(bundle != null ? bundle.toString() : "");
                        AppConfig.getInstance();
                        getActivity().startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = RePlugin.createIntent("com.cyvolio.video", name);
                    if (intent != null) {
                        if (configurer != null) {
                            configurer.configure(intent);
                        }
                        Bundle bundle = intent.getExtras();
                        new StringBuilder().append(intent.toString()).append("\n").append(bundle != null ? bundle.toString() : "");
                        AppConfig.getInstance();
                        RePlugin.startActivity(getActivity(), intent);
                    } else {
                        Toast.makeText(getContext(), "没有在宿主环境，不能调用插件", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // When the plugin is not ready, onPluginLoaded runs the stored navigation later.
        if (!presenter.isPluginReady(getContext())) {
            // 等待回调
            return;
        }
        runPendingNavigation();
    }

    /**
     * Tells the parent fragment through reflection, and does nothing when there is no parent.
     */
    @Override
    public final void onPluginUninstalled() {
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            return;
        }
        // getMethod finds only public methods, inherited ones included. Any lookup or invocation
        // failure is swallowed.
        try {
            Method method = fragment.getClass().getMethod("uninstallZxVideoPlugin");
            method.invoke(fragment);
        } catch (Exception ex) {
            // the parent fragment may not provide this method
        }
    }

    /**
     * The stored navigation runs only while this fragment is selected and is cleared either way. A
     * request that arrives while the fragment is hidden is therefore dropped.
     */
    private void runPendingNavigation() {
        if (pendingNavigation == null) {
            return;
        }
        if (selected) {
            pendingNavigation.run();
        }
        pendingNavigation = null;
    }
}
