/*
 * Runs the main screen: a slide layout whose content area shows one fragment at a time, picked
 * through showFragment or an incoming intent, beside a menu list, three buttons that open other
 * activities, and a back key that can end the process. The static start helpers build CLEAR_TOP
 * intents carrying a fragment type, a resource tab, a channel category or a download URL.
 * onNewIntent reads these and keeps the tab in pendingResourceType until showFragment applies it.
 * onResume starts the download service, or calls onDownloadServiceReady directly when it already
 * exists, which turns a download_url extra into a local task once per intent and adds the download
 * observer.
 */
package com.cyvolio.downloadprovider.frame;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.cyvolio.downloadprovider.util.DataCallback;
import com.cyvolio.downloadprovider.util.DataObserver;
import com.cyvolio.downloadprovider.app.AppListener;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.ui.SlideLayout;
import com.cyvolio.downloadprovider.cloudlist.CloudListMainFragment;
import com.cyvolio.downloadprovider.commonview.ToastHelper;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ChannelListFragment;
import com.cyvolio.downloadprovider.frame.entertainment.channel.GameChannelListFragment;
import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceGroupIndexFragment;
import com.cyvolio.downloadprovider.app.FeedBackActivity;
import com.cyvolio.downloadprovider.app.NewSettingActivity;
import com.cyvolio.downloadprovider.member.login.BalanceListener;
import com.cyvolio.downloadprovider.member.login.LoginHandler;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.DownloadTaskParams;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.model.protocol.networkcheck.IPAddressErrorActivity;
import com.cyvolio.downloadprovider.movie.ui.MovieFragment;
import com.cyvolio.downloadprovider.platform.common.PlatformRegistry;
import com.cyvolio.downloadprovider.promotion.PromotionHelper;
import com.cyvolio.downloadprovider.promotion.PromotionManager;
import com.cyvolio.downloadprovider.app.CameraActivity;
import com.cyvolio.downloadprovider.resourcegroup.ResourceGroupFragment;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.DownloadServiceCallback;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.tmp.TMPService;
import com.cyvolio.downloadprovider.web.SubjectFragment;
import com.cyvolio.stat.xlstat.XLStat;

