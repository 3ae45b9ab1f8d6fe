/*
 * Hosts two file-browsing tabs, by type and by directory, as embedded activities whose windows are
 * swapped into one container through LocalActivityManager. onCreate registers a storage-media
 * receiver and calls updateForStorage with the current mount state. When storage is mounted, it
 * restores the last tab saved in preferences; when unmounted, it shows an empty layout with a back
 * button. The media receiver is built with this group, and updateForStorage is package-visible.
 * onPause saves the tab the user last switched to, and onDestroy unregisters the receiver.
 */
package com.cyvolio.downloadprovider.app;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.androidutil.PreferenceHelper;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.LogUtil;

public class FileExplorerGroup extends ActivityGroup implements OnClickListener{
	private FrameLayout container = null;
	Handler handler = new Handler();
	private TextView dirTab;
	private TextView typeTab;
	private View backButton;
	/**
	 * 0 means the user has not tapped a tab yet; 2 means the directory tab and 3 the type tab,
	 * which updateForStorage reads back from preferences.
	 */
	public int currentTab = 0;
	protected LocalActivityManager localActivityManager;
	/**
	 * Built when the class is first loaded, so BrothersApplication.appContext must already be set
	 * by then.
	 */
	public static final PreferenceHelper PREFS = new PreferenceHelper(BrothersApplication.appContext,"file_dir_location");
	private LinearLayout emptyLayout;
	private LinearLayout explorerLayout;
	
	private final BroadcastReceiver mediaReceiver = new FileExplorerMediaReceiver(this);

	/**
	 * With FLAG_ACTIVITY_SINGLE_TOP, starting the same id and component again lets the manager
	 * reuse the running embedded activity instead of recreating it.
	 */
	private Intent prepareIntent(Intent intent, Class newClass) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(this, newClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	private void registerMediaReceiver() {
		IntentFilter mediaFilter = new IntentFilter();
		mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry file-scheme data, so the filter needs this scheme to match them.
		mediaFilter.addDataScheme("file");
		registerReceiver(mediaReceiver, mediaFilter);
	}
	
	private void highlightTab(String id) {
		// Both tabs are reset to the inactive color first, then only the selected one is set to
		// white.
		typeTab.setTextColor(Color.parseColor("#ff6e7a98"));
		dirTab.setTextColor(Color.parseColor("#ff6e7a98"));
		if ("fileexplorer_dir" == id) {
			dirTab.setTextColor(Color.parseColor("#ffffffff"));
		} else if ("fileexplorer_type" == id) {
			typeTab.setTextColor(Color.parseColor("#ffffffff"));
		}
	}

	private void switchTab(String id, Class newClass, Intent intent) {
		// container is assigned only in initViews on the mounted path, so before that, switching
		// tabs does nothing.
		if (container != null) {
			highlightTab(id);
			Window newWindow = localActivityManager.startActivity(id,
					prepareIntent(intent, newClass));
			View newView = newWindow.getDecorView();
			// Clearing the container first keeps exactly one tab's window attached.
			container.removeAllViews();

			container.addView(newView);
			container.requestFocus();
		}
	}

	void updateForStorage(boolean mounted) {
		if (mounted) {
			emptyLayout.setVisibility(View.INVISIBLE);
			explorerLayout.setVisibility(View.VISIBLE);
			// Must run before any switchTab call, which starts activities through
			// localActivityManager.
			initActivityManager();
			initViews();
			bindTabClicks();
			final String scanValue = PREFS.getString(
					"file_dir_path", "");
			// A saved "2" opens the directory tab; "3" or any other number opens the type tab; an
			// empty value (nothing saved yet) also opens the type tab.
			if (!"".equals(scanValue)) {
				int tabType = Integer.parseInt(scanValue);
				if (tabType == 2) {
					showDirTab();
				} else {
					showTypeTab();
				}
			} else {
				showTypeTab();
			}
			
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			explorerLayout.setVisibility(View.INVISIBLE);
			showNoSdcardView();
		}
	}
	
	private void unregisterMediaReceiver() {
		unregisterReceiver(mediaReceiver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileexplorer_main);
		emptyLayout = (LinearLayout) findViewById(R.id.filexplorer_empty);
		explorerLayout = (LinearLayout) findViewById(R.id.filexplorer_explorer);
		registerMediaReceiver();
		updateForStorage(isSdcardMounted());
	}
	
	private void showNoSdcardView(){
		View backBtn = findViewById(R.id.nosdcard_backbtn);
		backBtn.setOnClickListener(new NoSdcardBackListener(this));
	}

	private void initViews() {
		container = (FrameLayout) findViewById(R.id.fileexplorer_conttainer);
		typeTab = (TextView) findViewById(R.id.fileexplorer_type);
		typeTab.setOnClickListener(this);
		dirTab = (TextView) findViewById(R.id.fileexplorer_dir);
		dirTab.setOnClickListener(this);
		backButton = findViewById(R.id.fileexplorer_backbtn);
		// Disables the directory tab if storage reads as unmounted when the views are set up.
		if (!isSdcardMounted()) {
			dirTab.setText("");
			dirTab.setClickable(false);
			dirTab.setFocusable(false);
			dirTab.setSelected(false);
		}
	}
	
	private boolean isSdcardMounted() {
		//sdcard是否加载
		String path = Environment.getExternalStorageState();
		String compare = Environment.MEDIA_MOUNTED;
		LogUtil.log("FileExplorerGroup", "path1 = "+path+"  path2 = "+compare);
		return path.equals(compare);
	}

	private void bindTabClicks() {
		backButton.setOnClickListener(this);
		typeTab.setOnClickListener(this);
		dirTab.setOnClickListener(this);
	}

	private void initActivityManager() {
		localActivityManager = getLocalActivityManager();
	}

	@SuppressWarnings("unchecked")
	private void showTypeTab() {
		switchTab("fileexplorer_type",
				FileExplorerTypeActivity.class, null);
	}

	@SuppressWarnings("unchecked")
	private void showDirTab() {
		switchTab("fileexplorer_dir",
				FileDirSdcardsActivity.class, null);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(
				R.anim.translate_between_interface_left_in,
				R.anim.translate_between_interface_right_out);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fileexplorer_backbtn:
			finish();
			break;
		case R.id.fileexplorer_type:
			switchTab("fileexplorer_type",
					FileExplorerTypeActivity.class, null);
			// Records the user's choice so onPause can save it as the tab to restore.
			currentTab = 3;
			break;
		case R.id.fileexplorer_dir:
			switchTab("fileexplorer_dir",
					FileDirSdcardsActivity.class, null);
			overridePendingTransition(
					R.anim.translate_between_interface_right_in,
					R.anim.translate_between_interface_left_out);
			currentTab = 2;
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerMediaReceiver in onCreate.
		unregisterMediaReceiver();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 只保存用户切换过的标签
		if (currentTab != 0) {
			PREFS.setString("file_dir_path", String.valueOf(currentTab));
		}
	}
}
