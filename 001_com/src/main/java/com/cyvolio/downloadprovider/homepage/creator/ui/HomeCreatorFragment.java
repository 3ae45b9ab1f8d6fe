/*
 * Hosts the creator feed page: a pull-to-refresh recycler list whose adapter can auto-play video,
 * with an error blank view and a refresh prompt banner on top. onAttach creates the data manager,
 * auto-refresher and presenter and registers the follow observer. onCreate registers a local
 * broadcast receiver, and createView builds the list and adds the login listener; onDestroy
 * removes all three registrations. refresh stores the reason for the refresh and starts the list's
 * own refresh. The static onFeedLoaded takes a loaded list and result, reports them, hands the
 * list to the adapter, and picks between the error view, a toast or the new-content prompt. The
 * visibility callbacks switch the adapter's visibility flags, auto-play and the shared HOME
 * player.
 */
package com.cyvolio.downloadprovider.homepage.creator.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.ad.common.ErrorCodeHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.follow.observer.FollowObserver;
import com.cyvolio.downloadprovider.follow.observer.FollowObserverRegistry;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.frame.TabRefreshable;
import com.cyvolio.downloadprovider.homepage.HomeAutoRefresher;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessPresenter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.RefreshPromptView;
import com.cyvolio.downloadprovider.homepage.creator.data.CreatorDataManager;
import com.cyvolio.downloadprovider.homepage.creator.data.CreatorFeedResult;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.listener.LoginStateListener;
import com.cyvolio.downloadprovider.player.autoplay.AutoPlayHelper;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.XmpPlayerManager;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;
import com.cyvolio.thunder.commonui.widget.ErrorBlankView;
import com.cyvolio.xllib.android.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeCreatorFragment extends BasePageFragment implements TabRefreshable {
    static final String TAG = HomeCreatorFragment.class.getSimpleName();
    ErrorBlankView errorBlankView;
    LinearLayoutManager layoutManager;
    HomeCreatorAdapter adapter;
    CreatorDataManager creatorManager;
    ChoicenessPresenter choicenessPresenter;
    /**
     * Set by onMainTabClick. The next onUserVisible reads it to skip auto-play once, then clears
     * it.
     */
    private boolean tabClicked;
    HomeAutoRefresher homepageManager;
    XRecyclerView recyclerView;
    AutoPlayHelper playerHelper;
    RefreshPromptView refreshPromptView;
    /**
     * Holds the reason reported with the next refresh result. onFeedLoaded resets it to manul_pull
     * after every load, so a refresh started without calling refresh() is reported as a manual
     * pull.
     */
    ChoicenessReporter.RefreshType refreshType = ChoicenessReporter.RefreshType.manul_pull;
    private Handler handler = new Handler();
    /**
     * Uses the application context, so the manager outlives this fragment; the receiver registered
     * with it must be unregistered in onDestroy.
     */
    private LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(BrothersApplication.getApplicationInstance());
    private HomeAutoRefresher.Listener homepageListener = new CreatorAutoRefreshListener(this);
    private FollowObserver followListener = new CreatorFollowObserver(this);
    private LoginStateListener loginListener = new CreatorLoginListener(this);

    /**
     * Needs createView to have run first, because adapter is assigned there.
     */
    static void refreshAdapterItems(HomeCreatorFragment fragment) {
        fragment.adapter.refreshItems();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.creatorManager = CreatorDataManager.getInstance(activity);
        this.homepageManager = new HomeAutoRefresher(this.homepageListener);
        FollowObserverRegistry.getInstance();
        // This registration lasts until onDestroy, not until detach.
        FollowObserverRegistry.register(this.followListener);
        this.choicenessPresenter = new ChoicenessPresenter(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("following_id_list_loaded");
        // followReceiver is declared at the end of the class, but field initializers all run at
        // construction, so it is already non-null here.
        this.broadcastManager.registerReceiver(this.followReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.broadcastManager.unregisterReceiver(this.followReceiver);
        FollowObserverRegistry.getInstance();
        FollowObserverRegistry.unregister(this.followListener);
        LoginHelper.getInstance().removeLoginStateListener(this.loginListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.choicenessPresenter.onResume();
    }

    @Override
    public boolean onBackPressed() {
        ChoicenessReporter.getInstance();
        ChoicenessReporter.flushReports();
        return super.onBackPressed();
    }

    /**
     * Marks the adapter as visible and as having been visible. It auto-plays only when this
     * visibility did not follow a tab click. Auto-refresh is checked only while the list is
     * neither refreshing nor loading more, so it cannot overlap a running load. recyclerView must
     * already exist, which means createView has run.
     */
    @Override
    public void onUserVisible(boolean isFirstVisible) {
        super.onUserVisible(isFirstVisible);
        if (this.adapter != null) {
            HomeCreatorAdapter currentAdapter = this.adapter;
            boolean wasTabClicked = this.tabClicked;
            currentAdapter.userVisible = true;
            currentAdapter.hasBeenVisible = true;
            if (!wasTabClicked) {
                currentAdapter.autoPlay(false);
            }
            for (Object item : currentAdapter.playerItems) {
            }
            this.tabClicked = false;
        }
        if (!(this.recyclerView.isRefreshing || this.recyclerView.isLoadingMore)) {
            this.homepageManager.checkRefresh();
        }
    }

    @Override
    public void onUserInvisible(boolean isFirstInvisible) {
        super.onUserInvisible(isFirstInvisible);
        if (this.adapter != null) {
            HomeCreatorAdapter currentAdapter = this.adapter;
            currentAdapter.userVisible = false;
            // The HOME player is stopped only if this list has been shown at least once, so
            // leaving before the first showing leaves the player alone.
            if (currentAdapter.hasBeenVisible) {
                XmpPlayerManager.getInstance().stopPlayer(PlayerTag.HOME);
            }
            ChoicenessReporter.getInstance();
            // Pending reports are flushed whenever the page is hidden, as well as on back press.
            ChoicenessReporter.flushReports();
            for (Object item : currentAdapter.playerItems) {
            }
        }
    }

    @Override
    public void onMainTabClick(boolean tabClicked) {
        super.onMainTabClick(tabClicked);
        this.tabClicked = tabClicked;
        // A tab click with false triggers a refresh tagged single_click_bottom_rec. With true, no
        // refresh happens and the next onUserVisible skips auto-play.
        if (!tabClicked) {
            refresh(ChoicenessReporter.RefreshType.single_click_bottom_rec);
        }
    }

    @Override
    protected String getTabId() {
        return "choiceness";
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.home_creator_fragment, viewGroup, false);
        this.refreshPromptView = (RefreshPromptView) inflate.findViewById(R.id.refresh_prompt);
        // The prompt starts 37dp above its laid-out position, converted to pixels for the screen
        // density.
        this.refreshPromptView.setTranslationY(-DensityUtil.dip2px(getActivity(), 37.0f));
        this.errorBlankView = (ErrorBlankView) inflate.findViewById(R.id.error_layout);
        this.errorBlankView.setActionButtonListener(new ErrorActionClickListener(this));
        this.errorBlankView.setOnTouchListener(new ErrorLayoutTouchListener(this));
        this.recyclerView = (XRecyclerView) inflate.findViewById(R.id.recyclerView);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.playerHelper = new AutoPlayHelper(getActivity());
        // The auto-play helper, the adapter and the presenter all share this one recycler view.
        this.playerHelper.recyclerView = this.recyclerView;
        this.adapter = new HomeCreatorAdapter(getActivity(), this.recyclerView, this.playerHelper);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnTouchListener(new RecyclerTouchListener(this));
        this.recyclerView.setLoadingListener(this.loadingListener);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.choicenessPresenter.recyclerView = this.recyclerView;
        // Added here and removed in onDestroy.
        LoginHelper.getInstance().addLoginStateListener(this.loginListener);
        return inflate;
    }

    @Override
    public final void onTabRefresh() {
        refresh(ChoicenessReporter.RefreshType.single_click_top_tab);
    }

    /**
     * The type is stored before the refresh starts so that onFeedLoaded reports the load under it.
     * Scrolling to position 0 first makes the refresh begin from the top of the list.
     */
    public final void refresh(ChoicenessReporter.RefreshType refreshType) {
        this.refreshType = refreshType;
        this.recyclerView.scrollToPosition(0);
        this.recyclerView.refresh();
    }

    /**
     * The refreshing flag is cleared and the list's refresh indicator is stopped before anything
     * else, even when result is null. A successful result reports its items under refreshType. A
     * failed one reports a numeric error code mapped from result.error.
     */
    static void onFeedLoaded(HomeCreatorFragment fragment, List list, CreatorFeedResult result) {
        int newCount = 0;
        if (list != null) {
            list.isEmpty();
        }
        fragment.homepageManager.refreshing = false;
        fragment.recyclerView.refreshComplete();
        if (result != null) {
            if (!result.failed) {
                ArrayList<ChoicenessInfo> reportItems = new ArrayList<>();
                if (result.items != null) {
                    reportItems.addAll(result.items);
                    // Loading more is enabled only when the list passed in has entries. For
                    // example, an empty list turns paging off.
                    if (list.size() > 0) {
                        fragment.recyclerView.setLoadingMoreEnabled(true);
                    } else {
                        fragment.recyclerView.setLoadingMoreEnabled(false);
                    }
                }
                ChoicenessReporter.reportRefresh(fragment.refreshType, reportItems);
            } else {
                int errorCode = ErrorCodeHelper.toErrorCode(result.error);
                ChoicenessReporter.reportRefreshFailed(fragment.refreshType, errorCode);
            }
        }
        // The type is reset here, after reporting, so the next load is reported as a manual pull
        // unless refresh() sets a new type.
        fragment.refreshType = ChoicenessReporter.RefreshType.manul_pull;
        FragmentActivity activity = fragment.getActivity();
        // The UI is updated only while the fragment still has an activity. Reporting above has
        // already happened either way.
        if (fragment.adapter != null && activity != null) {
            fragment.adapter.setData(list);
            boolean networkAvailable = NetworkHelper.isNetworkAvailable(BrothersApplication.getApplicationInstance());
            // An empty adapter shows the error view with type 0 when the network is available and
            // type 2 when it is not. A non-empty adapter hides the error view.
            if (fragment.adapter.isEmpty()) {
                if (networkAvailable) {
                    fragment.errorBlankView.setErrorType(0);
                } else {
                    fragment.errorBlankView.setErrorType(2);
                }
                fragment.errorBlankView.setVisibility(View.VISIBLE);
            } else {
                fragment.errorBlankView.setVisibility(View.GONE);
            }
            // Feedback is shown only for a non-empty list while the fragment is resumed. Online
            // with a null result shows an error toast. Online with a result shows the new-content
            // count, for example 5 items gives showNewContentCount(5), while null or empty items
            // show the no-new-content prompt. Offline shows the no-network toast.
            if (!fragment.adapter.isEmpty() && fragment.isResumed()) {
                if (networkAvailable) {
                    if (result == null) {
                        XLToast.XLToastType toastType = XLToast.XLToastType.XLTOAST_TYPE_ALARM;
                        XLToast.showErrorToast(activity, "\u7f51\u7edc\u5f02\u5e38");
                    } else {
                        List<ChoicenessInfo> items = result.items;
                        if (items != null) {
                            newCount = items.size();
                        }
                        if (newCount == 0) {
                            fragment.refreshPromptView.showNoNewContent();
                        } else {
                            fragment.refreshPromptView.showNewContentCount(newCount);
                        }
                    }
                } else {
                    XLToast.showNoNetworkToast(fragment.getContext());
                }
            }
        }
    }

    /**
     * These listeners receive this fragment at construction, so they are non-null before onCreate
     * and createView register them.
     */
    private BroadcastReceiver followReceiver = new FollowingListReceiver(this);
    private XRecyclerView.LoadingListener loadingListener = new CreatorLoadingListener(this);
    private RecyclerView.OnScrollListener scrollListener = new CreatorScrollListener(this);
}
