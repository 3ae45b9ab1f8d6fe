/*
 * Shows the finished transfer records from an ad hoc share group, and on a receiving page (action
 * type 1100) shows receive progress and the result in dialogs. handleIntent resets the session
 * state and registers this activity as a listener on the AdhocManager singleton. It then asks the
 * manager for the records, which come back through onRecordsLoaded. Manager callbacks mostly post
 * coded messages to handler instead of touching views directly, and the static accessors let the
 * package's helper classes call the private methods. onPause removes every listener and onResume
 * puts them back. The static flags sharePaused and activityPaused gate which dialogs may appear.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.darkroom.util.apk.ApkInfo;
import com.cyvolio.darkroom.util.apk.ApkParser;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocGroupListener;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.adhoc.share.ApShareHelper;
import com.cyvolio.downloadprovider.adhoc.core.GroupJoinListener;
import com.cyvolio.downloadprovider.adhoc.core.GroupListener;
import com.cyvolio.downloadprovider.adhoc.core.GroupMembersListener;
import com.cyvolio.downloadprovider.adhoc.core.ReceiveFileListener;
import com.cyvolio.downloadprovider.adhoc.core.ShareFileNameHelper;
import com.cyvolio.downloadprovider.adhoc.core.ShareRecordListener;
import com.cyvolio.downloadprovider.adhoc.core.SpeedCalculator;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.model.CloudAccelManager;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.openwith.OpenWithHelper;
import com.cyvolio.downloadprovider.util.FileCategory;
import com.cyvolio.downloadprovider.util.FileTypeChecker;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.MediaTypeUtils;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import telvodor.sharehistorystorage.ShareHistoryItem;
import telvodor.tasklayerlogic.RecvFileItem;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface;

public class AdhocDoneListActivity extends BaseActivity implements View.OnClickListener, GroupMembersListener,
		GroupListener, ShareRecordListener, GroupJoinListener, ReceiveFileListener, AdhocGroupListener {

	/**
	 * Static, so it is shared by every instance of this activity; handleIntent clears it.
	 */
	static boolean needReset = false;
	/**
	 * Set by pauseShare and cleared by handleIntent; while it is true, onRecvProgress keeps
	 * measuring speed but stops updating the dialog.
	 */
	private static boolean sharePaused = false;
	/**
	 * True from onPause until onResume; it stops initRecvDialog and the hint dialogs from opening
	 * while the page is not in front.
	 */
	private static boolean activityPaused = false;
	/**
	 * Read from the intent extra "type", default 1101; 1100 marks a receiving page, which
	 * registers the group listeners, shows the progress dialog and leaves the group on exit.
	 */
	int actionType = 1101;
	/**
	 * 1202 is plain browsing, 1201 selects records to delete and 1200 selects records to send, as
	 * switched in onClick; handleIntent sets 1202.
	 */
	int listMode = 0;
	/**
	 * Zero-based index of the file now being received; it starts at -1 so that the first
	 * onReceiveFile makes it 0.
	 */
	int recvIndex = -1;
	/**
	 * Expected number of files, taken from the intent or, while still 0, parsed from the first
	 * progress item.
	 */
	int recvSize = 0;
	/**
	 * Gets codes 1003 (record ready), 1004 (progress), 1005 (group lost) and, one second after a
	 * pause, 1002.
	 */
	Handler handler = new MessageHandler(this);
	/**
	 * Selected ShareHistoryItem objects; membership is tested with indexOf, so it relies on the
	 * items' equals.
	 */
	List selectedItems = new ArrayList<>();
	private OpenWithReporter reporter = new OpenWithReporter();
	/**
	 * A new helper is made for each send; onDestroy releases the latest one.
	 */
	private ApShareHelper sendTask;
	private TextView titleLeftView;

	private TextView titleRightView1;

	private TextView titleRightView2;
	private TextView titleView;
	private ListView listView;
	private View emptyLayout;
	private TextView deleteButton;
	private RecordAdapter adapter;
	/**
	 * Created lazily by initRecvDialog; handleIntent drops the reference so the next session
	 * builds a fresh one.
	 */
	RecvProgressDialog recvDialog = null;
	/**
	 * Id of the latest record from onShareRecordReady, used by pauseShare.
	 */
	String shareId = null;
	/**
	 * Replaced as a whole by onRecordsLoaded; its size decides the list or empty layout and
	 * whether the delete button may show.
	 */
	List doneRecords = new ArrayList<>();
	/**
	 * shareFileIds of files whose completed bytes reached the total; its size against recvSize
	 * tells full, partial or failed receipt.
	 */
	List successItems = new ArrayList<>();
	/**
	 * Reset at each new file in onReceiveFile and fed the completed byte count on every progress
	 * update.
	 */
	private SpeedCalculator speedCalculator = new SpeedCalculator();

	/**
	 * Fetched in initViews, which must run before handleIntent uses it.
	 */
	AdhocManager mAdhocManager;

	// Static accessors for the helper classes of this package.
	static void pauseShare(AdhocDoneListActivity activity, DialogInterface dialog) {
		activity.pauseShare(dialog);
	}

	static void onRecvProgress(AdhocDoneListActivity activity, ShareHistoryItem item) {
		activity.onRecvProgress(item);
	}

	static void showSuccessHint(AdhocDoneListActivity activity, String title, String reason) {
		activity.showSuccessHint(title, reason);
	}

	static void toggleItemSelection(AdhocDoneListActivity activity, CheckBox checkBox, ShareHistoryItem item) {
		activity.toggleItemSelection(checkBox, item);
	}

	static void openItemFile(AdhocDoneListActivity activity, ShareHistoryItem item) {
		activity.openFile(activity.stripFileScheme(item.fileUri));
	}

	static void bindRecordView(AdhocDoneListActivity activity, ImageView icon, TextView name, CheckBox checkBox,
			ShareHistoryItem item) {
		// the name the sender gave ("name;count"), else the file's own
		String path = activity.stripFileScheme(item.fileUri);
		// For a description "song.mp3;3" the row shows "song.mp3"; a null or empty description
		// falls back to the file name of the path.
		String shown = item.fileDescription != null && item.fileDescription.length() > 0
				? item.fileDescription.split(";")[0] : new File(path).getName();
		activity.bindItemView(icon, name, path, shown);
		activity.bindCheckBox(checkBox, item);
	}

	static void setListMode(AdhocDoneListActivity activity, int mode) {
		activity.setListMode(mode);
	}

	/**
	 * The dialog is always dismissed, but the share is paused only when a record id is known; the
	 * delayed 1002 follows one second later.
	 */
	private void pauseShare(DialogInterface dialog) {
		LogUtil.log("adhoc-AdhocDoneListActivity", "pauseShare shareId=" + this.shareId);
		dialog.dismiss();
		if (this.shareId != null) {
			sharePaused = true;
			this.mAdhocManager.pauseShare(this.shareId);
			this.handler.sendEmptyMessageDelayed(1002, 1000);
		}
	}

	/**
	 * Adds the item if absent or removes it if present, keeping the checkbox in step, then updates
	 * whether the delete button is enabled.
	 */
	private void toggleItemSelection(CheckBox checkBox, ShareHistoryItem shareHistoryItem) {
		int i = this.selectedItems.indexOf(shareHistoryItem);
		if (i != -1) {
			this.selectedItems.remove(i);
			checkBox.setChecked(false);

		} else {
			this.selectedItems.add(shareHistoryItem);
			checkBox.setChecked(true);
		}
		updateDeleteButton();
	}

	private void bindItemView(ImageView icon, TextView filename, String path, String name) {
		icon.setImageDrawable(getFileIcon(path));
		filename.setText(name);
	}

	/**
	 * An apk is parsed; if getInstallState returns 4, its package is launched, otherwise the path
	 * goes to OpenWithHelper. Other files open only when FileTypeChecker does not mark them
	 * unopenable; null does nothing.
	 */
	private void openFile(String fileuri) {
		if (fileuri != null) {
			if (MediaTypeUtils.isApkFile(fileuri)) {
				ApkInfo apkInfo = ApkParser.parseApk(this, fileuri);
				int i = ApkParser.getInstallState(getBaseContext(), apkInfo);
				if (i == 4) {
					ApkParser.launchApp(getBaseContext(), apkInfo.getPackageName());
				} else {
					dismissNotice(fileuri, null);
				}
			} else if (!FileTypeChecker.isNotOpenable(fileuri)) {
				dismissNotice(fileuri, "openwith");
			}
		}
	}

	private void reportRecvFileFailed(String shareId, int errorCode) {
		// Reports only while recvIndex is below recvSize, with speed and size given as 0.
		if (this.recvIndex < this.recvSize) {
			String fileName = ShareFileNameHelper.getFileName(shareId);
			String type = LogUtil.getFileType(fileName);
			this.reporter.reportApShareRecvFile(0, errorCode, type, 0, fileName);
			LogUtil.log(new StringBuilder("adhoc-AdhocDoneListActivity").toString(), new StringBuilder(
					"reportApShareRecvFile fail,shareId=").append(shareId).append(",type=").append(type).append(",name=")
					.append(fileName).toString());
		}
	}

	/**
	 * Hands the path to OpenWithHelper.open.
	 */
	private void dismissNotice(String url, String source) {
		OpenWithHelper.open(url);
	}

	private void reportRecvSuccess(ShareHistoryItem shareHistoryItem, long speed) {
		if (shareHistoryItem != null) {
			String type = LogUtil.getFileType(shareHistoryItem.fileDescription);
			// Speed is divided by 1000 and truncated, e.g. 2,560,000 becomes 2560.
			int i = (int) (speed / 1000);
			this.reporter.reportApShareRecvFile(i, 0, type, shareHistoryItem.totalBytes, shareHistoryItem.fileDescription);
			LogUtil.log(new StringBuilder("adhoc-AdhocDoneListActivity").toString(), new StringBuilder(
					"reportApShareRecvFile suc,speed=").append(i).append(",type=").append(type).append(",size=")
					.append(shareHistoryItem.totalBytes).append(",name=").append(shareHistoryItem.fileDescription)
					.toString());
		}
	}

	private String getRecvFileName(RecvFileItem recvFileItem) {
		LogUtil.log("adhoc-AdhocDoneListActivity", "getRecvFileName,fileDescription() =" + recvFileItem.fileDescription());
		return recvFileItem.fileDescription();
	}

	/**
	 * Rows are bound again on reuse, so the checked state is set from selectedItems every time and
	 * a new listener binds the row's current item.
	 */
	private void bindCheckBox(CheckBox checkBox, ShareHistoryItem shareHistoryItem) {
		if (this.selectedItems.indexOf(shareHistoryItem) == -1) {
			checkBox.setChecked(false);
		} else {
			checkBox.setChecked(true);
		}
		checkBox.setOnClickListener(new ItemCheckListener(this, shareHistoryItem));
	}

	/**
	 * A null name or a missing file is ignored; the result of delete is not checked.
	 */
	private void deleteLocalFile(String filename) {
		if (filename != null) {
			File file = new File(filename);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	private void showSuccessHint(String title, String reason) {
		// The progress dialog is closed even while paused; only the hint itself waits for the page
		// to be in front.
		if (this.recvDialog != null && this.recvDialog.isShowing()) {
			this.recvDialog.dismiss();
		}

		if (activityPaused)
			return;

		LogUtil.log("adhoc-AdhocDoneListActivity", "showSucHint");
		HintDialog sucHintDlg = new HintDialog(this);
		sucHintDlg.setHintTitle(title);
		sucHintDlg.setMessage(reason);
		sucHintDlg.setButtonText("查看");
		sucHintDlg.show();
	}

	/**
	 * Turns a progress snapshot into the dialog text, and counts a file as received the first time
	 * its completed bytes equal the total.
	 */
	private void onRecvProgress(ShareHistoryItem shareHistoryItem) {
		if (shareHistoryItem != null) {
			int percent = 0;
			long total = shareHistoryItem.totalBytes;
			long comp = shareHistoryItem.completedBytes;
			if (total > 0) {
				// Multiplication is done in long, e.g. 512 of 2048 bytes gives 25; a total of 0
				// leaves 0.
				percent = (int) ((100 * comp) / total);
			}
			this.speedCalculator.update(comp);
			long speed = this.speedCalculator.getSpeed();
			LogUtil.log("adhoc-AdhocDoneListActivity",
					new StringBuilder("onRecvFileProgress=").append(percent).append(",total=").append(total)
							.append(",comp").append(comp).append(",speed=").append(speed).append(",mShareId=")
							.append(this.shareId).toString());
			// Creates the dialog if missing; while paused it is not created, and the check below
			// also keeps recvDialog from being used.
			initRecvDialog(false);
			if (!sharePaused && !activityPaused) {
				recvDialog.setWaiting(false);
				// Shown one-based: recvIndex 0 with recvSize 3 gives "(1/3)".
				int idx = this.recvIndex + 1;
				recvDialog.setProgressTitle(new StringBuilder(String.valueOf(getString(R.string.adhoc_recving))).append("(")
						.append(idx).append("/").append(this.recvSize).append(")").toString());
				recvDialog.setFileName(shareHistoryItem.fileDescription);
				// When the count is still unknown, senderFileName is read as a file count; a parse
				// failure is only logged and recvSize stays 0.
				if (this.recvSize == 0 && shareHistoryItem.senderFileName != null
						&& !shareHistoryItem.senderFileName.equals("")) {
					try {
						this.recvSize = Integer.parseInt(shareHistoryItem.senderFileName);
						LogUtil.log("adhoc-AdhocDoneListActivity", "parseInt mRecvSize=" + this.recvSize);
					} catch (Exception e) {
						LogUtil.log("adhoc-AdhocDoneListActivity",
								"parseInt mRecvSize error=" + e.getMessage());
					}
				}
				String compStr = LogUtil.formatSize(comp, 2);
				String totalStr = LogUtil.formatSize(total, 2);
				recvDialog.setSizeText(new StringBuilder(String.valueOf(compStr)).append("/").append(totalStr).append("(")
						.append(percent).append("%").append(")").toString());
				recvDialog.setProgress(percent);
				String[] speedStr = LogUtil.formatSpeed(speed, 2);
				recvDialog.setSpeedText(new StringBuilder(String.valueOf(speedStr[0])).append(speedStr[1]).toString());
				if (this.recvDialog != null && !this.recvDialog.isShowing()) {
					this.recvDialog.show();
				}
				// The id check makes repeated updates at 100% report success only once per file.
				if (comp == total && this.successItems.indexOf(shareHistoryItem.shareFileId) == -1) {
					this.successItems.add(shareHistoryItem.shareFileId);
					reportRecvSuccess(shareHistoryItem, speed);
				}
			}
		}
	}

	/**
	 * Does nothing while paused or when a dialog already exists, so the waiting flag applies only
	 * when the dialog is created. With isShowing true it opens in the waiting state with a
	 * preparing text.
	 */
	private void initRecvDialog(boolean isShowing) {
		if (!activityPaused && this.recvDialog == null) {
			LogUtil.log("adhoc-AdhocDoneListActivity", "initRecvDlg waiting=" + isShowing);
			this.recvDialog = new RecvProgressDialog(this, 1001);
			this.recvDialog.setDismissListener(new DialogDismissListener(this));
			this.recvDialog.setOnKeyListener(new DialogKeyListener(this));
			if (isShowing) {
				this.recvDialog.setWaiting(true);
				this.recvDialog.setWaitingText("正在准备接收");
			} else {
				this.recvDialog.setWaiting(false);
			}
			if (!this.recvDialog.isShowing()) {
				this.recvDialog.show();
			}
		}
	}


	/**
	 * Maps the file category to a list icon, with the generic icon for any other category; a null
	 * name returns null.
	 */
	private Drawable getFileIcon(String filename) {
		int iocnID = R.drawable.bt_download_manager_other;
		Drawable icon = null;
		if (filename != null) {
			FileCategory ctg = LogUtil.getFileCategory(filename);

			switch (ctg) {
			case E_ZIP_CATEGORY:
				iocnID = R.drawable.bt_download_manager_zip;
				break;
			case E_BOOK_CATEGORY:
				iocnID = R.drawable.bt_download_manager_text;
				break;
			case E_VIDEO_CATEGORY:
				iocnID = R.drawable.bt_download_manager_video;
				break;
			case E_SOFTWARE_CATEGORY:
				iocnID = R.drawable.bt_download_manager_apk;
				break;
			case E_PICTURE_CATEGORY:
				iocnID = R.drawable.bt_download_manager_image;
				break;
			case E_MUSIC_CATEGORY:
				iocnID = R.drawable.bt_download_manager_music;
				break;
			case E_TORRENT_CATEGORY:
				iocnID = R.drawable.bt_nhpa_torrent;
				break;
			default:
				break;
			}
			icon = getResources().getDrawable(iocnID);

			// installable packages show their own icon when it can be read
			if (iocnID == R.drawable.bt_download_manager_apk) {
				ApkInfo apkinfo = ApkParser.parseApk(this, filename);
				if (apkinfo != null) {
					icon = apkinfo.getIcon();
				}
			}

		}
		return icon;
	}


	/**
	 * With no successes, the reason gets the count of all recvSize files as failed. With some
	 * successes and some left, it gets both counts, e.g. 2 succeeded and 3 failed when recvSize is
	 * 5. When every expected file succeeded, the plain reason is kept.
	 */
	final void showFailHint(String title, String reason) {
		if (this.recvDialog != null && this.recvDialog.isShowing()) {
			this.recvDialog.dismiss();
		}

		if (!activityPaused) {
			LogUtil.log("adhoc-AdhocDoneListActivity", "showFailHint");
			HintDialog sucHintDlg = new HintDialog(this);
			sucHintDlg.setHintTitle(title);
			sucHintDlg.setMessage(reason);
			int size = this.successItems.size();
			if (size > 0) {
				if (this.recvSize - size > 0) {
					sucHintDlg.setMessage(new StringBuilder(String.valueOf(reason)).append(",")
							.append(this.successItems.size()).append("个文件接收成功，")
							.append(this.recvSize - size).append("个文件接收失败").toString());
				}
			} else {
				sucHintDlg.setMessage(new StringBuilder(String.valueOf(reason)).append(",").append(this.recvSize)
						.append("个文件接收失败").toString());
			}
			sucHintDlg.setButtonText("我知道了");
			sucHintDlg.show();
		}
	}

	private String stripFileScheme(String uri) {
		return uri != null ? uri.substring("file://".length(), uri.length()) : null;
	}

	/**
	 * Both title buttons are made visible here, then updateViewVisibility hides them again while
	 * there are no records.
	 */
	private void initViews() {
		this.mAdhocManager = AdhocManager.getInstance();
		this.titleLeftView = (TextView) findViewById(R.id.titlebar_left);
		this.titleRightView1 = (TextView) findViewById(R.id.titlebar_right1);
		this.titleRightView2 = (TextView) findViewById(R.id.titlebar_right2);
		this.titleView = (TextView) findViewById(R.id.titlebar_title);
		this.listView = (ListView) findViewById(R.id.adhoc_done_list);
		this.emptyLayout = findViewById(R.id.adhoc_null_layout);
		this.deleteButton = (TextView) findViewById(R.id.adhoc_done_del);
		this.titleLeftView.setOnClickListener(this);
		this.titleRightView1.setVisibility(View.VISIBLE);
		this.titleRightView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.file_explorer_title_fastpass));
		this.titleRightView1.setOnClickListener(this);
		updateDeleteButton();
		this.titleRightView2.setVisibility(View.VISIBLE);
		this.titleRightView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.file_explorer_title_trash));
		this.titleRightView2.setOnClickListener(this);
		this.deleteButton.setOnClickListener(this);
		this.deleteButton.setVisibility(View.GONE);
		this.titleView.setText(getString(R.string.adhoc_recv_activity));
		this.adapter = new RecordAdapter(this, this);
		this.listView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
		updateViewVisibility();
		this.listView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * Browsing mode hides the delete button. The other modes show it labelled delete (1201) or
	 * send (other), but only when records exist; with none its visibility is left as it was.
	 */
	private void setListMode(int mode) {
		listMode = mode;
		if (this.listMode == 1202) {
			this.deleteButton.setVisibility(View.GONE);
		} else if (this.doneRecords.size() > 0) {
			this.deleteButton.setVisibility(View.VISIBLE);
			if (this.listMode == 1201) {
				this.deleteButton.setText(R.string.del);
			} else {
				this.deleteButton.setText(R.string.send);
			}
		}
		this.adapter.notifyDataSetChanged();
	}

	private void exitAnimation() {
		overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
	}

	private void updateViewVisibility() {
		if (this.doneRecords.size() > 0) {
			this.listView.setVisibility(View.VISIBLE);
			this.emptyLayout.setVisibility(View.GONE);
			this.titleRightView2.setVisibility(View.VISIBLE);
			this.titleRightView1.setVisibility(View.VISIBLE);
		} else {
			this.listView.setVisibility(View.GONE);
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.titleRightView2.setVisibility(View.GONE);
			this.titleRightView1.setVisibility(View.GONE);
		}
	}

	/**
	 * onNewIntent reuses this instance, so every per-session field is reset before the new extras
	 * are read. Listeners are registered and records queried only when the manager is available.
	 * On a receiving page it also registers the group listeners and opens the waiting dialog.
	 */
	private void handleIntent() {
		this.recvSize = 0;
		this.actionType = 1101;
		this.recvIndex = -1;
		this.shareId = null;
		this.listMode = 1202;
		this.selectedItems.clear();
		this.successItems.clear();
		this.recvDialog = null;
		sharePaused = false;
		needReset = false;
		this.actionType = getIntent().getIntExtra("type", 1101);
		LogUtil.log("adhoc-AdhocDoneListActivity", "handleIntent type=" + this.actionType);
		if(mAdhocManager.isAvailable()){
		this.mAdhocManager.setReceiveFileListener((ReceiveFileListener) this);
		this.mAdhocManager.setShareRecordListener((ShareRecordListener) this);
		this.mAdhocManager.queryShareRecords();
		if (this.actionType == 1100) {
			this.mAdhocManager.registerAdhocListener(201, this);
			this.mAdhocManager.setGroupJoinListener((GroupJoinListener) this);
			this.mAdhocManager.setGroupMembersListener((GroupMembersListener) this);
			this.mAdhocManager.setGroupListener((GroupListener) this);
			this.recvSize = getIntent().getIntExtra("recvSize", 0);
			LogUtil.log("adhoc-AdhocDoneListActivity", "mRecvSize = " + this.recvSize);

			initRecvDialog(true);
			}
		}

	}

	/**
	 * The whole selection goes to the manager; each item is dropped from doneRecords if listed,
	 * and its local file is deleted either way. The selection itself is kept.
	 */
	final void deleteRecords() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "delRecord");
		this.mAdhocManager.deleteRecords(this.selectedItems);
		int size = this.selectedItems.size();
		for (int i = 0; i < size; i++) {
			ShareHistoryItem item = (ShareHistoryItem) this.selectedItems.get(i);
			String fileUri = stripFileScheme(item.fileUri);
			int index = this.doneRecords.indexOf(item);
			if (index != -1) {
				this.doneRecords.remove(index);
				this.adapter.notifyDataSetChanged();
				updateViewVisibility();
			}
			deleteLocalFile(fileUri);
		}
	}

	/**
	 * Builds plain paths from the selected records. resumeWifi runs before the send so a receiving
	 * page first leaves its group and restores Wi-Fi.
	 */
	final void sendSelectedFiles() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "sendFile");
		int size = this.selectedItems.size();
		if (size > 0) {
			String[] files = new String[size];
			for (int i = 0; i < size; i++) {
				files[i] = stripFileScheme(((ShareHistoryItem) this.selectedItems.get(i)).fileUri);
			}
			resumeWifi();
			this.sendTask = new ApShareHelper(this, this.handler, null);
			this.sendTask.sendFiles(files);
		}
	}

	final void resumeWifi() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "resumeWifi");
		if (this.actionType == 1100) {
			resumeRecverWifi();
		}
	}

	/**
	 * Order: close the dialog, leave the group, stop the network, drop the group listeners, then
	 * restore Wi-Fi.
	 */
	private void resumeRecverWifi() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "resumeRecverWifi");
		if (this.recvDialog != null && this.recvDialog.isShowing()) {
			this.recvDialog.dismiss();
			LogUtil.log("adhoc-AdhocDoneListActivity", "mRecvDlg.dismiss()");
		}
		this.mAdhocManager.leaveGroup();
		this.mAdhocManager.stopNetwork();
		this.mAdhocManager.clearGroupListeners();
		this.mAdhocManager.restoreWifi();
	}

	/**
	 * Called from onPause and exitPage so manager callbacks stop reaching this page.
	 */
	private void clearListener() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "clearListener");
		this.mAdhocManager.clearGroupListeners();
		this.mAdhocManager.clearShareRecordListener();
		this.mAdhocManager.clearReceiveFileListener();
		this.mAdhocManager.clearAdhocListeners();
	}

	/**
	 * Repeats the registration of handleIntent, without the availability check and without a new
	 * record query.
	 */
	private void resumeListener() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "resumeListener");
		this.mAdhocManager.setShareRecordListener((ShareRecordListener) this);
		this.mAdhocManager.setReceiveFileListener((ReceiveFileListener) this);
		if (this.actionType == 1100) {
			this.mAdhocManager.registerAdhocListener(201, this);
			this.mAdhocManager.setGroupJoinListener((GroupJoinListener) this);
			this.mAdhocManager.setGroupMembersListener((GroupMembersListener) this);
			this.mAdhocManager.setGroupListener((GroupListener) this);
		}
	}

	/**
	 * Listeners are cleared first so no callbacks arrive while the group is being left and the
	 * page finishes.
	 */
	private void exitPage() {
		clearListener();
		this.mAdhocManager.leaveGroup();
		resumeWifi();
		finish();
		exitAnimation();
	}

	/**
	 * Removes each incomplete record from the list, the manager and the disk. After a removal i is
	 * stepped back: for [done, partial, done], i=1 removes the partial one and the loop checks
	 * index 1 again, now the last record.
	 */
	private void filterShareRecord() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "filterShareRecord");
		int i;
		ShareHistoryItem item;
		if (this.doneRecords != null && this.doneRecords.size() > 0) {
			int size = this.doneRecords.size();
			for (i = 0; i < size; i++) {
				item = (ShareHistoryItem) this.doneRecords.get(i);
				if (item.completedBytes != item.totalBytes) {
					LogUtil.log("adhoc-AdhocDoneListActivity", "record not done,del,shareId=" + item.shareFileId);
					this.doneRecords.remove(i);
					i--;
					size = this.doneRecords.size();
					this.mAdhocManager.deleteRecord(item);
					deleteLocalFile(stripFileScheme(item.fileUri));
				}
			}

		}
	}

	/**
	 * Uses the download directory from CloudAccelManager, with a fixed path as fallback when it
	 * returns null.
	 */
	private String getSaveDir() {
		String saveDir = CloudAccelManager.getInstance().getDownloadDir(this);
		if (saveDir == null) {
			saveDir = "/mnt/sdcard/";
		}
		LogUtil.log("adhoc-AdhocDoneListActivity", "默认存储目录dir=" + saveDir);
		return saveDir;
	}

	/**
	 * Enabled with white text only while something is selected.
	 */
	final void updateDeleteButton() {
		if (this.selectedItems.size() > 0) {
			this.deleteButton.setEnabled(true);
			this.deleteButton.setTextColor(getResources().getColor(R.color.white));
		} else {
			this.deleteButton.setEnabled(false);
			this.deleteButton.setTextColor(getResources().getColor(R.color.adhoc_disable));
		}
	}

	@Override
	public void onCreateGroupFailed(int error) {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onCreateGroupFailed");

	}

	@Override
	public void onDestroyGroupSuccess() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onDestroyGroupSuccess");

	}

	@Override
	public void onGroupMembersChange(List stationInfos) {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onGroupMembersChange");
		if (stationInfos != null) {
			int size = stationInfos.size();
			LogUtil.log("adhoc-AdhocDoneListActivity", "onGroupMembersChange size=" + size);
			// On a receiving page, an empty group before every expected file succeeded posts 1005.
			if (this.actionType == 1100 && size == 0
					&& this.successItems.size() != this.recvSize) {
				this.handler.sendMessage(this.handler.obtainMessage(1005));
			}

		}
	}

	@Override
	public void onStationListChanged(int size, List stationInfos) {
	}

	@Override
	public void onGroupNameChanged(int result, String data) {
	}

	@Override
	public void onShareStatusChanged(int status, ShareHistoryItem shareHistoryItem) {
	}

	@Override
	public void onShareRecordReady(ShareHistoryItem shareHistoryItem) {
		// The id is kept for pauseShare, and the record itself goes to the handler.
		this.shareId = shareHistoryItem.shareFileId;
		this.handler.sendMessage(this.handler.obtainMessage(1003, shareHistoryItem));
	}

	@Override
	public void onCreateGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo stationGroupInfo) {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onCreateGroupSuccess");
	}

	@Override
	public void onJoinGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo stationGroupInfo) {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onJoinGroupSuccess");
	}

	@Override
	public void onJoinGroupFailed(int errorcode) {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onJoinGroupFailed");
		// Same 1005 rule as an empty group: it fires only on a receiving page that still lacks
		// some expected files.
		if (this.actionType == 1100 && this.successItems.size() != this.recvSize) {
			this.handler.sendMessage(this.handler.obtainMessage(1005));
		}
	}

	@Override
	public void onLeaveGroupSuccess() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onLeaveGroupSuccess");
	}

	@Override
	public void onLeaveGroupFailed(int error) {
	}

	@Override
	public void onRecvProgressChanged(int comp) {
		// The completed count travels as arg1.
		this.handler.sendMessage(this.handler.obtainMessage(1004, comp, -1));
	}

	/**
	 * Counts the new file and checks space in the save directory; a size equal to the free space
	 * counts as too large. Then the fail hint shows and the group is left.
	 */
	@Override
	public void onReceiveFile(RecvFileItem recvFileItem) {
		this.recvIndex++;
		String filename = getRecvFileName(recvFileItem);
		LogUtil.log("adhoc-AdhocDoneListActivity",
				new StringBuilder("doReceiveFile mIdx=").append(this.recvIndex).append(",fileName=").append(filename)
						.toString());
		long freeSize = LogUtil.getAvailableSize(getSaveDir());
		LogUtil.log("adhoc-AdhocDoneListActivity", "可用空间freeSize=" + freeSize);
		if (recvFileItem.totalBytes() < freeSize) {
			this.speedCalculator.reset();
		} else {
			showFailHint("接收失败", "存储空间不足");
			resumeWifi();
		}
	}

	/**
	 * A null list is ignored; otherwise incomplete records are removed before the list refreshes.
	 */
	@Override
	public void onRecordsLoaded(List items) {
		if (items != null) {
			this.doneRecords = items;
			filterShareRecord();
			this.adapter.notifyDataSetChanged();
			updateViewVisibility();
		}
	}

	/**
	 * The delete button asks for confirmation only when something is selected, with a delete or
	 * send message by mode. The title buttons toggle send-select (1200) or delete-select (1201)
	 * against browsing, clearing the selection each time.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adhoc_done_del:
			int i = this.selectedItems.size();
			if (i > 0) {
				ConfirmDialog delConfirmDlg = new ConfirmDialog(this);
				if (this.listMode == 1201) {
					delConfirmDlg.setMessage(getString(R.string.adhoc_sure_del, new Object[] { Integer.valueOf(i) }));
				} else {
					delConfirmDlg.setMessage(getString(R.string.adhoc_sure_send, new Object[] { Integer.valueOf(i) }));
				}
				delConfirmDlg.setConfirmListener(new DeleteConfirmListener(this));
				delConfirmDlg.show();
			}
			return;
		case R.id.titlebar_left:
			exitPage();
			return;
		case R.id.titlebar_right1:
			this.selectedItems.clear();
			updateDeleteButton();
			if (this.listMode == 1200) {
				setListMode(1202);
				return;
			} else {
				setListMode(1200);
				return;
			}
		case R.id.titlebar_right2:
			this.selectedItems.clear();
			updateDeleteButton();
			if (this.listMode == 1201) {
				setListMode(1202);
				return;
			} else {
				setListMode(1201);
				return;
			}
		default:
			return;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.log("adhoc-AdhocDoneListActivity", "onCreate");
		// The layout must be set before initViews looks up views, and initViews before
		// handleIntent.
		setContentView(R.layout.adhoc_donelist);
		initViews();
		handleIntent();
	}

	@Override
	protected void onDestroy() {
		// Releases the last send helper, if a send was started.
		if (this.sendTask != null) {
			this.sendTask.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key on a receiving page exits through exitPage; it first leaves a
		// selection mode. Back on other pages closes the page directly; every other key gets the
		// default handling.
		if (keyCode != 4) {
			return super.onKeyDown(keyCode, event);
		} else if (this.actionType != 1100) {
			finish();
			exitAnimation();
		} else if (this.listMode != 1202) {
			setListMode(1202);
		} else {
			exitPage();
		}
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onNewIntent");
		// setIntent comes first so handleIntent's getIntent reads the new extras.
		setIntent(intent);
		handleIntent();
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onPause");
		// Set before clearing listeners so dialogs stop opening while the page is hidden.
		activityPaused = true;
		clearListener();
		super.onPause();
	}

	@Override
	public void onResume() {
		LogUtil.log("adhoc-AdhocDoneListActivity", "onResume");
		activityPaused = false;
		resumeListener();
		this.adapter.notifyDataSetChanged();
		updateViewVisibility();
		// Reopens the waiting dialog if a receive is still running; an existing dialog is left as
		// is.
		if (this.actionType == 1100 && AdhocManager.isReceiving()) {
			initRecvDialog(true);
		}
		super.onResume();
	}
}
