/*
 * Screen where the user picks download sites from three lists (a merged import list, recommended
 * sites and PC history) and saves or removes them through SiteManager. onCreate builds the views
 * and adapters, then starts a background history thread; loadSites sends the PC-site and
 * recommended-site requests with the handler as the reply target. onSitesLoaded folds the PC
 * history and recommended lists into the import list, deduplicating by lower-cased URL through
 * urlSet, and then refreshes all three adapters. Each site list has a parallel Boolean list of
 * checked states, and merging, sorting, toggling and removal must keep both lists at the same
 * indexes.
 */
package com.cyvolio.downloadprovider.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.AmazingListView;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;
import com.cyvolio.downloadprovider.model.protocol.ProtocolManager;
import com.cyvolio.downloadprovider.model.protocol.website.SiteInfo;
import com.cyvolio.downloadprovider.model.protocol.website.SiteListResponse;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.ImageLoader;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AddWebSitesActivity extends BaseActivity {
	private Button titleBackButton;
	private Button titleOkButton;
	private TextView titleText;
	private TextView tabOneTitle;
	private ImageView tabOneBottom;
	private TextView tabTwoTitle;
	private ImageView tabTwoBottom;
	private TextView tabThreeTitle;
	private ImageView tabThreeBottom;
	private AmazingListView importListView;
	private AmazingListView recommendListView;
	private AmazingListView pcHistoryListView;
	private View emptyView;
	private LinearLayout tabEmptyLayout;
	private View errorView;
	/**
	 * Starts on the import tab; only switchTab changes it, and only when the target tab's adapter
	 * already exists.
	 */
	int currentTab = TAB_IMPORT;
	/**
	 * The tab ids are just distinct values compared in the switch statements below; only their
	 * equality matters.
	 */
	static final int TAB_IMPORT = 301;
	private static final int TAB_RECOMMEND = 302;
	private static final int TAB_PCHISTORY = 303;
	private static final int SITES_COUNT_PER_PAGE = 10;
	private static final String TAG = "AddWebSitesActivity";
	/**
	 * Page number that loadMoreSites passes to requestSites; loadSites always asks for page 1 on
	 * its own and leaves this field unchanged.
	 */
	int pageIndex = 1;
	WebSiteListAdapter importAdapter;
	WebSiteListAdapter recommendAdapter;
	private WebSiteListAdapter pcHistoryAdapter;
	/**
	 * Used as pending markers: non-null means the matching list holds data not yet merged into the
	 * import list, and onSitesLoaded sets each back to null after merging it.
	 */
	SiteListResponse pcHistoryResponse;
	SiteListResponse recommendResponse;
	/**
	 * Each site list is paired with a checked list of the same length, so index i in one matches
	 * index i in the other; this holds for the import and recommend pairs too.
	 */
	List pcHistorySites = new ArrayList();
	List pcHistoryChecked = new ArrayList();
	List recommendSites = new ArrayList();
	List recommendChecked = new ArrayList();
	/**
	 * Lower-cased URLs already in importSites, used as the deduplication key when merging.
	 */
	private HashSet urlSet = new HashSet();
	/**
	 * Sites already saved, as SiteItem records; addSelectedSites reads it, so it must be set
	 * before that call.
	 */
	List siteList;

	/**
	 * Sites waiting for addSelectedSites and toggleSelectedSites; toggleSelectedSites empties it.
	 */
	List selectedSites = new ArrayList();
	boolean pcLoaded = false;
	boolean phoneLoaded = false;
	boolean sitesLoaded = false;
	int pendingCount = 0;
	List importSites = new ArrayList();
	private List importChecked = new ArrayList();
	boolean busy = false;
	private Thread loadingThread;
	private String pcPeerId = "";
	private String phonePeerId = "";
	ImageLoader peerInfoManager = null;
	LoadingDialog loadingDialog;
	private int lastTab = 0;
	boolean firstLoad = true;
	ImageView flushIcon;
	/**
	 * Receives protocol replies and the activity's own numbered messages; each adapter is given it
	 * as well.
	 */
	Handler handler = new AddWebSitesHandler(this);
	private NetworkMonitorReceiver mNetWorkStateReceiver;
	ScrollLayout pageIndexLayout;

	/**
	 * A tab whose adapter is still null is ignored, so currentTab and the indicators stay
	 * unchanged. Only the PC history tab swaps its list for tabEmptyLayout when it has no sites.
	 */
	void switchTab(int tab) {
		switch (tab) {
		case TAB_IMPORT:
			if (importAdapter != null) {
				currentTab = TAB_IMPORT;
				tabOneBottom.setVisibility(View.VISIBLE);
				tabTwoBottom.setVisibility(View.INVISIBLE);
				tabThreeBottom.setVisibility(View.INVISIBLE);
				tabOneTitle
						.setTextColor(getResources()
								.getColor(
										R.color.website_import_tabtext_select));
				tabTwoTitle
						.setTextColor(getResources()
								.getColor(
										R.color.website_import_tabtext_unselect));
				tabThreeTitle
				.setTextColor(getResources()
						.getColor(
								R.color.website_import_tabtext_unselect));
			// The OK button is enabled only when the tab has sites; for example, an empty
			// importSites disables it.
			if (importSites == null  || importSites.size() == 0) {
				titleOkButton.setEnabled(false);
			}else{
				titleOkButton.setEnabled(true);
			}			}
			break;
		case TAB_RECOMMEND:
			if (recommendAdapter != null) {
				currentTab = TAB_RECOMMEND;
				tabOneBottom.setVisibility(View.INVISIBLE);
				tabTwoBottom.setVisibility(View.VISIBLE);
				tabThreeBottom.setVisibility(View.INVISIBLE);
				tabOneTitle
						.setTextColor(getResources()
								.getColor(
										R.color.website_import_tabtext_unselect));
				tabTwoTitle
						.setTextColor(getResources()
								.getColor(
										R.color.website_import_tabtext_select));
				tabThreeTitle
						.setTextColor(getResources()
								.getColor(
										R.color.website_import_tabtext_unselect));
				if (recommendSites == null || recommendSites.size() == 0) {
					titleOkButton.setEnabled(false);
				}else{
					titleOkButton.setEnabled(true);
				}				

			}
			break;
		case TAB_PCHISTORY:
			if (pcHistoryAdapter != null) {
				currentTab = TAB_PCHISTORY;
				tabOneBottom.setVisibility(View.INVISIBLE);
				tabTwoBottom.setVisibility(View.INVISIBLE);
				tabThreeBottom.setVisibility(View.VISIBLE);
				tabOneTitle
						.setTextColor(getResources()
								.getColor(
										R.color.website_import_tabtext_unselect));
				tabTwoTitle
						.setTextColor(getResources()
								.getColor(
										R.color.website_import_tabtext_unselect));
				tabThreeTitle
						.setTextColor(getResources()
								.getColor(
										R.color.website_import_tabtext_select));
				if (pcHistorySites == null || pcHistorySites.size() == 0) {
					pcHistoryListView.setVisibility(View.GONE);
					tabEmptyLayout.setVisibility(View.VISIBLE);
					titleOkButton.setEnabled(false);
				} else {
					pcHistoryListView.setVisibility(View.VISIBLE);
					tabEmptyLayout.setVisibility(View.GONE);
					titleOkButton.setEnabled(true);
				}
			}
			break;
		}
	}

	/**
	 * With needUpdate false and nothing merged, the error view is shown. Otherwise the first-load
	 * layout is hidden and the empty view or the error view is updated.
	 */
	void onSitesLoaded(boolean needUpdate) {
		// PC history sites join the import list unless their URL is already there
		if (pcHistoryResponse != null) {
			int count = pcHistorySites.size();
			for (int i = 0; i < count; ++i) {
				SiteInfo site = (SiteInfo) pcHistorySites.get(i);
				// Lower-casing makes "Example.com" and "example.com" the same key.
				String url = new String(site.url).toLowerCase();
				if (!urlSet.contains(url)) {
					importSites.add(site);
					// The checked state is appended at the same position as its site so the two
					// lists stay aligned.
					importChecked.add((Boolean) pcHistoryChecked.get(i));
					urlSet.add(url);
				}
			}
			// Cleared so that a later call does not add the same history sites again.
			pcHistoryResponse = null;
		}
		// Recommended sites replace an import entry with the same URL
		if (recommendResponse != null) {
			int count = recommendSites.size();
			for (int i = 0; i < count; ++i) {
				SiteInfo site = (SiteInfo) recommendSites.get(i);
				String url = new String(site.url).toLowerCase();
				// A URL that is already present is removed from both import lists at the same
				// index, and the recommended copy is then appended at the end. urlSet already
				// holds the key, so it is left as is.
				if (urlSet.contains(url)) {
					for (int k = 0; k < importSites.size(); ++k) {
						SiteInfo importSite = (SiteInfo) importSites.get(k);
						// The key is lower-case, so a case-insensitive comparison is needed to
						// find the stored entry.
						if (importSite.url.equalsIgnoreCase(url)) {
							importSites.remove(k);
							importChecked.remove(k);
							break;
						}
					}
				} else {
					urlSet.add(url);
				}
				importSites.add(site);
				importChecked.add((Boolean) recommendChecked.get(i));
			}
			recommendResponse = null;
		}
		if (!needUpdate && importSites.size() == 0) {
			showErrorView();
		} else {
			firstLoad = false;
			LinearLayout layout = (LinearLayout) findViewById(R.id.website_firstin_loading);
			layout.setVisibility(View.GONE);
			if (importSites.size() == 0) {
				emptyView = findViewById(R.id.emptyView);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				errorView = findViewById(R.id.errorView);
				errorView.setVisibility(View.GONE);
			}
		}
		// Sorting waits until both loaded flags are set, and an empty list is not sorted.
		if (pcLoaded && phoneLoaded) {
			if(importSites.size() != 0){
				sortImportSites();
			}
		}
		// Same OK-button rule as switchTab; the default branch treats an unknown tab like the
		// import tab.
		switch(currentTab){
		case TAB_IMPORT:
			if(importSites.size() == 0){
				titleOkButton.setEnabled(false);
			}else{
				titleOkButton.setEnabled(true);
			}
			break;
		case TAB_RECOMMEND:			
			if(recommendSites.size() == 0){
				titleOkButton.setEnabled(false);
			}else{
				titleOkButton.setEnabled(true);
			}

			break;
		case TAB_PCHISTORY:
			if(pcHistorySites.size() == 0){
				titleOkButton.setEnabled(false);
			}else{
				titleOkButton.setEnabled(true);
			}
			break;
			default:
				if(importSites.size() == 0){
					titleOkButton.setEnabled(false);
				}else{
					titleOkButton.setEnabled(true);
				}
				break;
				
		}
		notifyAdapters();
		// When the recommend adapter sets needLoadMore, message 63 is posted with that adapter as
		// its object.
		if (recommendAdapter.needLoadMore) {
			Message msg = this.handler.obtainMessage(63,
					recommendAdapter);
			this.handler.sendMessage(msg);
		}
	}

	/**
	 * Returns true only if an active network exists, reports connected and is in state CONNECTED.
	 * A missing service or any exception gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Needs all three adapters, which initViews creates.
	 */
	private void notifyAdapters() {
		importAdapter.notifyDataSetChanged();
		recommendAdapter.notifyDataSetChanged();
		pcHistoryAdapter.notifyDataSetChanged();
	}

	/**
	 * Wraps each site with its checked flag in a SiteSortItem, so Collections.sort moves both
	 * together by SiteSortItem's natural order. importChecked is refilled in place, but
	 * importSites becomes a new list, so importAdapter.sites is reassigned to it.
	 */
	private void sortImportSites() {
		List items = new ArrayList();
		int count = importSites.size();
		for (int i = 0; i < count; ++i) {
			SiteSortItem item = new SiteSortItem(this,
					(SiteInfo) importSites.get(i),
					(Boolean) importChecked.get(i));
			items.add(item);
		}
		Collections.sort(items);
		List sites = new ArrayList();
		importChecked.clear();
		for (int i = 0; i < count; ++i) {
			SiteSortItem item = (SiteSortItem) items.get(i);
			sites.add(item.site);
			importChecked.add(item.checked);
		}
		importSites = sites;
		importAdapter.sites = importSites;
	}

	/**
	 * Each call closes any loading dialog and attaches a fresh retry listener to the refresh
	 * button.
	 */
	final void showErrorView() {
		dismissLoading();
		this.errorView = findViewById(R.id.errorView);
		this.errorView.setVisibility(View.VISIBLE);

		Button refreshBtn = (Button) findViewById(R.id.refreshBtn);
		refreshBtn.setOnClickListener(new RetryClickListener(this));
	}

	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Set to null even when the dialog was not showing, so later calls do nothing until a new
		// dialog is assigned.
		loadingDialog = null;
	}

	/**
	 * Returns the list object itself, not a copy; an unknown tab falls back to the import list, as
	 * getCurrentChecked does.
	 */
	final List getCurrentSites() {
		List sites;
		switch (getCurrentTab()) {
		case TAB_IMPORT:
			sites = importSites;
			break;
		case TAB_RECOMMEND:
			sites = recommendSites;
			break;
		case TAB_PCHISTORY:
			sites = pcHistorySites;
			break;
		default:
			sites = importSites;
			break;
		}
		return sites;
	}

	final List getCurrentChecked() {
		List checked;
		switch (getCurrentTab()) {
		case TAB_IMPORT:
			checked = importChecked;
			break;
		case TAB_RECOMMEND:
			checked = recommendChecked;
			break;
		case TAB_PCHISTORY:
			checked = pcHistoryChecked;
			break;
		default:
			checked = importChecked;
			break;
		}
		return checked;
	}

	/**
	 * Each adapter receives the list fields as they are at this point. The OK button starts
	 * disabled until loaded data enables it.
	 */
	private void initViews() {
		titleBackButton = (Button) findViewById(R.id.common_title_bar_back);
		titleText = (TextView) findViewById(R.id.common_title_bar_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("\u6dfb\u52a0\u4e0b\u8f7d\u7ad9\u70b9");
		titleBackButton.setVisibility(View.VISIBLE);
		titleBackButton.setOnClickListener(new TitleBackClickListener(this));
		titleOkButton = (Button) findViewById(R.id.common_title_bar_ok);
		titleOkButton.setVisibility(View.VISIBLE);
		titleOkButton.setText("\u5168\u90e8\u6dfb\u52a0");
		titleOkButton.setEnabled(false);
		titleOkButton.setOnClickListener(new AddAllClickListener(this));

		this.tabOneTitle = (TextView) findViewById(R.id.tab_title_one);
		tabOneTitle.setOnClickListener(new TabOneClickListener(this));
		this.tabOneBottom = (ImageView) findViewById(R.id.tab_bottom_view_one);

		this.tabTwoTitle = (TextView) findViewById(R.id.tab_title_two);
		tabTwoTitle.setOnClickListener(new TabTwoClickListener(this));
		this.tabTwoBottom = (ImageView) findViewById(R.id.tab_bottom_view_two);

		this.tabThreeTitle = (TextView) findViewById(R.id.tab_title_three);
		tabThreeTitle.setOnClickListener(new TabThreeClickListener(this));
		this.tabThreeBottom = (ImageView) findViewById(R.id.tab_bottom_view_three);

		this.importListView = (AmazingListView) findViewById(R.id.import_listview);
		importAdapter = new WebSiteListAdapter(this, this, importSites,
				importChecked, handler);
		importListView.setAdapter(importAdapter);
		importListView.setOnItemClickListener(importAdapter);

		this.recommendListView = (AmazingListView) findViewById(R.id.listview_recommend);
		recommendAdapter = new WebSiteListAdapter(this, this, recommendSites,
				recommendChecked, handler);
		recommendListView.setAdapter(recommendAdapter);
		recommendListView.setOnItemClickListener(recommendAdapter);

		this.pcHistoryListView = (AmazingListView) findViewById(R.id.listview_pcHistory);
		pcHistoryAdapter = new WebSiteListAdapter(this, this, pcHistorySites,
				pcHistoryChecked, handler);
		pcHistoryListView.setAdapter(pcHistoryAdapter);
		pcHistoryListView.setOnItemClickListener(pcHistoryAdapter);

		tabEmptyLayout = (LinearLayout) findViewById(R.id.addWebSite_tab_empty);
		pageIndexLayout = (ScrollLayout) findViewById(R.id.page_index_scrolllayout);
		pageIndexLayout.setOnPageChangeListener(new AddSitesPageChangeListener(this));

		flushIcon = (ImageView) findViewById(R.id.website_firstin_flush_icon);
	}

	/**
	 * Requests the PC sites and the first page of recommended sites.
	 */
	final void loadSites() {
		// Message 3 goes out before both requests, whose replies are delivered to the same
		// handler.
		handler.sendEmptyMessage(3);
		ProtocolManager.getInstance().requestPcSites(pcPeerId, phonePeerId,
				handler, null);
		ProtocolManager.getInstance().requestSites(1, SITES_COUNT_PER_PAGE,
				handler, null);
	}

	/**
	 * Requests the current page of recommended sites.
	 */
	final void loadMoreSites() {
		// Does not advance pageIndex; the caller must set it before calling.
		ProtocolManager.getInstance().requestSites(pageIndex,
				SITES_COUNT_PER_PAGE, handler, null);
	}

	/**
	 * Message 1 is sent before the history thread starts.
	 */
	private void startLoadHistory() {
		handler.sendEmptyMessage(1);
		Thread addHistory = new LoadHistoryThread(this);
		addHistory.start();
	}

	/**
	 * Message 4 is sent first, and the started thread is kept in loadingThread.
	 */
	final void startLoadThread() {
		handler.sendEmptyMessage(4);
		loadingThread = new LoadSitesThread(this);
		loadingThread.start();
	}

	// Selected sites that are already saved get removed, the others get added
	final void addSelectedSites() {

		// urls mirrors siteList index by index, so urls.indexOf gives the matching position in
		// siteList.
		ArrayList urls = new ArrayList();
		for (int i = 0; i < siteList.size(); i++) {
			urls.add(((SiteItem) siteList.get(i)).getUrl());
		}

		Iterator iterator = selectedSites.iterator();

		while (iterator.hasNext()) {
			SiteInfo site = (SiteInfo) iterator.next();
			// Uses exact string equality here, unlike the case-insensitive URL key used during
			// merging.
			if (!urls.contains(site.url)) {
				SiteItem item = new SiteItem(site.name, site.logo, site.url, 1,
						1, site.recommended ? 1 : 0);
				SiteManager.getInstance(this).addSite(item.getRecord());
				// After an add, siteList is reloaded from SiteManager and urls is rebuilt, so the
				// indexes line up again and the new record is included.
				siteList = SiteManager.getInstance(this).getSites();
				urls.clear();
				for (int i = 0; i < siteList.size(); i++) {
					urls.add(((SiteItem) siteList.get(i)).getUrl());
				}
			} else {
				// Removes the record from the store by id, then from siteList and urls at the same
				// index to keep them aligned.
				int index = urls.indexOf(site.url);
				SiteManager.getInstance(this).removeSite(
						((SiteItem) siteList.get(index)).getId());
				siteList.remove(index);
				urls.remove(index);
			}
		}
		// Toggles the checked state of every selected site and empties selectedSites. The return
		// value picks which toast text is shown, and message 100 is sent afterwards.
		Boolean hasAdd = toggleSelectedSites();
		String tip = hasAdd ? new String("\u5df2\u53d6\u6d88\u6dfb\u52a0") : "\u7ad9\u70b9\u6dfb\u52a0\u6210\u529f";
		ToastUtil.show(this.getApplicationContext(),
				ToastType.XLTOAST_TYPE_SUC, tip);
		handler.obtainMessage(100).sendToTarget();
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy. The two must stay paired, because
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
	 */
	private void registerNetworkReceiver() {

		mNetWorkStateReceiver = new NetworkMonitorReceiver(this);
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetWorkStateReceiver, filter);
	}

	private void unregisterNetworkReceiver() {
		unregisterReceiver(mNetWorkStateReceiver);
	}

	/**
	 * Flips the checked state of every selected site in all lists and
	 * returns the state that was last flipped.
	 */
	public Boolean toggleSelectedSites() {
		// Stays false if no selected site matches any list. A site found in several lists is
		// flipped in each, and the import list is checked last, so its prior value wins.
		Boolean check = false;
		for (int i = 0; i < selectedSites.size(); i++) {
			SiteInfo site = (SiteInfo) selectedSites.get(i);
			if (pcHistorySites != null) {
				for (int j = 0; j < pcHistorySites.size(); j++) {
					// The break means only the first matching entry in each list is flipped.
					if (((SiteInfo) (pcHistorySites.get(j))).isSameSite(site)) {
						check = (Boolean) pcHistoryChecked.get(j);
						pcHistoryChecked.set(j, !check);
						break;
					}
				}
			}

			if (recommendSites != null) {
				for (int j = 0; j < recommendSites.size(); j++) {
					if (((SiteInfo) (recommendSites.get(j))).isSameSite(site)) {
						check = (Boolean) recommendChecked.get(j);
						recommendChecked.set(j, !check);
						break;
					}
				}
			}

			if (importSites != null) {
				for (int j = 0; j < importSites.size(); j++) {
					if (((SiteInfo) (importSites.get(j))).isSameSite(site)) {
						check = (Boolean) importChecked.get(j);
						importChecked.set(j, !check);
						break;
					}
				}
			}

		}
		notifyAdapters();
		selectedSites.clear();
		return check;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.add_website);
		Intent intent = getIntent();
		Bundle buddleInfo = intent.getExtras();
		// Missing peer ids become "0" before they are logged and later passed to requestPcSites.
		pcPeerId = buddleInfo.getString("peerid");
		phonePeerId = buddleInfo.getString("phonePeerId");
		if (pcPeerId == null) {
			pcPeerId = "0";
		}
		if (phonePeerId == null) {
			phonePeerId = "0";
		}
		DensityUtil.log(TAG, " pcPeerId=" + pcPeerId + " phonePeerId="
				+ phonePeerId);
		this.peerInfoManager = ImageLoader.getInstance();
		// Views and adapters are created before any loading starts or the network receiver is
		// registered.
		initViews();
		startLoadHistory();
		registerNetworkReceiver();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterNetworkReceiver();
	}

	/**
	 * Shows the error view only when mobile and Wi-Fi info both exist, neither is connected and
	 * the import list is empty. If either info is null, nothing happens.
	 */
	public static class NetworkMonitorReceiver extends BroadcastReceiver {
		final AddWebSitesActivity activity;

		public NetworkMonitorReceiver(AddWebSitesActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobNetInfo = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiNetInfo = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (mobNetInfo != null && wifiNetInfo != null) {
					if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
						if (activity.importSites.size() == 0) {
							activity.showErrorView();
						}
					}
				}
			}
		}

	}

}
