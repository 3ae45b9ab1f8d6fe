/*
 * Screen for managing remote download devices. It shows a login prompt with a three-page swipeable
 * intro, a device list or a loading view, chosen through showState. onCreate registers login and
 * device listeners and initializes the shared RemoteTaskManager, and onResume either shows the
 * login prompt or, when logged in, the device list while starting a device search.
 * refreshDeviceList rebuilds deviceList with online devices before offline ones and notifies the
 * adapter. Back goes through closeLoginPage, which removes the device listener, finishes and
 * releases the manager.
 */
package com.cyvolio.downloadprovider.remote.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.app.ui.ScrollPageListener;
import com.cyvolio.downloadprovider.commonview.CommonTitleBar;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.remote.manager.RemoteTaskManager;
import com.cyvolio.downloadprovider.remote.task.RemoteDevice;

import java.util.ArrayList;
import java.util.List;

public class RemoteLoginActivity extends BaseActivity implements ScrollPageListener {
	final String tag = RemoteLoginActivity.class.getSimpleName();

	DeviceEventListener deviceEventListener = new DeviceEventListener(this);
	MemberLoginListener memberLoginListener;
	MemberLoginStateListener memberLoginStateListener;

	CommonTitleBar titleBar;
	private ViewGroup deviceLayout;
	private ViewGroup loginLayout;
	private ViewGroup loadingLayout;
	private ListView deviceListView;
	private ScrollLayout scrollLayout;
	private RemoteTaskManager remoteManager;
	private ViewGroup refreshContainer;
	TextView tipText;

	DeviceListAdapter deviceAdapter;

	/**
	 * One dot per intro page; onPageSelected loops over exactly three.
	 */
	private ImageView[] pageIndicators = new ImageView[3];

	/**
	 * 999 matches none of the states, so the first showState call always applies its views.
	 */
	private int currentState = 999;

	ArrayList<RemoteDevice> deviceList = new ArrayList<RemoteDevice>();

