/*
 * Shows a list of website categories that worker threads fill and a handler updates. onCreate
 * reads the PC and phone peer ids from the intent, using "0" when either is missing. It then loads
 * the last cache time from preferences, shows the loading view and starts the first-load thread.
 * onNewIntent does the same after clearing the list, but only when the "start_a_new_activity"
 * extra is true. A connectivity receiver posts message 200 when mobile and Wi-Fi are both down and
 * nothing is listed. refreshWebsiteList ends loading and chooses between the list and an error
 * view whose retry button reloads.
 */
package com.cyvolio.downloadprovider.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SessionInfo;
import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.model.protocol.website.PeerDataSource;
import com.cyvolio.downloadprovider.web.website.WebsiteManager;
import com.cyvolio.downloadprovider.util.BitmapLoader;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.List;

public class AddWebSiteHomePageActivity extends BaseActivity {
	/**
	 * Keeps a reference to the activity so it can read websiteList and post to its handler; it is
	 * registered in onCreate and unregistered in onDestroy.
	 */
	public static class NetworkMonitorReceiver extends BroadcastReceiver {
		final AddWebSiteHomePageActivity activity;

		public NetworkMonitorReceiver(AddWebSiteHomePageActivity activity) {
			super();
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
				// getNetworkInfo gives null for a network type the device does not have, and then
				// nothing is posted.
				if (mobNetInfo != null && wifiNetInfo != null) {
					// Mobile and Wi-Fi are both down while no list has been loaded yet
					if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()){
						// The message is posted only when nothing is shown, so a loaded list stays
						// on screen when the network drops.
						if(activity.websiteList==null || activity.websiteList.size()==0){
							activity.handler.sendEmptyMessage(200);
						}
					}
				}
			}
		}
	}

	MyAdapter adapter;
	BitmapLoader configCenter = null;
	WebsiteHandler handler = new WebsiteHandler(this);
	private ListView listView;
	private NetworkMonitorReceiver networkReceiver;
	String peerId;
	String phonePeerId;
	boolean requested;
	private TextView titleLeftView;
	private TextView titleView;

	/**
	 * Both null and empty mean nothing has been loaded, and every check here treats them the same.
	 */
	List websiteList;
    ImageView firstInFlushIcon;
    
    /**
     * Set by showLoadingView; cleared by refreshWebsiteList or by the back key. onResume and
     * onKeyDown read it.
     */
    boolean loading;
	PeerDataSource homePageSource;

	WebsiteManager websiteManager;
	
	SessionInfo sessionInfo;

    final void goBackToMain() {
        MainActivity.returnToMain(this);
    }


    /**
     * Cleared together with requested in onNewIntent, so a new peer starts from an unloaded state.
     */
    boolean hasLoaded;
	
	/**
	 * Returns true only when there is an active network that is connected and in the CONNECTED
	 * state; a null manager, a null network or any exception gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo ni = cm.getActiveNetworkInfo();
				if (ni != null && ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	private void initViews() {
		this.titleLeftView = ((TextView) findViewById(R.id.titlebar_left));
		this.titleLeftView.setOnClickListener(new TitleBackListener(this));
		this.titleView = ((TextView) findViewById(R.id.titlebar_title));
		this.titleView.setText("分类站点");
		this.listView = ((ListView) findViewById(R.id.addwebsite_homepage_listview));
		this.adapter = new MyAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new WebsiteItemClickListener(this));
		firstInFlushIcon = (ImageView) findViewById(R.id.website_firstin_flush_icon);
	}
	


    /**
     * The adapter is notified before the empty check, so the list already matches websiteList when
     * the error view is shown or hidden.
     */
    final void refreshWebsiteList() {
        this.adapter.notifyDataSetChanged();
        loading = false;
		findViewById(R.id.website_firstin_loading).setVisibility(View.GONE);
		if (websiteList == null || websiteList.size() == 0) {
			showErrorView();
		} else {
			hideErrorView();
		}
	}

	private LinearLayout errorView;
	/**
	 * The view is looked up again on each call, and the retry listener is attached each time the
	 * error view is shown.
	 */
	private void showErrorView() {
		errorView = (LinearLayout) findViewById(R.id.browser_web_errorView);
		errorView.setVisibility(View.VISIBLE);
		Button refreshButton = (Button) findViewById(R.id.browser_error_refresh_btn);
		refreshButton.setOnClickListener(new RetryClickListener(this));
	}
	
	private void hideErrorView() {
		errorView = (LinearLayout) findViewById(R.id.browser_web_errorView);
		errorView.setVisibility(View.GONE);
	}

	private void loadWebsiteData() {
		FirstInLoadThread loadThread = new FirstInLoadThread(this);
		loadThread.start();
	}

	private void startRefreshThread() {
		new WebsiteLoadThread(this).start();
	}
	/**
	 * The error view is hidden first so it and the spinner are never visible together; message 205
	 * follows 100 ms later.
	 */
	final void showLoadingView() {
		hideErrorView();
		
		this.loading = true;
		handler.sendEmptyMessageDelayed(205, 100L);
		findViewById(R.id.website_firstin_loading).setVisibility(View.VISIBLE);
	}
	
	final void loadRemoteList() {
		RemoteListThread remoteListThread = new RemoteListThread(this);
		remoteListThread.start();
	}

	final void loadLocalList() {
		LocalListThread localListThread = new LocalListThread(this);
		localListThread.start();
	}
	/**
	 * Read from the "homepageLastCacheTime" preference, or 0 when it is absent, and sent with the
	 * website list request.
	 */
	private int lastUpdateTime;
	
	/**
	 * Message 202 is posted before both requests go out, and both requests reply to the same
	 * handler.
	 */
	final void requestWebsiteData() {
    	handler.sendEmptyMessage(202);
    	LogUtil.log("AddWebSiteHomePageActivity", "request Website LastUpdateTime ="+lastUpdateTime);
		ProtocolClient.getInstance().requestWebsiteList(lastUpdateTime,
				this.handler, null);
        ProtocolClient.getInstance().requestPeerWebsites(this.peerId, this.phonePeerId,
				this.handler, null, true);
	}
	/** The retry of the error view: the lists are asked for again. */
	@Override
	protected void refreshData() {
		showLoadingView();
		loadRemoteList();
	}

	private void registerNetworkReceiver() {
		networkReceiver = new NetworkMonitorReceiver(this);
		IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, mFilter);
	}

	private void unregisterNetworkReceiver() {
		unregisterReceiver(networkReceiver);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_website_homepage);
		Bundle bundle = getIntent().getExtras();
		peerId = bundle.getString("peerid");
		phonePeerId = bundle.getString("phonePeerId");
		// Missing ids are replaced with "0" so the peer website request always receives a non-null
		// id.
		if(peerId==null){
			peerId = "0";
		}
		if(phonePeerId==null){
			phonePeerId="0";
		}
        LogUtil.log("AddWebSiteHomePageActivity", " pcPeerId="+peerId+" phonePeerId="+phonePeerId);
        SharedPreferences sharedPreferences = getSharedPreferences("PreferenceForWebsiteHomePage", Context.MODE_PRIVATE);
		lastUpdateTime = sharedPreferences.getInt("homepageLastCacheTime", 0); 
		
		this.configCenter = BitmapLoader.getInstance();
		initViews();
		showLoadingView();
		this.loadWebsiteData();
		registerNetworkReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterNetworkReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogUtil.log("AddWebSiteHomePageActivity", "onBackPressed");
			// A back press during loading only hides the spinner and clears the flag; a second
			// press returns to main. The event is always consumed, so the system never finishes
			// the page itself.
			if(this.loading) {
				loading = false;
				findViewById(R.id.website_firstin_loading).setVisibility(View.GONE);
			} else {
				goBackToMain();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		boolean needNewActivity = intent.getBooleanExtra("start_a_new_activity", false);
		// Without the extra, the running page keeps its list and peer ids unchanged.
		if(needNewActivity){
			this.websiteList=null;
			this.adapter.notifyDataSetChanged();
			hasLoaded = false;
			requested = false;
			Bundle bundle = intent.getExtras();
			peerId = bundle.getString("peerid");
			phonePeerId = bundle.getString("phonePeerId");
			if(peerId==null){
				peerId = "0";
			}
			if(phonePeerId==null){
				phonePeerId="0";
			}
	        SharedPreferences sharedPreferences = getSharedPreferences("PreferenceForWebsiteHomePage", Context.MODE_PRIVATE);
			lastUpdateTime = sharedPreferences.getInt("homepageLastCacheTime", 0); 
			LogUtil.log("AddWebSiteHomePageActivity", " pcPeerId="+peerId+" ;phonePeerId="+phonePeerId+";lastUpdateTime ="+lastUpdateTime);
			showLoadingView();
			loadWebsiteData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onCreate has already set loading through showLoadingView, so the first resume does not
		// start a refresh thread alongside the first-load thread.
		if(!loading){
			startRefreshThread();
		}
		adapter.notifyDataSetChanged();
		new OpenWithReporter().reportPage("SY/TJZD");
	}

}
