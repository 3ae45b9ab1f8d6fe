/*
 * Runs one home-page feed tab: an XRecyclerView whose ChoicenessAdapter is filled through
 * ChoicenessDataManager and HomeDataLoader. The data, playback, login and list listeners are
 * created when the fragment is constructed, and the later calls need them in a set order. onAttach
 * builds the helper, loader and controller. createView wires the views and asks for the first
 * data. onUserVisible and onUserInvisible switch the adapter's visibility and player flags, stop
 * the HOME player and flush reports. refreshWithType stores a RefreshType that onDataLoaded uses
 * for reporting and then resets. onDataLoaded then updates the list, the error view, the toasts
 * and the new-item prompt.
 */
package com.cyvolio.downloadprovider.homepage.joke.ui;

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
import com.cyvolio.downloadprovider.ad.common.ErrorCodeConverter;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.frame.RefreshableTab;
import com.cyvolio.downloadprovider.homepage.HomeDataLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessController;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter.RefreshType;
import com.cyvolio.downloadprovider.homepage.choiceness.data.ChoicenessDataManager;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessResponse;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.RefreshPromptView;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.listener.LoginListener;
import com.cyvolio.downloadprovider.playback.observer.PlaybackObserver;
import com.cyvolio.downloadprovider.playback.observer.PlaybackObserverManager;
import com.cyvolio.downloadprovider.player.autoplay.AutoPlayHelper;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.XmpPlayerManager;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;
import com.cyvolio.thunder.commonui.widget.ErrorBlankView;
import com.cyvolio.xllib.android.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeJokeFragment  extends BasePageFragment
  implements RefreshableTab
{
  /**
   * Stays null until createView runs, which is why the visibility callbacks and onDataLoaded check
   * it before use.
   */
  ChoicenessAdapter adapter;
  ChoicenessDataManager choicenessHelper;
  ChoicenessController choicenessController;
  ErrorBlankView errorView;
  Handler handler = new Handler();
  LinearLayoutManager layoutManager;
  /**
   * Set by onMainTabClick, then read once and cleared by the next onUserVisible.
   */
  private boolean mainTabVisible;
  HomeDataLoader homeDataLoader;

  AutoPlayHelper playerHelper;
  XRecyclerView recyclerView;
  RefreshPromptView promptView;
  /**
   * Stays in effect until onDataLoaded reports with it and puts it back to manul_pull, so a load
   * started without refreshWithType is reported as manul_pull.
   */
  ChoicenessReporter.RefreshType refreshType = RefreshType.manul_pull;
  static final String TAG = HomeJokeFragment.class.getSimpleName();

  /**
   * Bound to the application context rather than the activity. followingReceiver is registered
   * with it in onCreate and unregistered in onDestroy.
   */
  private LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BrothersApplication.getApplicationInstance());

  /**
   * Each listener gets this fragment when the object is built, before onAttach. That is why they
   * can call back into static helpers such as refreshAdapterItems and onDataLoaded.
   */
  private HomeDataLoader.Listener dataListener = new HomeDataListener(this);

  private PlaybackObserver playerListener = new FragmentPlaybackObserver(this);

  private LoginListener loginListener = new FragmentLoginListener(this);
  private XRecyclerView.LoadingListener loadingListener = new FeedLoadingListener(this);
  private RecyclerView.OnScrollListener scrollListener = new FeedScrollListener(this);

  private BroadcastReceiver followingReceiver = new FollowingListReceiver(this);

  /**
   * Static entry point for the listener classes; it assumes adapter is already set, meaning
   * createView has run.
   */
  static void refreshAdapterItems(HomeJokeFragment fragment)
  {
    fragment.adapter.refreshItems();
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // The helper, loader and controller must exist before createView, onResume and onUserVisible
    // use them. The playback observer added here is removed again in onDestroy.
    this.choicenessHelper = ChoicenessDataManager.getInstance(activity);
    this.homeDataLoader = new HomeDataLoader(this.dataListener);
    PlaybackObserverManager.getInstance();
    PlaybackObserverManager.addObserver(this.playerListener);
    this.choicenessController = new ChoicenessController(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    IntentFilter filter = new IntentFilter();
    filter.addAction("following_id_list_loaded");
    // Only the following_id_list_loaded action reaches followingReceiver.
    this.localBroadcastManager.registerReceiver(this.followingReceiver, filter);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    this.localBroadcastManager.unregisterReceiver(this.followingReceiver);
    PlaybackObserverManager.getInstance();
    PlaybackObserverManager.removeObserver(this.playerListener);
    // Removes the login listener that createView added, along with the observer and receiver
    // registered earlier.
    LoginHelper.getInstance().removeLoginListener(this.loginListener);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.choicenessController.resume();
  }

  @Override
  public boolean onBackPressed()
  {
    ChoicenessReporter.flushReports();
    ChoicenessReporter.flushStats();
    return super.onBackPressed();
  }

  @Override
  public void onUserVisible(boolean isFirstTimeVisible)
  {
    super.onUserVisible(isFirstTimeVisible);
    if (this.adapter != null) {
      ChoicenessAdapter choicenessAdapter = this.adapter;
      // The base class's first-visible argument is replaced by mainTabVisible. So after
      // onMainTabClick(true), updateAutoPlay(false) is skipped on the next visibility; in every
      // other case it runs.
      isFirstTimeVisible = this.mainTabVisible;
      choicenessAdapter.userVisible = true;
      choicenessAdapter.playerActive = true;
      if (!isFirstTimeVisible) {
        choicenessAdapter.updateAutoPlay(false);
      }
      for (Object item : choicenessAdapter.items) {}

      // Cleared so that only the first visibility after such a tab click skips the auto-play
      // update.
      this.mainTabVisible = false;
    }
    // Starts a load only when neither a pull refresh nor a load-more is in progress, so a visible
    // switch does not overlap a running request.
    if ((!this.recyclerView.refreshing) && (!this.recyclerView.loadingMore)) {
      this.homeDataLoader.tryLoad();
    }

    this.choicenessHelper.visibilityTracker.onVisible();
  }

  @Override
  public void onUserInvisible(boolean clearBalance)
  {
    super.onUserInvisible(clearBalance);
    // Runs before the adapter check, so the tracker is told about invisibility even before the
    // view exists.
    this.choicenessHelper.visibilityTracker.onInvisible();
    if (this.adapter != null) {
      ChoicenessAdapter choicenessAdapter = this.adapter;
      choicenessAdapter.userVisible = false;
      // Stops the HOME-tagged player only when the adapter marks its player as active.
      if (choicenessAdapter.playerActive) XmpPlayerManager.getInstance().stopPlayer(PlayerTag.HOME);

      ChoicenessReporter.flushReports();
      ChoicenessReporter.flushStats();

      for (Object item : choicenessAdapter.items) {}
    }
  }

  @Override
  public void onMainTabClick(boolean isCurrentTab)
  {
    super.onMainTabClick(isCurrentTab);
    this.mainTabVisible = isCurrentTab;
    // A true isCurrentTab only sets the flag; false triggers a refresh reported as
    // single_click_bottom_rec.
    if (!isCurrentTab)
      refreshWithType( RefreshType.single_click_bottom_rec);
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.home_choiceness_fragment1, container, false);
    this.promptView = ((RefreshPromptView)root.findViewById(R.id.refresh_prompt));
    // Hides the prompt above its slot by 37dp converted to pixels; at density 2.0 that is -74 px.
    this.promptView.setTranslationY(-DensityUtil.dip2px(getActivity(), 37.0F));
    this.errorView = ((ErrorBlankView) root.findViewById(R.id.error_layout));
    this.errorView.setActionButtonListener(new ErrorActionListener(this));
    this.errorView.setOnTouchListener(new ErrorTouchListener(this));
    this.recyclerView = ((XRecyclerView) root.findViewById(R.id.recyclerView));
    this.layoutManager = new LinearLayoutManager(getActivity());
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.playerHelper = new AutoPlayHelper(getActivity());
    // The auto-play helper gets the list before the adapter that uses it is constructed.
    this.playerHelper.recyclerView = this.recyclerView;
    this.adapter = new ChoicenessAdapter(getActivity(), this.recyclerView, this.playerHelper);
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setOnTouchListener(new RecyclerTouchListener(this));

    this.recyclerView.setLoadingListener(loadingListener);
    this.recyclerView.addOnScrollListener(this.scrollListener);
    this.choicenessController.recyclerView = this.recyclerView;
    // The first data request, made once the adapter and list exist to receive the result.
    this.choicenessHelper.requestData(new ChoicenessDataListener(this));
    LoginHelper.getInstance().addLoginListener(this.loginListener);

    return root;
  }

  @Override
  public final void refresh()
  {
    refreshWithType(RefreshType.single_click_top_tab);
  }

  public final void refreshWithType( RefreshType type)
  {
    this.refreshType = type;
    // Jumps to the top before starting the list's own refresh. refreshType is set first so that
    // the result is reported under it.
    this.recyclerView.scrollToPosition(0);
    this.recyclerView.refresh();
  }

  @Override
  protected String getTabId(){
    return "choiceness";
  }

  // Applies a load result: list content, error view, reporting and the refresh prompt.
  static void onDataLoaded(HomeJokeFragment fragment, boolean isLoadMore, List list,
      ChoicenessResponse response)
  {
    // Stays 0 unless the response carries items, which sends the prompt to showNoNew.
    int count = 0;
    if (list != null) {
      list.isEmpty();
    }
    // The loading flag and refresh indicator are reset first, so they clear even for a null
    // response or a detached fragment.
    fragment.homeDataLoader.loading = false;
    fragment.recyclerView.refreshComplete();
    if (response != null) {
      if (!response.failed) {
        ArrayList<ChoicenessItem> reportItems = new ArrayList<>();
        if (response.items != null) {
          reportItems.addAll(response.items);
          // The size of the full list passed in, not of the response items, decides whether
          // load-more stays enabled; list must be non-null here.
          if (list.size() > 0) {
            fragment.recyclerView.setLoadingMoreEnabled(true);
          } else {
            fragment.recyclerView.setLoadingMoreEnabled(false);
          }
        }
        // Reports a copy of the response items, or an empty list when the response has none.
        ChoicenessReporter.reportRefreshResult(fragment.refreshType, reportItems);
      } else {
        int errorCode = ErrorCodeConverter.toCode(response.error);
        ChoicenessReporter.reportRefreshError(fragment.refreshType, errorCode);
      }
    }
    fragment.refreshType = RefreshType.manul_pull;
    FragmentActivity activity = fragment.getActivity();
    // List, error view and toasts are touched only while an adapter exists and the fragment is
    // attached to an activity.
    if (fragment.adapter != null && activity != null) {
      fragment.adapter.setItems(list);
      boolean networkAvailable = NetworkUtil.isNetworkAvailable(BrothersApplication.getApplicationInstance());
      // The error view is shown only for an empty list, and its type depends on whether the
      // network is available.
      if (fragment.adapter.isEmpty()) {
        if (networkAvailable) {
          fragment.errorView.setErrorType(0);
        } else {
          fragment.errorView.setErrorType(2);
        }
        fragment.errorView.setVisibility(View.VISIBLE);
      } else {
        fragment.errorView.setVisibility(View.GONE);
      }
      // Messages are shown only when there is content to keep on screen and the fragment is
      // resumed.
      if (!fragment.adapter.isEmpty() && fragment.isResumed()) {
        if (networkAvailable) {
          // A null response with the network up shows an alarm toast with a fixed message.
          if (response == null) {
            XLToast.XLToastType type = XLToast.XLToastType.XLTOAST_TYPE_ALARM;
            XLToast.showToast(activity, "\u7f51\u7edc\u5f02\u5e38");
          } else {
            List<ChoicenessItem> items = response.items;
            if (items != null) {
              count = items.size();
            }
            // Example: a refresh returning 8 items calls showNewCount(8); a load-more with 8
            // items, or a refresh with 0 or null items, calls showNoNew.
            if (!isLoadMore && count != 0) {
              fragment.promptView.showNewCount(count);
            } else {
              fragment.promptView.showNoNew();
            }
          }
        } else {
          XLToast.showNoNetworkToast(fragment.getContext());
        }
      }
    }
  }
}