@TargetApi(11)
public class MainFragmentActivity extends ThunderTask
  implements View.OnClickListener, DownloadServiceCallback
{
  /**
   * Static, so it is shared by every instance: set true in onResume only when no IP address error
   * is pending, and false again in onPause.
   */
  public static boolean isResumed = false;
  private final String tag = MainFragmentActivity.class.getSimpleName();
  private LoginHandler loginHandler;
  private BalanceListener loginCallback;
  private SlideLayout slideLayout;
  /**
   * The last channel list that switchFragment moved away from; onNewIntent reuses it when the same
   * category is asked for again.
   */
  private ChannelListFragment channelListFragment;
  /**
   * The fragment in the content container; it is also handed to slideLayout and gets the first
   * chance to handle the back key.
   */
  private BaseFragment currentFragment;
  private ResourceGroupIndexFragment resourceGroupFragment;
  MainMenuAdapter menuAdapter;
  /**
   * Used both to find the SlideLayout and as the container for fragment transactions, so the slide
   * layout itself hosts the fragments.
   */
  private int containerId = 2131427809;
  /**
   * Cleared by onNewIntent and set by onDownloadServiceReady, so each intent's download URL
   * becomes at most one task.
   */
  private boolean isIntentHandled = false;
  private AppListener appListener;
  // Tab requested for the resource group page by the last intent, -1 if none
  private int pendingResourceType = -1;
  private DataCallback downloadCallback = new MainDownloadCallback(this);
  /**
   * The wrapper, not the bare callback, is what gets registered with the download service.
   */
  DataObserver downloadCallbackWrapper = new DataObserver(this.downloadCallback);
  private View loadingView;
  /**
   * Starting at 0 makes the gap to the first back press far larger than 2000 ms, so the first
   * press only shows the hint.
   */
  private long lastBackPressTime = 0L;

  public static void startWithThunderTab(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, MainFragmentActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP: an existing instance is brought forward and receives
    // the extras through onNewIntent instead of a new copy being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Resource type 0 makes showFragment select the index page's first tab once the Thunder
    // fragment is shown.
    intent.putExtra("key_fragment_type", FragmentType.Thunder);
    intent.putExtra("resource_fragment_type", 0);
    context.startActivity(intent);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, MainFragmentActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /** The resource group index on its first (1) or second (2) tab. */
  public static void startAtTab(Context context, int tab) {
    Intent intent = new Intent(context, MainFragmentActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("key_fragment_type", FragmentType.Thunder);
    // Turns the 1-based tab into the 0-based index that showFragment accepts; tab 2 gives 1. A
    // result other than 0 or 1 is ignored there and the index keeps its current tab.
    intent.putExtra("resource_fragment_type", tab - 1);
    context.startActivity(intent);
  }

  public final boolean isShowingResourceGroup() {
    return this.currentFragment instanceof ResourceGroupFragment;
  }

  public static void startWithFragmentType(Context context, FragmentType type) {
    Intent intent = new Intent();
    intent.setClass(context, MainFragmentActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("key_fragment_type", type);
    context.startActivity(intent);
  }

  public static void startWithDownloadUrl(Context context, String url) {
    Intent intent = new Intent();
    intent.setClass(context, MainFragmentActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("download_url", url);
    context.startActivity(intent);
  }

  /**
   * Selecting the current fragment again only closes the slide layout, with no transaction.
   * Otherwise the old fragment is removed and the new one replaces it; commitAllowingStateLoss
   * lets this run even after the state has been saved, as from onNewIntent, at the cost that the
   * change may be lost if the activity is later restored.
   */
  private void switchFragment(BaseFragment fragment, boolean animate) {
    if (fragment == this.currentFragment) {
      this.slideLayout.closeWithoutShadow();
      return;
    }
    if ((this.currentFragment instanceof ChannelListFragment)) {
      // Remembered so a later request for the same category can bring back this list instead of
      // building a new one.
      this.channelListFragment = ((ChannelListFragment)this.currentFragment);
    }
    FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
    if (animate) {
      transaction.setCustomAnimations(2130968595, 2130968594);
    }
    if (this.currentFragment != null) {
      transaction.remove(this.currentFragment);
    }
    this.currentFragment = fragment;
    transaction.replace(this.containerId, this.currentFragment);
    transaction.commitAllowingStateLoss();
    this.slideLayout.closeWithoutShadow();
    // The slide layout is told about the new fragment every time the content changes.
    this.slideLayout.setFragment(this.currentFragment);
  }

  public static void startChannelTab(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, MainFragmentActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("key_fragment_type", FragmentType.Channel);
    intent.putExtra("key_category", 5);
    context.startActivity(intent);
  }

  /**
   * Flushes channel stats, releases the application, stops every download and the download
   * service, stops the TMP service and then kills this process.
   */
  public static void exitApp() {
    ChannelStatReporter.flush();
    BrothersApplication.getInstance().release();
    DownloadService.getInstance().stopAll();
    DownloadService.shutdown();
    TMPService.stopService2();
    android.os.Process.killProcess(android.os.Process.myPid());
    XLStat.unInitXLStat();
  }

  final void refreshMenuAdapter() {
    if (this.menuAdapter != null)
      this.menuAdapter.refresh();
  }

  public final void hideSlideMenu() {
    this.slideLayout.open();
  }

  public final void showFragment(FragmentType type)
  {
    showFragment(type, false);
  }

  /**
   * Thunder always uses the single index fragment made in onCreate. Each other listed type reuses
   * the current fragment when it is already of that class and otherwise creates one. Channel, and
   * any type not listed, returns without switching, because onNewIntent handles Channel itself.
   * App leaves the menu selection as it was.
   */
  public final void showFragment(FragmentType type, boolean animate)
  {
    BaseFragment fragment;
    switch (type)
    {
    case Thunder:
      fragment = this.resourceGroupFragment;
      this.menuAdapter.setSelectedItem(2131230956);
      // Only tabs 0 and 1 are applied, and the value is reset to -1 so later Thunder selections do
      // not apply it again; the tab is chosen before the fragment switch.
      if ((this.resourceGroupFragment != null) && ((this.pendingResourceType == 0) || (this.pendingResourceType == 1)))
      {
        this.resourceGroupFragment.onPageSelected(this.pendingResourceType);
        this.pendingResourceType = -1;
      }
      break;
    case App:
      if ((this.currentFragment instanceof GameChannelListFragment))
        fragment = this.currentFragment;
      else
        fragment = new GameChannelListFragment();
      break;
    case Movie:
      if ((this.currentFragment instanceof MovieFragment))
        fragment = this.currentFragment;
      else
        fragment = new MovieFragment();
      this.menuAdapter.setSelectedItem(2131230951);
      break;
    case Subject:
      if ((this.currentFragment instanceof SubjectFragment))
        fragment = this.currentFragment;
      else
        fragment = new SubjectFragment();
      this.menuAdapter.setSelectedItem(-1);
      break;
    case Group:
      if ((this.currentFragment instanceof ResourceGroupFragment))
        fragment = this.currentFragment;
      else
        fragment = new ResourceGroupFragment();
      this.menuAdapter.setSelectedItem(2131230978);
      // Records that the resource group entry has been opened; commit writes the preference
      // synchronously.
      SharedPreferences.Editor editor = BrothersApplication.getInstance().getApplicationContext().getSharedPreferences("com.cyvolio.downloadprovider.slideadapter", Context.MODE_PRIVATE).edit();
      editor.putBoolean("slide_point_resource_group", true);
      editor.commit();
      break;
    case CloudList:
      if ((this.currentFragment instanceof CloudListMainFragment))
        fragment = this.currentFragment;
      else
        fragment = new CloudListMainFragment();
      this.menuAdapter.setSelectedItem(2131230985);
      break;
    default:
      return;
    }

    // Null only in the Thunder case, when the index fragment does not exist yet.
    if (fragment != null)
      switchFragment(fragment, animate);
  }

  @Override
  public final void onDownloadServiceReady(DownloadService service)
  {
    // Each intent's download URL is handled only once even though onResume calls this on every
    // resume; the observer is still added each time.
    if (!this.isIntentHandled)
    {
      this.isIntentHandled = true;
      Intent intent = getIntent();
      if ((intent instanceof Intent)) {
        String url = intent.getStringExtra("download_url");
        if (url != null) {
          // The URL is passed both as the task URL and inside the task parameters.
          DownloadTaskParams taskParams = new DownloadTaskParams(3, url, null);
          createLocalTask(url, null, 0L, null, null, null, 0, taskParams, null);
        }
      }
    }
    DownloadService.getInstance().addObserver(this.downloadCallbackWrapper);
  }

  public final boolean isSlideMenuOpen()
  {
    return this.slideLayout.isClosed();
  }

  public final void moveToBack() {
    moveTaskToBack(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The three click listeners below match the three view ids in onClick.
    setContentView(2130903101);
    this.loadingView = findViewById(2131427812);
    this.slideLayout = ((SlideLayout)findViewById(this.containerId));
    ListView menuList = (ListView)findViewById(2131427810);
    this.menuAdapter = new MainMenuAdapter(this);
    menuList.setAdapter(this.menuAdapter);
    findViewById(2131428134).setOnClickListener(this);
    findViewById(2131428133).setOnClickListener(this);
    findViewById(2131428132).setOnClickListener(this);
    PlatformRegistry.register(this);
    this.appListener = new AppStateListener(this);
    BrothersApplication.getInstance().addAppListener(this.appListener);
    PromotionManager.getInstance().addListener(new PromotionListener(this));
    this.loginHandler = new LoginStateListener(this);
    this.loginCallback = new LoginRefreshListener(this);
    LoginManager.getInstance().addLoginHandler(this.loginHandler);
    LoginManager.getInstance().addBalanceListener(this.loginCallback);
    // A fresh instance always reaches this with a null field, so the index page is created and
    // shown without animation as the first content.
    if (this.resourceGroupFragment == null)
      this.resourceGroupFragment = new ResourceGroupIndexFragment();
    switchFragment(this.resourceGroupFragment, false);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    return true;
  }

  @Override
  protected void onDestroy()
  {
    BrothersApplication.getInstance().removeAppListener(this.appListener);
    LoginManager.getInstance().removeLoginHandler(this.loginHandler);
    LoginManager.getInstance().removeBalanceListener(this.loginCallback);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled;
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_BACK:
      if ((this.currentFragment == null) || (!this.currentFragment.onBackPressed()))
      {
        if ((this.slideLayout != null) && (this.slideLayout.isClosed()))
        {
          this.slideLayout.open();
        }
        else if ((this.slideLayout != null) && ((this.slideLayout.isOpened()) || (this.slideLayout.isOpening())))
        {
          // With downloads still running, exit goes through a confirm dialog; each listener
          // receives both this activity and the dialog.
          if (DownloadService.getInstance().hasRunningTasks())
          {
            String title = getString(2131230908);
            String message = getString(2131230909);
            String confirmText = getString(2131230910);
            String cancelText = getString(2131230911);
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleText(title);
            dialog.setMessageText(message);
            dialog.setConfirmText(confirmText);
            dialog.setConfirmListener(new ExitConfirmListener(this, dialog));
            dialog.setCancelText(cancelText);
            dialog.setCancelListener(new ExitCancelListener(this, dialog));
            dialog.show();
          }
          else
          {
            // A second back press within two seconds exits the app
            long now = System.currentTimeMillis();
            long sinceLastPress = now - this.lastBackPressTime;
            this.lastBackPressTime = now;
            // For example, the previous press at 9000 ms and this one at 10000 gives 1000, so the
            // app exits; the previous press at 5000 gives 5000 and shows the hint. The time is
            // stored either way, so a third press is measured from the second.
            if (sinceLastPress > 2000L)
            {
              String hint = getString(2131230912);
              ToastHelper.show(this, hint);
            }
            else
            {
              ChannelStatReporter.report(1028, "toast_quit", "");
              exitApp();
            }
          }
        }
      }
      handled = true;
      break;
    default:
      handled = super.onKeyDown(keyCode, event);
      break;
    }
    return handled;
  }

  /**
   * An intent with the exit extra ends the app at once. Any other intent becomes the activity's
   * intent and clears isIntentHandled; onDownloadServiceReady then reads its download_url when
   * onResume calls it.
   */
  @Override
  protected void onNewIntent(Intent intent)
  {
    if (intent != null) {
      if (intent.getBooleanExtra("exit", false)) {
        exitApp();
      } else if (intent != null) {
        setIntent(intent);
        this.isIntentHandled = false;
        FragmentType type = (FragmentType)intent.getSerializableExtra("key_fragment_type");
        // Read for every intent, so an intent without the extra cancels any tab still pending.
        this.pendingResourceType = intent.getIntExtra("resource_fragment_type", -1);
        if (type != null)
          switch (type)
          {
          case Channel:
            // A missing category gives -1, which matches only a list whose getCategory returns -1.
            int category = intent.getIntExtra("key_category", -1);
            // Reuse is tried in order: the list on screen, then the remembered list, then a new
            // list built with the category in its arguments.
            if (((this.currentFragment instanceof ChannelListFragment)) && (((ChannelListFragment)this.currentFragment).getCategory() == category))
            {
              switchFragment(this.currentFragment, false);
            }
            else if ((this.channelListFragment != null) && (this.channelListFragment.getCategory() == category))
            {
              switchFragment(this.channelListFragment, false);
            }
            else
            {
              ChannelListFragment channelList = new ChannelListFragment();
              Bundle args = new Bundle();
              args.putInt("extra_key_category", category);
              channelList.setArguments(args);
              switchFragment(channelList, false);
            }
            // Channel lists have no menu entry, so the selection is cleared.
            this.menuAdapter.setSelectedItem(-1);
            break;
          default:
            showFragment(type, false);
            break;
          }
      }
    }
  }

  @Override
  public void onPause()
  {
    isResumed = false;
    super.onPause();
  }

  @Override
  protected void onCreateTask(boolean success, int taskId)
  {
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // With an IP address error the error screen is shown and the rest is skipped, so isResumed
    // stays false and the download service is not touched.
    if (IPAddressErrorActivity.hasError())
    {
      IPAddressErrorActivity.show();
    }
    else
    {
      isResumed = true;
      refreshMenuAdapter();
      if (DownloadService.getInstance() == null)
        DownloadService.start((DownloadServiceCallback) this);
      else
        onDownloadServiceReady(DownloadService.getInstance());
      PromotionHelper.refresh();
    }
  }

  @Override
  public void onClick(View view)
  {
    String action;
    switch (view.getId())
    {
    case 2131428132:
      startActivity(new Intent(this, CameraActivity.class));
      action = "qrcode";
      break;
    case 2131428133:
      startActivity(new Intent(this, FeedBackActivity.class));
      action = "feedback";
      break;
    case 2131428134:
      startActivity(new Intent(this, NewSettingActivity.class));
      action = "setting";
      break;
    default:
      action = null;
      break;
    }
    // A stat event is sent only for the three known buttons.
    if (action != null)
      ChannelStatReporter.report(1017, action, null);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
  }
}
