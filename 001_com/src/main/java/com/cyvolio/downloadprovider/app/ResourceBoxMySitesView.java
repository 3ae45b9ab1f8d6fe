/*
 * Shows the user's site grid, a search box whose completion list holds locally saved sites, and a
 * horizontal list of recommended apps. Both constructors build a UI handler and a data callback,
 * register the callback with the host BaseActivity's dispatcher, then inflate the layout, so the
 * context must be a BaseActivity. Edit and search modes live in static flags shared by all
 * instances, and entering or leaving either one tells the SiteVisibilityListener. Loads and syncs
 * post a message code to a handler, then start a worker thread. The host forwards onResume,
 * onPause, onStop and onDestroy, and onDestroy unregisters the callback.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.darkroom.util.apk.ApkParser;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.HorizontalListView;
import com.cyvolio.downloadprovider.model.SiteListEntry;
import com.cyvolio.downloadprovider.model.LocalSiteStore;
import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.model.MySitesStore;
import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.model.protocol.search.SearchUrlBuilder;
import com.cyvolio.downloadprovider.model.protocol.resourcebox.RecommendApk;
import com.cyvolio.downloadprovider.model.protocol.resourcebox.ResourceInfo;
import com.cyvolio.downloadprovider.util.BitmapLoader;
import com.cyvolio.downloadprovider.util.IconLoader;
import com.cyvolio.downloadprovider.util.JsCallback;
import com.cyvolio.downloadprovider.util.JsCallbackBridge;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.PeerIdUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResourceBoxMySitesView extends RelativeLayout {
    /**
     * Static, so one instance's edit state is seen by every instance, and by isInEditState without
     * any object.
     */
    static boolean editMode = false;
    static final String[] URL_PREFIXES = { "wap", "www", "http://", "https://" };
    static final String[] DOMAIN_SUFFIXES =
            {
                    "com", "com.cn", "cn", "edu.cn", "net", "org",
                    "apk", "avi", "mp4", "mp3", "rmvb", "rm", "mpg", "mpeg"
            };
    static boolean isSearching = false;
    SiteListAdapter completeAdapter;
    private ListView completeListView;
    LinearLayout completeListBg;
    TextView editHintView;
    Button cancelButton;
    Button clearButton;
    Button editButton;
    EditText searchEditText;
    /**
     * currentSites returns serverSites once it is non-null and falls back to localSites otherwise;
     * openSite indexes into whichever one it returns.
     */
    ArrayList serverSites;
    ArrayList localSites;

    GridView collectGridView;
    SiteGridAdapter siteAdapter;
    RecommendApkAdapter recommendAdapter;
    List recommendList;

    /**
     * Sites shown after the add-sites header cell in the grid; deleteSite removes from this list
     * by grid position.
     */
    List mySites = null;
    HorizontalListView recommendListView;
    ImageView loadingImage;

    BitmapLoader userInfo = null;
    IconLoader settingsHelper = null;

    boolean pending = false;

    /**
     * siteChangeHandler forwards to this callback; startLocalSync, refreshRecommend and
     * bindRequestHandler all go through that handler.
     */
    private JsCallback siteChangeCallback = new SiteChangeCallbackImpl(this);
    JsCallbackBridge siteChangeHandler = new JsCallbackBridge(siteChangeCallback);
    /**
     * Holds the entries from MySitesStore with the "-1" placeholder filtered out. displaySites
     * starts as a copy, and reloadLocalSites appends one "-1" entry to that copy when it is not
     * empty.
     */
    ArrayList savedSites = new ArrayList();
    ArrayList displaySites = new ArrayList();

    SiteUiHandler uiHandler;

    SiteDataCallback dataCallback;

    private Animation showBgAnim;
    private Animation hideBgAnim;
    private Animation showCancelAnim;
    private Animation hideCancelAnim;
    private SiteVisibilityListener visibilityListener;

    public ResourceBoxMySitesView(Context context) {
        super(context);
        uiHandler = new SiteUiHandler(this);
        // The next line casts the context to BaseActivity and registers dataCallback with its
        // dispatcher, so any other context throws ClassCastException.
        dataCallback = new SiteDataCallback(this);
        ((BaseActivity) getContext()).getDispatcher().setHandler(dataCallback);

        this.inflateLayout();
    }

    public ResourceBoxMySitesView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        uiHandler = new SiteUiHandler(this);
        dataCallback = new SiteDataCallback(this);
        ((BaseActivity) getContext()).getDispatcher().setHandler(dataCallback);
        this.inflateLayout();
    }

    /**
     * Builds a fresh list whose item 0 is a header entry with the add-sites title and an empty
     * url, icon and id, followed by mySites; with two saved sites the grid shows three cells. The
     * adapter is created on the first call only, and later calls swap its list and notify.
     */
    final void refreshSiteGrid() {
        List sites = new ArrayList();
        ResourceInfo header = new ResourceInfo();
        header.title = ((BaseActivity) getContext()).getString(R.string.resourcebox_add_sites);
        header.url = "";
        header.iconUrl = "";
        header.id = "";
        sites.add(header);
        if (mySites != null && mySites.size() > 0) {
            sites.addAll(mySites);
        }
        if (this.siteAdapter == null) {
            this.siteAdapter = new SiteGridAdapter(this, null, getContext());
            collectGridView.setAdapter(this.siteAdapter);
        }
        this.siteAdapter.sites = sites;
        this.siteAdapter.notifyDataSetChanged();
    }

    final void reloadSites() {
        this.fetchServerSites();
    }

    /**
     * Returns every stored entry except those with id "-1". Any exception, including a null id
     * reaching equals, yields an empty list instead of propagating.
     */
    private List loadLocalSites() {
        List list;
        List result;
        try {
            list = MySitesStore.getInstance(getContext()).getAll();
            result = new ArrayList();
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                SiteListEntry entry = (SiteListEntry) iterator.next();
                // skip the "-1" placeholder entry
                if (!entry.id.equals("-1")) {
                    result.add(entry);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            result = new ArrayList();
        }
        return result;
    }

    /**
     * The static flag is set first so that updateTabVisibility and updateSiteCount, which run
     * last, see search mode as active.
     */
    final void enterSearchMode() {
        isSearching = true;
        this.collectGridView.setDrawingCacheEnabled(true);
        this.cancelButton.startAnimation(this.showCancelAnim);
        this.editHintView.startAnimation(this.showBgAnim);
        LogUtil.showSoftInput(getContext());
        this.updateTabVisibility();
        this.updateSiteCount();
    }

    /**
     * Hides the keyboard before clearing the text and focus, then reports the change through
     * updateTabVisibility; unlike enterSearchMode it sends no count.
     */
    final void exitSearchMode() {
        isSearching = false;
        LogUtil.hideSoftInput(getContext(), this.searchEditText);
        this.searchEditText.setText("");
        this.cancelButton.startAnimation(this.hideCancelAnim);
        this.searchEditText.clearFocus();
        this.editButton.setVisibility(View.VISIBLE);
        this.editHintView.startAnimation(this.hideBgAnim);
        this.updateTabVisibility();
    }

    /**
     * INVISIBLE keeps the list's layout space while it is hidden.
     */
    final void refreshCompleteList() {
        if (displaySites.size() > 0)
            completeListView.setVisibility(View.VISIBLE);
        else
            completeListView.setVisibility(View.INVISIBLE);
        // Reassigned on every call because reloadLocalSites replaces displaySites with a new list,
        // and the adapter would otherwise keep showing the old one.
        this.completeAdapter.sites = this.displaySites;
        this.completeAdapter.notifyDataSetChanged();
        this.updateSiteCount();
    }

    /**
     * Edit or search mode counts as started, and both off counts as ended. The listener is
     * dereferenced directly, so setVisibilityListener must run before any mode changes.
     */
    private void updateTabVisibility() {
        if (editMode || isSearching)
            this.visibilityListener.onEditStarted();
        else
            this.visibilityListener.onEditEnded();
    }

    private void updateSiteCount() {
        // No count is sent when there is no listener or when neither mode is on.
        if (this.visibilityListener == null || !editMode && !isSearching) {
            return;
        }

        // the "-1" and "-2" placeholder entries are not counted
        int count = 0;
        // Example: three saved sites plus the appended "-1" entry give a count of 3. The id
        // comparison ignores case.
        for (Iterator it = this.displaySites.iterator(); it.hasNext(); ) {
            SiteListEntry entry = (SiteListEntry) it.next();
            if (!entry.id.equalsIgnoreCase("-1") && !entry.id.equalsIgnoreCase("-2")) {
                count++;
            }
        }
        this.visibilityListener.onCountChanged(count);
    }

    /**
     * Called from inflateLayout before the grid and recommend list are bound. displaySites copies
     * savedSites, which is still empty on first inflation, so the completion list stays empty
     * until reloadLocalSites runs.
     */
    private void initViews(View parent) {
        this.displaySites = new ArrayList(this.savedSites);
        this.completeAdapter = new SiteListAdapter(this, this.displaySites);
        this.completeListBg = (LinearLayout)parent.findViewById(R.id.comnpletelist_bg);
        this.completeListBg.setOnClickListener(new CompleteListBgClickListener(this));
        this.completeListBg.setOnTouchListener(new CompleteListBgTouchListener(this));
        this.editHintView = (TextView)parent.findViewById(R.id.editlist_bg);
        this.editButton = (Button)parent.findViewById(R.id.edit_btn);
        this.editButton.setOnClickListener(new EditButtonClickListener(this));
        this.searchEditText = (EditText)parent.findViewById(R.id.edittext);
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        this.searchEditText.setOnKeyListener(new SearchKeyListener(this));
        // Looked up on this view rather than on parent; both work because the layout was inflated
        // into this view.
        this.completeListView = (ListView)this.findViewById(R.id.complete_listview);
        this.completeListView.setAdapter(this.completeAdapter);
        this.completeListView.setOnKeyListener(new CompleteListKeyListener(this));
       this.completeListView.setOnTouchListener(new CompleteListTouchListener(this));
        this.cancelButton = (Button)this.findViewById(R.id.edit_cancel);
        // Starts hidden; the search mode methods then drive it with showCancelAnim and
        // hideCancelAnim.
        this.cancelButton.setVisibility(View.INVISIBLE);
        this.cancelButton.setOnClickListener(new CancelButtonClickListener(this));
        this.clearButton = (Button)this.findViewById(R.id.edit_clear);
        this.clearButton.setOnClickListener(new ClearButtonClickListener(this));
        // Each of the four animations gets its own listener. enterSearchMode plays the two show
        // animations and exitSearchMode plays the two hide ones.
        this.showBgAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.resourcebox_editbackground_show);
        this.showBgAnim.setAnimationListener(new ShowBgAnimationListener(this));
        this.hideBgAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.resourcebox_editbackground_hidden);
        this.hideBgAnim.setAnimationListener(new HideBgAnimationListener(this) );
        this.showCancelAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.resourcebox_editcancel_show);
        this.showCancelAnim.setAnimationListener(new ShowCancelAnimationListener(this));
        this.hideCancelAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.resourcebox_editcancel_hidden);
        this.hideCancelAnim.setAnimationListener(new HideCancelAnimationListener(this));
    }

    /**
     * Peer ids are added only when hasImportedSites reads needToImport as true, while isfirsttime
     * is always set. The page is started as a child activity through MainActivity.
     */
    void openAddSiteActivity(boolean firstTime) {
        Intent intent = new Intent(this.getContext(), AddWebSiteHomePageActivity.class);
        Bundle bundle = new Bundle();
        if (this.hasImportedSites()) {
            bundle.putString("peerid", PeerIdUtil.getPeerId(this.getContext()));
            bundle.putString("phonePeerId", ((BaseActivity) this.getContext()).peerIdHelper.getPhonePeerId());
        }

        bundle.putBoolean("isfirsttime", firstTime);
        intent.putExtras(bundle);
        MainActivity.startChildActivity(this.getContext(), AddWebSiteHomePageActivity.class, intent);
    }

    /**
     * Counts as a URL when URLUtil accepts it, or otherwise when it has a dot past the first
     * character. "example.com" has its dot at 7 and passes, while ".com" (dot at 0) and "hello"
     * (no dot) fail.
     */
    private boolean isUrl(String key) {
        key = new String(key);
        if (!URLUtil.isValidUrl(key)) {
            int index = key.indexOf('.');
            if (index == -1 || index == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * position indexes currentSites, whose items must be RecommendApk. A click is reported first.
     * An installed package is launched and reported as opened; otherwise the download URL goes to
     * startDownload under the app name plus ".apk", so "Reader" downloads as "Reader.apk".
     */
    void openSite(int position) {
        List sites = this.currentSites();
        RecommendApk site = (RecommendApk)sites.get(position);

        new OpenWithReporter().reportClick(site.name);

        if (site != null) {
            if (ApkParser.isInstalled(this.getContext(), site.packageName)) {
                ApkParser.launch(this.getContext(), site.packageName);
                new OpenWithReporter().reportOpen(site.name, site.packageName);
            } else {
                BaseActivity activity = (BaseActivity)this.getContext();
                ShareParams params = new ShareParams(23, site.downloadUrl, null);
                params.title = site.name;
                String name = new StringBuilder(String.valueOf(site.name)).append(".apk").toString();
                activity.startDownload(site.downloadUrl, name, 0L, null, params, null);
            }
        }
    }

    /**
     * Text that isUrl accepts opens directly in the browser activity; anything else becomes a
     * search URL built with the activity's peer id helper.
     */
    private void openInput(String key) {
        BaseActivity activity = (BaseActivity)this.getContext();
        if (this.isUrl(key)) {
            NewBtBrowserActivity.openUrl(activity, key, true);
        } else {
            com.cyvolio.downloadprovider.web.BrowserUtil.openUrl(activity, SearchUrlBuilder.build(activity, activity.peerIdHelper, key), null);
        }
    }

    /**
     * Null input does nothing. The slide transition is set after opening, so it applies to the
     * page just started.
     */
    final void submitQuery(String input) {
        if (input != null) {
            openInput(input);
            ((BaseActivity)this.getContext()).overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
        }
    }

    /**
     * A non-short-circuit OR of two booleans, true while either mode is on.
     */
    public static boolean isInEditState() {
        return editMode | isSearching;
    }

    final List currentSites() {
        return this.serverSites != null ? this.serverSites : this.localSites;
    }

    /**
     * Posts message 1 to the UI handler, then asks ProtocolClient for sites with dataCallback as
     * the receiver; loadSites uses this when the first-time preference is not "NO".
     */
    private void requestInitialSites() {
        this.uiHandler.sendEmptyMessage(1);
        ProtocolClient.getInstance().requestSites(1, 100, this.dataCallback, null, true);
    }

    /**
     * Starts the local sync thread first, then registers siteChangeHandler for updates from
     * ProtocolClient.
     */
    private void refreshAll() {
        startLocalSync();
        bindRequestHandler();
    }

    /**
     * Skipped when siteChangeHandler is null. Message 7 is queued before the thread starts.
     */
    private void startLocalSync() {
        if (this.siteChangeHandler != null) {
            this.siteChangeHandler.sendEmptyMessage(7);
            new LocalSyncThread(this).start();
        }
    }

    /**
     * Runs only once serverSites is set, so nothing is refreshed while only local sites exist.
     */
    final void refreshRecommend() {
        if (this.siteChangeHandler != null && this.serverSites != null) {
            this.siteChangeHandler.sendEmptyMessage(9);
            new RecommendRefreshThread(this).start();
        }
    }

    private void bindRequestHandler() {
        ProtocolClient.getInstance().requestUpdates(siteChangeHandler, null);
    }

    /**
     * Message 2 goes to uiHandler before the worker thread starts; reloadSites simply calls this.
     */
    final void fetchServerSites() {
        this.uiHandler.sendEmptyMessage(2);
        new FetchServerSitesThread(this).start();
    }

    final void syncSiteChanges() {
        if (this.uiHandler != null) {
            this.uiHandler.sendEmptyMessage(5);
            new SyncSiteChangesThread(this).start();
        }
    }

    /**
     * Empties the store and both in-memory lists. refreshCompleteList then hides the list and, if
     * a mode is on, reports a count of 0.
     */
    public void clearSites() {
        MySitesStore.getInstance(this.getContext()).clearAll();
        this.savedSites.clear();
        this.displaySites.clear();
        this.refreshCompleteList();
    }

    /**
     * Takes a grid position and subtracts one for the header cell, so position 3 removes mySites
     * index 2 and position 0 (the header) does nothing. The site id must parse as an int or
     * NumberFormatException is thrown.
     */
    public synchronized void deleteSite(int index) {
        --index;
        if (mySites != null && index >= 0 && mySites.size() > index) {
            ResourceInfo info = (ResourceInfo) mySites.get(index);
            if (info != null) {
                mySites.remove(index);
                int sid = Integer.parseInt(info.id);
                LocalSiteStore.getInstance(getContext()).delete(sid);
                refreshSiteGrid();
            }
        }
    }
    
    public void setVisibilityListener(SiteVisibilityListener listener) {
        this.visibilityListener = listener;
    }
    
    /**
     * Reads the activity's private preferences. "NO" under __IsFirstTime means sites were set up
     * before: a non-empty mySites is only redrawn through exitEditMode, and an empty one is
     * fetched from the server. Any other value or a missing key requests the initial set instead.
     */
    public void loadSites() {
    	String hasShown = ((BaseActivity)this.getContext()).getPreferences(0).getString("__IsFirstTime", "");
        if (hasShown != null && hasShown.equals("NO")) {
            if (this.mySites != null && this.mySites.size() > 0) {
                this.exitEditMode();
            } else {
                this.fetchServerSites();
            }
        } else {
            this.requestInitialSites();
        }
    }
    
    /**
     * Replaces both lists rather than clearing them. The "-1" placeholder is appended to
     * displaySites only when there is at least one saved site.
     */
    public void reloadLocalSites() {
        this.savedSites = (ArrayList) this.loadLocalSites();
        this.displaySites = new ArrayList(this.savedSites);

        if (this.displaySites.size() > 0) {
            SiteListEntry site = new SiteListEntry("-1", "");
            this.displaySites.add(site);
        }

        this.refreshCompleteList();
    }

    /**
     * Modes are cancelled first so the static flags are off before data loads, and the local list
     * is reloaded last.
     */
    public void onResume() {
        cancelEditMode();
        this.loadSites();
        this.refreshAll();
        this.reloadLocalSites();
    }

    public void dismissKeyboard() {
        LogUtil.hideSoftInput(this.getContext(), this.searchEditText);
    }

    /**
     * Does the same as dismissKeyboard; onPause calls one and onStop the other.
     */
    public void closeKeyboard() {
        LogUtil.hideSoftInput(this.getContext(), this.searchEditText);
    }

    /**
     * Clears the dispatcher's handler so that dataCallback stops receiving once onDestroy runs.
     */
    public void detachHandler() {
        ((BaseActivity) this.getContext()).getDispatcher().setHandler((Handler) null);
    }

    /**
     * Inflates with this as root so the views attach to this layout, wires the search and list
     * views, then the grid and the recommend list. The loading image's drawable must be an
     * AnimationDrawable or the cast throws, and its animation starts at once.
     */
    public void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.resourcebox_view, this);

        this.initViews(view);

        this.collectGridView = (GridView)view.findViewById(R.id.collect_gridview);
        this.collectGridView.setOnTouchListener(new GridTouchListener(this));

        this.recommendListView = (HorizontalListView)view.findViewById(R.id.recommand_apk_list);
        this.recommendAdapter = new RecommendApkAdapter(this);
        this.recommendListView.setListAdapter(this.recommendAdapter);
        this.recommendListView.setOnItemClickListener(new RecommendItemClickListener(this));
        this.loadingImage = (ImageView)view.findViewById(R.id.recommand_apk_loading);
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getDrawable();
        anim.start();
    }

    /**
     * False unless the "IsInstall" preferences hold needToImport as true.
     */
    boolean hasImportedSites() {
        return this.getContext().getSharedPreferences("IsInstall", Context.MODE_PRIVATE).getBoolean("needToImport", false);
    }

    /**
     * Checks both modes independently, so if both are on both are left. Returns true when either
     * one was on.
     */
    public boolean cancelEditMode() {
        boolean isCancelled = false;
        if (editMode) {
            this.exitEditMode();
            isCancelled = true;
        }
        if (isSearching) {
            this.exitSearchMode();
            isCancelled = true;
        }
        return isCancelled;
    }

    public void toggleEditMode() {
        if (editMode) {
            this.exitEditMode();
        } else {
            this.enterEditMode();
        }
    }

    /**
     * The search box stays disabled for as long as edit mode lasts, and exitEditMode re-enables
     * it.
     */
    public void enterEditMode() {
        editMode = true;
        this.refreshSiteGrid();
        this.searchEditText.setEnabled(false);
        this.updateTabVisibility();
    }

    public void exitEditMode() {
        editMode = false;
        this.refreshSiteGrid();
        this.searchEditText.setEnabled(true);
        this.updateTabVisibility();
    }

    /**
     * Back is consumed only when cancelEditMode left a mode; otherwise false lets default handling
     * run. Enter with text hides the keyboard, opens the text as a URL or search and leaves search
     * mode. Enter on an empty box resets the text and focus and returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.cancelEditMode()) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            String source = this.searchEditText.getText().toString();
            if (source.length() > 0) {
                LogUtil.hideSoftInput(this.getContext(), this.searchEditText);
                this.openInput(source);
                this.exitSearchMode();
                return true;
            } else {
                this.searchEditText.setText("");
                this.searchEditText.clearFocus();
            }
        }
        return false;
    }
    

    /** The form ResourceBoxMySiteViewActivity calls: back leaves an edit or a search first (true then). */
    public boolean goBack() {
        return cancelEditMode();
    }

    /**
     * Alias for setVisibilityListener.
     */
    public void setListener(SiteVisibilityListener listener) {
        setVisibilityListener(listener);
    }

    public void onPause() {
        dismissKeyboard();
    }

    public void onStop() {
        closeKeyboard();
    }

    public void onDestroy() {
        detachHandler();
    }
}
