/*
 * An activity for starting a BitTorrent task from a .torrent file. Mode 0 browses storage from its
 * root filtered to .torrent files, and mode 1 shows the list of auto-scanned results. A .torrent
 * path passed in the intent data is turned into a task once the service is available;
 * onServiceReady or onResume does this, and externPathHandled makes it happen once per intent.
 * scanTorrents walks folders recursively and reports progress to uiHandler as message 102. The
 * scan can be stopped by interrupting scanThread. showSeedDialog asks the service for the seed
 * entries and shows their total size in a confirm dialog.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.util.StorageUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.FileExplorerListView;
import com.cyvolio.downloadprovider.commonview.TitleBarView;
import com.cyvolio.downloadprovider.service.TorrentSeedInfo;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class BtCreateBtTask extends BaseActivity {

	private TitleBarView titleBar;
	private FileExplorerListView fileList;
	FileExplorerListView autoScanList;
	RelativeLayout waitLayout;
	ImageView waitImage;
	TextView scanPathText;
	TextView scanNumText;

	LinearLayout waitLayoutSmall;
	ImageView waitImageSmall;
	TextView scanPathTextSmall;
	TextView scanNumTextSmall;

	ImageView scanAgainDivider;
	RelativeLayout emptyLayout;
	private TextView operationText;

	int mode = -1;
	boolean autoScanEnabled = true;
	private String externTorrentPath = null;
	private boolean externPathHandled = false;
	/**
	 * Counts across all recursive scanTorrents calls and is never reset there. The value sent with
	 * message 102 is therefore the total found so far.
	 */
	int torrentCount = 0;
	TorrentSeedInfo[] seedInfos;
	ScanThread scanThread;
	ConfirmDialog seedDialog;

	/**
	 * Static, so results outlive a recreated activity within the same process. A non-empty list at
	 * startup turns autoScanEnabled off.
	 */
	static ArrayList scanResults;

	ScanCallback scanCallback = new ScanCallback(this);

	Handler uiHandler = new ScanUiHandler(this);
	Handler scanHandler = new ScanHandler(this);

	FileFilter torrentFilter = new TorrentFileFilter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DensityUtil.log("BtCreateBtTask", "onCreate-------");
		Uri uri = getIntent().getData();
		if (uri != null) {
			externTorrentPath = uri.getPath();
			DensityUtil.log("BtCreateBtTask", "mExternTorrentFilePath = "
					+ externTorrentPath);
			// lastIndexOf gives -1 when there is no dot, and Math.max turns that into 0, so the
			// whole path is compared. For example, "/sdcard/a.TORRENT" yields ".TORRENT", which
			// passes the case-insensitive check.
			String suffix = externTorrentPath.substring(Math.max(0, externTorrentPath
					.lastIndexOf(".")));
			DensityUtil.log("BtCreateBtTask", "suffix = " + suffix);

			if (!suffix.equalsIgnoreCase(".torrent")) {
				// finish() does not return, so the views and listeners below are still built for a
				// path that was rejected.
				finish();
			}

		}

		initViews();

		bindListeners();

	}

	@Override
	protected void onServiceReady() {
		//有service后才能对种子做处理
		super.onServiceReady();
		// The flag stops onServiceReady and onResume from both creating a task for the same path.
		// This path passes action 11, while onResume passes 9.
		if (externTorrentPath != null && !externPathHandled) {
			// 处理传进来的种子,手机打开种子弹出此界面
			createBtTask(externTorrentPath, 11, null);
			externPathHandled = true;
		}
	}

	private void showSeedDialog(String path, int action) {

		// Without the service there are no seed entries to read, so no dialog is shown.
		if (service == null) {

			DensityUtil.log("BtCreateBtTask", "error, showSpecailBtDialog, mService == null");
			return;
		}

		TorrentSeedInfo[] infos = service.getTorrentSeedInfos(path);

		String seedName = path.substring(path.lastIndexOf('/') + 1);

		// Sets taskSize, which this class uses but does not declare, to the seed total before it
		// is formatted for the message.
		taskSize = getSeedTotalSize(infos);

		String largeSizeStr = DensityUtil.formatSize(taskSize, 2);
		SeedTaskParams taskParams = new SeedTaskParams(this, infos, path,
				action,null);
		// Any earlier dialog is closed first, so only one seed dialog is open at a time.
		dismissSeedDialog();
		seedDialog = new ConfirmDialog(this);
		seedDialog.setPositiveText("下载");
		seedDialog.setNegativeText("取消");
		seedDialog.setTitleText("种子文件： " + seedName);
		seedDialog.setMessageText("任务大小： " + largeSizeStr);
		seedDialog.setPositiveListener(new SeedDialogOkListener(this,
				taskParams,path));
		seedDialog.setNegativeListener(new SeedDialogCancelListener(this,
				taskParams,path));
		seedDialog.setCanceledOnTouchOutside(true);
		seedDialog.show();

	}

	private void initViews() {
		setContentView(R.layout.bt_createbttask);
		titleBar = new TitleBarView(this);
		titleBar.titleView.setText(R.string.createtask_addbt);

		titleBar.rightView.setBackgroundResource(R.drawable.bt_btn_refresh_selector);
		titleBar.rightView.setVisibility(View.GONE);

		waitImage = (ImageView) findViewById(R.id.bt_file_list_wait);
		waitLayout = (RelativeLayout) findViewById(R.id.bt_file_list_wait_layout);
		scanPathText = (TextView) findViewById(R.id.bt_file_list_scanpath);
		scanNumText = (TextView) findViewById(R.id.bt_file_list_scannum);

		waitImageSmall = (ImageView) findViewById(R.id.bt_file_list_wait_small);
		waitLayoutSmall = (LinearLayout) findViewById(R.id.bt_file_list_wait_layout_small);
		scanPathTextSmall = (TextView) findViewById(R.id.bt_file_list_scanpath_small);
		scanNumTextSmall = (TextView) findViewById(R.id.bt_file_list_scannum_small);

		scanAgainDivider = (ImageView) findViewById(R.id.bt_file_list_scanagain_divider);

		emptyLayout = (RelativeLayout) findViewById(R.id.bt_file_list_empty_layout);
		fileList = (FileExplorerListView) findViewById(R.id.bt_file_list);
		fileList.setRootPath(StorageUtil.getRootPath(), ".torrent");

		if (scanResults == null) {
			scanResults = new ArrayList();
		}

		autoScanList = (FileExplorerListView) findViewById(R.id.bt_file_list_autoscan);
		autoScanList.setFileList(scanResults);

		operationText = (TextView) findViewById(R.id.bt_file_list_opertion);

		// Results from an earlier scan switch off the large wait layout. stopScan then hides the
		// small one, and mode 1 shows the rescan button.
		if (scanResults.size() > 0) {
			autoScanEnabled = false;
		}

		// mode starts at -1, so this first call always runs the mode-0 branch.
		setMode(0);
	}

	final void startScan(String rootPath) {
		showSeedDialog(rootPath, 9);
	}

	/**
	 * Returns null for a null or empty path, or when the thread is already interrupted. Returns an
	 * empty list for a missing path. Directories are filtered by torrentFilter and searched
	 * depth-first, with the interrupt flag checked before each child; after each non-empty
	 * directory, 102 is sent with the running count and that directory's path. Inside a directory
	 * the ".torrent" ending is matched with case. A single file passed as the root is matched
	 * without case, so "/x/a.TORRENT" counts only as the root.
	 */
	final ArrayList scanTorrents(String rootPath) {
		ArrayList pathList = null;
		File rootFile = null;
		if (rootPath == null || rootPath.equals("")
				|| Thread.currentThread().isInterrupted()) {
			return pathList;
		} else {
			pathList = new ArrayList();
		}

		rootFile = new File(rootPath);

		if (!rootFile.exists()) {
			return pathList;
		}
		if (rootFile.isDirectory()) {
			File[] childFiles = rootFile.listFiles(torrentFilter);
			if (childFiles != null && childFiles.length > 0) {
				DensityUtil.log("BtCreateBtTask", "len = " + childFiles.length);
				for (int i = 0; i < childFiles.length; i++) {
					if (Thread.currentThread().isInterrupted()) {
						break;
					}
					DensityUtil.log("BtCreateBtTask", "i = " + i);
					if (childFiles[i].isDirectory()) {
						ArrayList childList = scanTorrents(childFiles[i]
								.getPath());
						if (childList != null) {
							pathList.addAll(childList);
						}
					} else if (childFiles[i].getName().endsWith(".torrent")) {
						pathList.add(childFiles[i].getPath());
						torrentCount++;
					}
				}
				uiHandler.obtainMessage(102, torrentCount, -1,
						rootFile.getPath()).sendToTarget();
			}
		} else {
			if (rootFile.getName().toLowerCase().endsWith(".torrent")) {
				pathList.add(rootFile.getPath());
				torrentCount++;
			}
		}

		return pathList;
	}

	/**
	 * For "/x/movie.torrent" this returns "movie". It returns null when there is no '/'. A final
	 * name with no '.' makes substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	final String getFileBaseName(String filePath) {
		String baseName = null;
		if (filePath == null || filePath.equals("")) {
			return baseName;
		}
		int lastSlashPos = filePath.lastIndexOf('/');
		if (-1 != lastSlashPos) {
			String tempName = filePath.substring(lastSlashPos + 1);
			baseName = tempName.substring(0, tempName.lastIndexOf('.'));
		}
		return baseName;
	}

	private void bindListeners() {
		titleBar.leftView.setOnClickListener(new TitleLeftListener(this));
		operationText.setOnClickListener(new OperationClickListener(this));
		fileList.setOnFileClickListener(new FileListItemListener(this));
		autoScanList.setOnFileClickListener(new AutoScanItemListener(this));
		titleBar.rightView.setOnClickListener(new ScanAgainListener(this));
	}

	/**
	 * If dismiss throws, the exception is printed and seedDialog keeps its old reference.
	 */
	private void dismissSeedDialog() {
		if (null != seedDialog) {

			try {
				if (seedDialog.isShowing()) {
					seedDialog.dismiss();
				}
				seedDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Scanning code checks the interrupt flag between files, so interrupting it ends the walk
	 * early. The wait layout hidden here is the one autoScanEnabled selects.
	 */
	final void stopScan() {
		if (scanThread != null && !scanThread.isInterrupted()) {
			scanThread.interrupt();
			scanThread = null;
		}
		if (autoScanEnabled) {
			waitLayout.setVisibility(View.GONE);
		} else {
			waitLayoutSmall.setVisibility(View.GONE);
		}
	}

	/**
	 * Static and computed once, from 32 passed through DensityUtil.dip2px, on the first setMode
	 * call in the process.
	 */
	private static int iconSize = 0;

	public void setMode(int tartgetMode) {
		// Repeating the current mode changes nothing, so the icon and visibility are not set
		// again.
		if (mode == tartgetMode) {
			return;
		}
		if (iconSize == 0) {
			iconSize = DensityUtil.dip2px(getApplicationContext(), 32.0f);
		}
		mode = tartgetMode;
		switch (tartgetMode) {
		case 0:
			operationText.setText("自动扫描");
			Drawable scanAuto = getResources().getDrawable(
					R.drawable.bt_scan_auto_selector);
			scanAuto.setBounds(0, 0, iconSize, iconSize);
			operationText.setCompoundDrawables(scanAuto, null, null, null);
			fileList.setVisibility(View.VISIBLE);
			autoScanList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			titleBar.rightView.setVisibility(View.GONE);
			break;
		case 1:
			operationText.setText("手动添加");
			Drawable scanManual = getResources().getDrawable(
					R.drawable.bt_scan_manual_selector);
			scanManual.setBounds(0, 0, iconSize, iconSize);
			operationText.setCompoundDrawables(scanManual, null, null, null);
			fileList.setVisibility(View.GONE);
			autoScanList.setVisibility(View.VISIBLE);
			if (!autoScanEnabled) {
				titleBar.rightView.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			// Mode 2 only swaps the label and icon; the lists and empty layout keep their mode-0
			// or mode-1 visibility.
			operationText.setText("取消");
			Drawable scanCancel = getResources().getDrawable(
					R.drawable.bt_scan_cancel_selector);
			scanCancel.setBounds(0, 0, iconSize, iconSize);
			operationText.setCompoundDrawables(scanCancel, null, null, null);
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Called after finish so the left-in and right-out animations replace the default exit
		// transition.
		overridePendingTransition(R.anim.translate_between_interface_left_in,
				R.anim.translate_between_interface_right_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DensityUtil.log("BtCreateBtTask", "onDestroy-----");
		releaseService();
		// The scan thread is interrupted and pending 101 and 102 messages are removed, so no late
		// progress update reaches the views of a destroyed activity.
		if (scanThread != null && !scanThread.isInterrupted()) {
			scanThread.interrupt();
			scanThread = null;
		}
		uiHandler.removeMessages(101);
		uiHandler.removeMessages(102);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DensityUtil.log("BtCreateBtTask", "onNewIntent --------");

		// Clearing the flag lets onResume handle the newly delivered path. A non-torrent path
		// sends the task to the back instead of finishing the activity.
		externPathHandled = false;

		Uri uri = intent.getData();
		if (uri != null) {
			externTorrentPath = uri.getPath();
			DensityUtil.log("BtCreateBtTask", "mExternTorrentFilePath = "
					+ externTorrentPath);
			String suffix = externTorrentPath.substring(Math.max(0, externTorrentPath.lastIndexOf(".")));
			DensityUtil.log("BtCreateBtTask", "suffix = " + suffix);
			if (!suffix.equalsIgnoreCase(".torrent")) {
				this.moveTaskToBack(true);
			}
		}
	}

	@Override
	public void onPause() {
		DensityUtil.log("BtCreateBtTask", "onPause--------");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		DensityUtil.log("BtCreateBtTask", "onResume-------------");

		// service can still be null here on a first launch; onServiceReady then handles the path
		// once the service arrives.
		if (service != null && externTorrentPath != null && !externPathHandled) {
			createBtTask(externTorrentPath, 9, null); // 处理传进来的种子
			externPathHandled = true;
		}
	}

	@Override
	protected void onCreateTask(boolean success,
			int taskID) {
		DensityUtil.log("BtCreateBtTask", "BtCreateBtTask onCreateTask");
	}

	@Override
	protected void onStop() {
		DensityUtil.log("BtCreateBtTask", "onStop--------");

		super.onStop();
	}
}