	// Centers the title bar's loading view horizontally under its right button
	static void alignLoadingView(RemoteLoginActivity activity) {
		// Both casts assume the title bar views sit in a RelativeLayout. Widths are 0 until layout
		// has run. Example: right margin 10, button 60 wide, loading view 40 wide gives 10 + (60 -
		// 40) / 2 = 20; an odd difference rounds down.
		RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) activity.titleBar.rightButton.getLayoutParams();
		RelativeLayout.LayoutParams loadingParams = (RelativeLayout.LayoutParams) activity.titleBar.loadingView.getLayoutParams();
		loadingParams.rightMargin = rightParams.rightMargin
				+ (activity.titleBar.rightButton.getWidth() - activity.titleBar.loadingView.getWidth()) / 2;
		activity.titleBar.loadingView.setLayoutParams(loadingParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Login listeners are added here and removed in onDestroy. The device listener is removed
		// in closeLoginPage and in onDestroy.
		memberLoginListener = new MemberLoginListener(this);
		memberLoginStateListener = new MemberLoginStateListener(this);
		LoginManager.getInstance().addLoginListener(memberLoginListener);
		LoginManager.getInstance().addLoginStateListener(memberLoginStateListener);
		remoteManager = RemoteTaskManager.getInstance();
		// Runs on every creation; closeLoginPage calls release on the same singleton.
		RemoteTaskManager.getInstance().init();
		remoteManager.addDeviceListener(deviceEventListener);

		setContentView(R.layout.a_remote_login_layout);

		titleBar = new CommonTitleBar(this);
		// Hidden until startDeviceSearch shows it.
		titleBar.loadingView.setVisibility(View.GONE);
		titleBar.titleText.setText(R.string.device_detail_device_manage);
		titleBar.backButton.setOnClickListener(new TitleBackClickListener(this));
		titleBar.rightButton.setBackgroundResource(R.drawable.bt_btn_refresh_selector);
		titleBar.rightButton.setOnClickListener(new TitleRightClickListener(this));

		scrollLayout = (ScrollLayout) findViewById(R.id.remote_scrolllayout);
		scrollLayout.setPageListener(this);

		pageIndicators[0] = (ImageView) findViewById(R.id.remote_login_welcome1);
		pageIndicators[1] = (ImageView) findViewById(R.id.remote_login_welcome2);
		pageIndicators[2] = (ImageView) findViewById(R.id.remote_login_welcome3);

		deviceLayout = (ViewGroup) findViewById(R.id.a_device_list);
		loginLayout = (ViewGroup) findViewById(R.id.a_login_type);
		refreshContainer = (ViewGroup) findViewById(R.id.layout_refresh);
		loadingLayout = (ViewGroup) findViewById(R.id.a_loading);
		deviceListView = (ListView) findViewById(R.id.remote_list);

		findViewById(R.id.login_btn).setOnClickListener(new LoginTypeClickListener(this));
		findViewById(R.id.btn_remote_scan).setOnClickListener(new RetryClickListener(this));
		refreshContainer.setOnClickListener(new RefreshClickListener(this));
		tipText = (TextView) findViewById(R.id.tip);

		deviceAdapter = new DeviceListAdapter(this);
		deviceListView.setAdapter(deviceAdapter);
		deviceListView.setOnItemClickListener(new DeviceItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		LoginManager.getInstance().removeLoginListener(memberLoginListener);
		LoginManager.getInstance().removeLoginStateListener(memberLoginStateListener);
		remoteManager.removeDeviceListener(deviceEventListener);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on each resume, including a return from the login flow, so a logged-in user gets a
		// new search each time.
		if (!LoginManager.getInstance().isLogined()) {
			showState(1000);
		} else {
			showState(1001);
			startDeviceSearch();
		}
	}

	// 1000: not logged in, 1001: logged in, 1002: loading devices
	final void showState(int state) {
		// A repeated state leaves the views untouched, though onResume still starts a new search.
		if (currentState == state) {
			return;
		}
		currentState = state;

		// Only state 1000 hides the right button; the other states leave its visibility as it is.
		if (state == 1001) {
			loginLayout.setVisibility(View.INVISIBLE);

			deviceLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.INVISIBLE);
		} else if (state == 1000) {
			titleBar.rightButton.setVisibility(View.INVISIBLE);
			loginLayout.setVisibility(View.VISIBLE);

			deviceLayout.setVisibility(View.INVISIBLE);
			loadingLayout.setVisibility(View.INVISIBLE);

		} else if (state == 1002) {
			loginLayout.setVisibility(View.INVISIBLE);

			deviceLayout.setVisibility(View.INVISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	final void startDeviceSearch() {
		// The refresh button is hidden while the loading view is shown in its place.
		titleBar.rightButton.setVisibility(View.GONE);
		titleBar.loadingView.setVisibility(View.VISIBLE);

		// The request id is milliseconds since boot as a string, e.g. "123456"; calls in the same
		// millisecond get the same id.
		remoteManager.searchDevices(String.valueOf(SystemClock.elapsedRealtime()));
	}

	protected final void closeLoginPage() {
		// The listener is removed before finishing so no device events reach the closing activity;
		// the manager is released after finish.
		remoteManager.removeDeviceListener(deviceEventListener);
		finish();
		RemoteTaskManager.getInstance().release();
	}

	/**
	 * super is not called; finishing happens only through closeLoginPage.
	 */
	public void onBackPressed() {
		closeLoginPage();
	}

	@Override
	public final void onPageSelected(int whichPage) {
		// A page index outside 0..2 turns every dot off.
		for (int i = 0; i < 3; i++) {
			if (i == whichPage) {
				pageIndicators[i].setImageResource(R.drawable.remote_login_dot_on);
			} else {
				pageIndicators[i].setImageResource(R.drawable.remote_login_dot_off);
			}
		}
	}

	public final void refreshDeviceList() {
		// Cleared first so repeated refreshes do not pile up entries; a device returned in both
		// lists appears twice.
		deviceList.clear();

		List<RemoteDevice> list = remoteManager.getOnlineDevices();
		// Null or empty lists are skipped, so with no devices the adapter is notified with an
		// empty list.
		if (list != null && list.size() > 0) {
			for (RemoteDevice device : list) {
				deviceList.add(device);
			}
		}

		list = remoteManager.getOfflineDevices();

		if (list != null && list.size() > 0) {
			for (RemoteDevice device : list) {
				deviceList.add(device);
			}
		}

		deviceAdapter.notifyDataSetChanged();
	}
}
