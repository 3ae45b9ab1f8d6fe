/*
 * Hosts the resource box screen: a grid of collected sites headed by a fixed "add sites" entry,
 * plus a search box with a completion list built from saved sites. Two static flags track two
 * separate edit states: list editing (editMode) and search editing (isEditingResources). Entering
 * or leaving either state broadcasts a start or stop intent, and a receiver registered in onCreate
 * listens for a request to stop. On each resume the activity leaves search editing, refreshes,
 * loads or requests the site list depending on a stored first-time flag, and rebuilds the
 * completion list from the site store.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SiteListItem;
import com.cyvolio.downloadprovider.model.SiteManager;
import com.cyvolio.downloadprovider.model.SiteStore;
import com.cyvolio.downloadprovider.model.protocol.ProtocolManager;
import com.cyvolio.downloadprovider.model.protocol.site.SiteInfo;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.fileexplorer.view.DialogHelper;
import com.cyvolio.downloadprovider.util.ImageLoader;
import com.cyvolio.downloadprovider.util.PeerIdUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResourceBoxActivity
  extends BaseActivity
{
  /**
   * Static, so every instance of this activity shares it and isInEditMode can read it without an
   * instance; enterListEditMode sets it and exitListEditMode clears it.
   */
  static boolean editMode = false;
  static final String[] urlPrefixes = { "wap", "www", "http://", "https://" };
  static final String[] urlSuffixes = { "com", "com.cn", "cn", "edu.cn", "net", "org", "apk", "avi", "mp4", "mp3", "rmvb", "rm", "mpg", "mpeg" };
  /**
   * Search-editing flag, kept separate from editMode and also static; enterEditingMode sets it and
   * exitEditingMode clears it.
   */
  static boolean isEditingResources = false;
  CompleteListAdapter completeAdapter;
  private Animation editBgShowAnim;
  private Animation editBgHideAnim;
  private Animation editCancelShowAnim;
  private Animation editCancelHideAnim;
  private StopEditReceiver stopEditReceiver;
  ScrollView resourceScrollView;
  LinearLayout completeListBg;
  EditText searchEditText;
  Button editCancelButton;
  Button editClearButton;
  Button editButton;
  TextView editListBg;
  private ListView completeListView;
  String lastUrl;
  ResourceboxGridview collectGridView;
  CollectGridAdapter collectAdapter;
  List boxItems;
  /**
   * Sites shown in the grid after the leading "add sites" entry, so grid position p maps to index
   * p - 1 here; refreshCollectList and removeSite both allow for it being null.
   */
  List resourceItems = null;
  ImageLoader utilHelper = null;
  DialogHelper dialogHelper = null;
  Handler mainHandler = new ResourceBoxHandler(this);
  /**
   * Every saved site except entries whose id is "-1", as returned by loadSavedSites.
   */
  ArrayList allSites = new ArrayList();
  /**
   * Contents of the completion list; it starts as a copy of allSites and, when non-empty, gains
   * one trailing entry with id "-1".
   */
  ArrayList filteredSites = new ArrayList();
  Handler editHandler = new ResourceBoxEditHandler(this);
  
  private void requestSiteList()
  {
    // The message is queued on mainHandler before the request goes out, and the same handler is
    // handed to the request.
    this.mainHandler.sendEmptyMessage(1);
    ProtocolManager.getInstance().sendRequest(1, 100, this.mainHandler, null, true);
  }
  
  private void registerEditReceiver()
  {
    this.stopEditReceiver = new StopEditReceiver(this);
    IntentFilter filter = new IntentFilter("RESOURCEBOX_NEED_STOP_EDITTINGMODE");
    registerReceiver(this.stopEditReceiver, filter);
  }
  
  private void unregisterEditReceiver()
  {
    // Must stay paired with registerEditReceiver in onCreate; unregistering a receiver that is not
    // registered throws IllegalArgumentException.
    unregisterReceiver(this.stopEditReceiver);
  }
  
  void openAddWebSite(boolean firstTime)
  {
    Intent intent = new android.content.Intent(this, AddWebSiteHomePageActivity.class);
    Bundle extras = new Bundle();
    extras.putString("peerid", PeerIdUtil.getPeerId(this));
    extras.putString("phonePeerId", DeviceInfo.getPhonePeerId());
    extras.putBoolean("isfirsttime", firstTime);
    intent.putExtras(extras);
    // Launched through MainActivity.startSubActivity rather than startActivity, with both peer ids
    // and the first-time flag in the extras.
    MainActivity.startSubActivity(this, AddWebSiteHomePageActivity.class, intent);
  }
  
  final void openUrl(String url) {
    if (url != null)
    {
      NewBtBrowserActivity.startBrowser(this, url, true);
      // The transition is set on the parent activity that hosts this one; a null url does nothing
      // at all.
      getParent().overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
    }
  }
  
  public static boolean isInEditMode()
  {
    if (editMode | isEditingResources) {
      return true;
    }
    return false;
  }
  
  final void startLoadingSites()
  {
    this.mainHandler.sendEmptyMessage(2);
    new LoadSitesThread(this).start();
  }
  
  final void startSyncSites()
  {
    this.mainHandler.sendEmptyMessage(5);
    new SyncSitesThread(this).start();
  }
  
  /**
   * Rebuilds the grid list from scratch: index 0 is a synthetic SiteInfo with empty url, icon and
   * id, then resourceItems follow in order, so 3 resource items give a grid of 4. The adapter is
   * created on the first call only and afterwards just gets new items; collectGridView must
   * already be set by initLayout.
   */
  final void refreshCollectList()
  {
    List items = new ArrayList();
    SiteInfo addSitesEntry = new SiteInfo();
    addSitesEntry.name = getString(R.string.resourcebox_add_sites);
    addSitesEntry.url = "";
    addSitesEntry.iconUrl = "";
    addSitesEntry.id = "";
    items.add(addSitesEntry);
    if ((this.resourceItems != null) && (this.resourceItems.size() > 0)) {
      items.addAll(this.resourceItems);
    }
    if (this.collectAdapter == null)
    {
      this.collectAdapter = new CollectGridAdapter(this, null, this);
      this.collectGridView.setAdapter(this.collectAdapter);
    }
    this.collectAdapter.items = items;
    this.collectAdapter.notifyDataSetChanged();
  }
  
  final void reloadSites()
  {
    startLoadingSites();
  }
  
  private void initEditViews()
  {
    // Copies allSites so later changes to filteredSites leave allSites as it is; the adapter
    // receives this copy directly.
    this.filteredSites = new ArrayList(this.allSites);
    this.completeAdapter = new CompleteListAdapter(this, this, this.filteredSites);
    this.completeListBg = ((LinearLayout)findViewById(R.id.comnpletelist_bg));
    this.completeListBg.setOnClickListener(new CompleteListBgClickListener(this));
    this.completeListBg.setOnTouchListener(new CompleteListBgTouchListener(this));
    this.editListBg = ((TextView)findViewById(R.id.editlist_bg));
    this.editButton = ((Button)findViewById(R.id.edit_btn));
    this.editButton.setOnClickListener(new EditButtonClickListener(this));
    this.searchEditText = ((EditText)findViewById(R.id.edittext));
    this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    this.searchEditText.setOnKeyListener(new SearchKeyListener(this));
    this.completeListView = ((ListView)findViewById(R.id.complete_listview));
    this.completeListView.setAdapter(this.completeAdapter);
    this.completeListView.setOnKeyListener(new CompleteListKeyListener(this));
    this.completeListView.setOnTouchListener(new CompleteListTouchListener(this));
    this.editCancelButton = ((Button)findViewById(R.id.edit_cancel));
    this.editCancelButton.setVisibility(View.INVISIBLE);
    this.editCancelButton.setOnClickListener(new EditCancelClickListener(this));
    this.editClearButton = ((Button)findViewById(R.id.edit_clear));
    this.editClearButton.setOnClickListener(new EditClearClickListener(this));
    this.editBgShowAnim = AnimationUtils.loadAnimation(this, R.anim.resourcebox_editbackground_show);
    this.editBgShowAnim.setAnimationListener(new EditBgShowAnimListener(this));
    this.editBgHideAnim = AnimationUtils.loadAnimation(this, R.anim.resourcebox_editbackground_hidden);
    this.editBgHideAnim.setAnimationListener(new EditBgHideAnimListener(this));
    this.editCancelShowAnim = AnimationUtils.loadAnimation(this, R.anim.resourcebox_editcancel_show);
    this.editCancelShowAnim.setAnimationListener(new EditCancelShowAnimListener(this));
    this.editCancelHideAnim = AnimationUtils.loadAnimation(this, R.anim.resourcebox_editcancel_hidden);
    this.editCancelHideAnim.setAnimationListener(new EditCancelHideAnimListener(this));
  }
  
  /**
   * Reads the stored sites and drops those with id "-1". On any exception it prints the trace and
   * returns an empty ArrayList, so the result is never null and is always an ArrayList, which the
   * cast in loadFilteredSites relies on.
   */
  private List loadSavedSites() {
    List sites;
    try {
      List savedSites = SiteStore.getInstance(this).getSites();
      sites = new ArrayList();
      Iterator iterator = savedSites.iterator();
      while (iterator.hasNext())
      {
        SiteListItem site = (SiteListItem)iterator.next();
        // A null id throws here and is caught below, which empties the whole result, not only that
        // entry.
        if (!site.id.equals("-1")) {
          sites.add(site);
        }
      }
      return sites;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      sites = new ArrayList();
    }
    return sites;
  }
  
  /**
   * Sends the same start broadcast as enterListEditMode, so the intent alone does not tell a
   * receiver which edit state began.
   */
  final void enterEditingMode()
  {
    isEditingResources = true;
    this.collectGridView.setDrawingCacheEnabled(true);
    this.editCancelButton.startAnimation(this.editCancelShowAnim);
    this.editListBg.startAnimation(this.editBgShowAnim);
    DensityUtil.showSoftInput((Context)this);
    sendBroadcast(new Intent("RESOURCEBOX_START_EDITTINGMODE"));
  }
  
  final void exitEditingMode()
  {
    isEditingResources = false;
    // The keyboard is hidden while searchEditText still has focus; the text and focus are cleared
    // after that, then the hide animations run.
    DensityUtil.hideSoftInput(this, this.searchEditText);
    this.searchEditText.setText("");
    this.editCancelButton.startAnimation(this.editCancelHideAnim);
    this.searchEditText.clearFocus();
    this.editButton.setVisibility(View.VISIBLE);
    this.editListBg.startAnimation(this.editBgHideAnim);
    sendBroadcast(new Intent("RESOURCEBOX_STOP_EDITTINGMODE"));
  }
  
  /**
   * filteredSites is assigned by reference, not copied. The list is INVISIBLE when empty, so
   * it keeps its layout space.
   */
  final void updateCompleteList()
  {
    if (this.filteredSites.size() > 0) {
      this.completeListView.setVisibility(View.VISIBLE);
    } else {
      this.completeListView.setVisibility(View.INVISIBLE);
    }
    this.completeAdapter.items = this.filteredSites;
    this.completeAdapter.notifyDataSetChanged();
  }
  
  public void loadSitesOnResume()
  {
    // getPreferences(0) opens this activity's private preferences; a missing key yields "", which
    // takes the request branch like any value other than "NO".
    String firstTimeFlag = getPreferences(0).getString("__IsFirstTime", "");
    if ((firstTimeFlag != null) && (firstTimeFlag.equals("NO"))) {
      if ((this.resourceItems != null) && (this.resourceItems.size() > 0)) {
        // Items are already loaded: leaving list editing also rebuilds the grid through
        // refreshCollectList, so no reload is started.
        exitListEditMode();
      } else {
        startLoadingSites();
      }
    } else {
      // First run, or the flag is not "NO": the list is fetched through the protocol request
      // instead of the local loader thread.
      requestSiteList();
    }
  }
  
  public void removeSite(int position) {
    // position 0 of the grid is the "add sites" entry
    int i = position - 1;
    // Example: position 3 becomes index 2 and is removed only when resourceItems holds at least 3
    // entries.
    if ((this.resourceItems != null) && (this.resourceItems.size() > i))
    {
      SiteInfo site = (SiteInfo)this.resourceItems.get(i);
      if (site != null)
      {
        this.resourceItems.remove(i);
        // The site's id string is parsed as the integer key for SiteManager after the entry has
        // left the in-memory list; the grid is then rebuilt, so later positions shift down by one.
        i = Integer.parseInt(site.id);
        SiteManager.getInstance(this).deleteSite(i);
        refreshCollectList();
      }
    }
  }
  
  public void loadFilteredSites()
  {
    this.allSites = ((ArrayList)loadSavedSites());
    this.filteredSites = new ArrayList(this.allSites);
    if (this.filteredSites.size() > 0) {
      // Appended after the copy, so it never reaches allSites. Example: 3 saved sites give 4 rows,
      // the last with id "-1"; 0 saved sites give an empty list, and updateCompleteList hides the
      // view.
      this.filteredSites.add(new SiteListItem("-1", ""));
    }
    updateCompleteList();
  }
  
  public void initLayout()
  {
    // The content view must be set before any findViewById below; on first creation initEditViews
    // copies allSites while it is still empty.
    setContentView(R.layout.resourcebox_activity);
    this.resourceScrollView = ((ScrollView)findViewById(R.id.resourcebox_content_list));
    this.resourceScrollView.setOnTouchListener(new ResourceScrollTouchListener(this));
    initEditViews();
    this.collectGridView = ((ResourceboxGridview)findViewById(R.id.collect_gridview));
    this.collectGridView.setOnTouchListener(new CollectGridTouchListener(this));
  }
  
  public void stopEditingIfActive()
  {
    if (editMode) {
      exitListEditMode();
    }
  }
  
  public void toggleEditMode()
  {
    if (editMode) {
      exitListEditMode();
    } else {
      enterListEditMode();
    }
  }
  
  public void enterListEditMode()
  {
    // The flag is set before the grid is rebuilt; the search box stays disabled until
    // exitListEditMode enables it again.
    editMode = true;
    refreshCollectList();
    this.searchEditText.setEnabled(false);
    sendBroadcast(new Intent("RESOURCEBOX_START_EDITTINGMODE"));
  }
  
  public void exitListEditMode()
  {
    editMode = false;
    refreshCollectList();
    this.searchEditText.setEnabled(true);
    sendBroadcast(new Intent("RESOURCEBOX_STOP_EDITTINGMODE"));
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Registered before initLayout and before any load starts, so the handler is in the registry
    // by the time onResume requests sites.
    getHandlerRegistry().register(this.mainHandler);
    initLayout();
    registerEditReceiver();
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    unregisterEditReceiver();
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // keyCode 4 is KEYCODE_BACK: with either edit state active it leaves each active state and
    // returns true, so the parent never sees that key. Any other key, or back with no edit state,
    // falls through to the parent activity.
    if ((keyCode == 4) && ((editMode) || (isEditingResources)))
    {
      if (isEditingResources) {
        exitEditingMode();
      }
      if (editMode) {
        exitListEditMode();
      }
    } else {
      // 66 is KEYCODE_ENTER: non-empty search text opens in the browser as typed and search
      // editing ends; empty text only clears the box and its focus. The key is still forwarded to
      // the parent afterwards.
      if (keyCode == 66)
      {
        String text = this.searchEditText.getText().toString();
        if (text.length() > 0)
        {
          DensityUtil.hideSoftInput(this, this.searchEditText);
          NewBtBrowserActivity.startBrowser(this, text, true);
          exitEditingMode();
        }
        else
        {
          this.searchEditText.setText("");
          this.searchEditText.clearFocus();
        }
      }
      return getParent().onKeyDown(keyCode, event);
    }
    return true;
  }
  
  public void onPause()
  {
    super.onPause();
    // The keyboard is hidden both here and in onStop.
    DensityUtil.hideSoftInput(this, this.searchEditText);
  }
  
  public void onResume()
  {
    super.onResume();
    // Search editing ends before reloading; list editing ends only through loadSitesOnResume, and
    // only when items are already loaded.
    if (isEditingResources) {
      exitEditingMode();
    }
    loadSitesOnResume();
    loadFilteredSites();
  }
  
  protected void onStop()
  {
    super.onStop();
    DensityUtil.hideSoftInput(this, this.searchEditText);
  }
}
