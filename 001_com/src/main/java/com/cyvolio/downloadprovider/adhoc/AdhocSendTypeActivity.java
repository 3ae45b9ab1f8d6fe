/*
 * Shows a fixed list of ten file categories that can be sent, each with an icon, a title and a
 * file count. onCreate builds the items, collects up to two storage roots and starts a file scan
 * on the instance from FileScanner.getInstance. The scan button cancels that scan and starts a new
 * one. updateData copies counts from a list of category scan results into the matching items.
 * Tapping an item opens a browser chosen by its category, and the back button or back key stops
 * the AdhocManager and finishes.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.app.FileManagerDirActivity;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil.EFileCategoryType;
import com.cyvolio.downloadprovider.filemanager.PhotoDirBrowserActivity;
import com.cyvolio.downloadprovider.filemanager.TypedFileExplorerActivity;
import com.cyvolio.downloadprovider.filemanager.loader.ItemLoaderBuilder;
import com.cyvolio.downloadprovider.filemanager.scan.CategoryScanResult;
import com.cyvolio.downloadprovider.filemanager.scan.FileScanner;
import com.cyvolio.downloadprovider.filemanager.scan.ScanCallback;
import com.cyvolio.downloadprovider.model.protocol.report.StatisticsReporter;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.StorageUtil;

import java.util.ArrayList;
import java.util.List;

public class AdhocSendTypeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	private TextView titleView;
	private TextView backButton;
	/**
	 * Holds the ten SendTypeItem objects in display order, so a list position from onItemClick is
	 * also an index into this list.
	 */
	List sendTypeItems;
	SendTypeAdapter adapter;

	private FileScanner scanner;
	private ScanCallback scanListener;
	private String primaryStoragePath;
	private String secondaryStoragePath;
	/**
	 * Storage roots passed to every scan: filled once in onCreate with each storage path that is
	 * not null, so it can hold zero, one or two entries.
	 */
	private List pathList;

	TextView scanButton;
	ProgressBar scanProgressBar;
	List resultList;

	/**
	 * The adapter and lists are created here, before onCreate, so they already exist when onCreate
	 * attaches the adapter to the list view.
	 */
	public AdhocSendTypeActivity() {
		pathList = new ArrayList();
		scanListener = new ScanListener(this);
		sendTypeItems = new ArrayList();
		adapter = new SendTypeAdapter(this);
		resultList = new ArrayList();
	}

	private void stopSending() {
		AdhocManager.getInstance(this, DownloadService.getInstance()).stop();
	}

	// Copies the scanned file counts into the matching send type items.
	void updateData(List list) {
		TextUtils.isEmpty("updateData");
		// The bound of 10 assumes onCreate has already built all ten items. Called earlier, the
		// empty list would throw on get(0). An item with no matching result keeps its previous
		// count. If two results share a category, the later one wins, e.g. video counts 3 then 5
		// leave 5.
		for (int i = 0; i < 10; i++) {
			SendTypeItem sendTypeItem = (SendTypeItem) sendTypeItems.get(i);
			for (int j = 0; j < list.size(); j++) {
				CategoryScanResult result = (CategoryScanResult) list.get(j);
				if (result.category == sendTypeItem.category) {
					sendTypeItem.count = result.count;
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		// Back button: stops the ad hoc sending and closes the screen, as the back key does.
		case 2131361912:
			stopSending();
			finish();
			break;

		case 2131362112:
			// Cancels any scan in progress before restarting over the same paths; this call passes
			// true where onCreate passes false.
			scanner.cancelScan();
			scanner.startScan(pathList, true);
			break;
		}
	}

	protected void onCreate(Bundle bundle) {
		setContentView(2130903046);
		listView = (ListView) findViewById(2131361874);
		titleView = (TextView) findViewById(2131361913);
		backButton = (TextView) findViewById(2131361912);
		scanButton = (TextView) findViewById(2131362112);
		scanProgressBar = (ProgressBar) findViewById(R.id.scan_progress_bar);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		titleView.setText(2131231241);
		backButton.setOnClickListener(this);
		scanButton.setBackgroundResource(2130837628);
		scanButton.setOnClickListener(this);
		TextUtils.isEmpty("initData");
		Drawable videoIcon = getResources().getDrawable(2130837971);
		Drawable pictureIcon = getResources().getDrawable(2130837968);
		Drawable musicIcon = getResources().getDrawable(2130837970);
		Drawable appIcon = getResources().getDrawable(2130837965);
		Drawable softwareIcon = getResources().getDrawable(2130837969);
		Drawable zipIcon = getResources().getDrawable(2130837973);
		Drawable bookIcon = getResources().getDrawable(2130837967);
		Drawable downloadIcon = getResources().getDrawable(2130837972);
		Drawable adhocReceiveIcon = getResources().getDrawable(2130837543);
		Drawable dirIcon = getResources().getDrawable(2130837540);
		// icons, titles and categories are parallel arrays: index i of each describes the same
		// item, so reordering one means reordering all three.
		Drawable icons[] = {
				videoIcon, pictureIcon, musicIcon, appIcon, softwareIcon, zipIcon, bookIcon, downloadIcon, adhocReceiveIcon,
				dirIcon
		};
		String titles[] = {
				getString(2131231379), getString(2131231381), getString(2131231383), getString(2131231380),
				getString(2131231382), getString(2131231385), getString(2131231384), getString(2131231277),
				getString(2131231278), getString(2131231279)
		};
		EFileCategoryType categories[] = {
				EFileCategoryType.E_VIDEO_CATEGORY, EFileCategoryType.E_PICTURE_CATEGORY,
				EFileCategoryType.E_MUSIC_CATEGORY, EFileCategoryType.E_APPLICATION_CATEGORY,
				EFileCategoryType.E_SOFTWARE_CATEGORY, EFileCategoryType.E_ZIP_CATEGORY,
				EFileCategoryType.E_BOOK_CATEGORY, EFileCategoryType.E_XLFILES_DOWNLOAD_CATEGORY,
				EFileCategoryType.E_XLFILES_ADHOC_RECEIVE_CATEGORY, EFileCategoryType.E_XLDIR_CATEGORY
		};
		sendTypeItems.clear();
		// Builds one item per category with count 0 until scan results arrive through updateData.
		for (int i = 0; i < 10; i++) {
			SendTypeItem sendTypeItem = new SendTypeItem();
			sendTypeItem.icon = icons[i];
			sendTypeItem.title = titles[i];
			sendTypeItem.category = categories[i];
			sendTypeItem.count = 0;
			sendTypeItems.add(sendTypeItem);
		}

		primaryStoragePath = StorageUtil.getPrimarySdcardPath();
		secondaryStoragePath = StorageUtil.getSecondarySdcardPath();
		if (primaryStoragePath != null)
			pathList.add(primaryStoragePath);
		if (secondaryStoragePath != null)
			pathList.add(secondaryStoragePath);
		adapter.notifyDataSetChanged();
		// The callback is added before the scan starts, and any running scan is cancelled first so
		// only the scan over pathList proceeds.
		scanner = FileScanner.getInstance();
		scanner.addCallback(scanListener);
		scanner.cancelScan();
		scanner.startScan(pathList, false);
		TextUtils.isEmpty("mScanner.startScan");
		super.onCreate(bundle);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity's listener from the scanner, matching the addCallback in onCreate.
		FileScanner.getInstance().removeCallback(scanListener);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		SendTypeItem sendTypeItem;
		sendTypeItem = (SendTypeItem) sendTypeItems.get(position);
		// Seven categories open the typed file explorer with a loader built for that category.
		// Pictures open the photo directory browser, and the ad hoc receive category opens the
		// done list with type 1102. The directory category opens a storage directory, and any
		// other category does nothing.
		switch (sendTypeItem.category) {
		case E_VIDEO_CATEGORY:
		case E_MUSIC_CATEGORY:
		case E_SOFTWARE_CATEGORY:
		case E_APPLICATION_CATEGORY:
		case E_BOOK_CATEGORY:
		case E_ZIP_CATEGORY:
		case E_XLFILES_DOWNLOAD_CATEGORY:
			TypedFileExplorerActivity.start(this, ItemLoaderBuilder.builde(sendTypeItem.category, null), sendTypeItem.category);
			break;

		case E_PICTURE_CATEGORY:
			PhotoDirBrowserActivity.start(this, false);
			break;

		case E_XLFILES_ADHOC_RECEIVE_CATEGORY:
			Intent intent = new Intent(this, AdhocDoneListActivity.class);
			intent.putExtra("type", 1102);
			intent.putExtra("fromAdhocSendType", true);
			startActivity(intent);
			break;

		case E_XLDIR_CATEGORY:
			String xldirCacheSdcard = StorageUtil.getPrimarySdcardPath();
			// With a secondary storage path the directory screen gets the chooser token instead of
			// a path. Otherwise it opens the primary path. If both paths are null nothing is
			// started.
			if (StorageUtil.getSecondarySdcardPath() != null)
				FileManagerDirActivity.start(this, "#*sdcard.choose@!~", true);
			else if (xldirCacheSdcard != null)
				FileManagerDirActivity.start(this, xldirCacheSdcard, true);
			break;

		default:
			break;
		}
	}

	public boolean onKeyDown(int i, KeyEvent keyevent) {
		boolean handled;
		// The back key is handled like the back button and never reaches the default handling.
		if (i == KeyEvent.KEYCODE_BACK) {
			stopSending();
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(i, keyevent);
		}
		return handled;
	}

	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to StatisticsReporter for this activity.
		StatisticsReporter.getInstance().onActivityPause(this);
	}

	protected void onResume() {
		super.onResume();
		StatisticsReporter.getInstance().onActivityResume(this);
	}
}
