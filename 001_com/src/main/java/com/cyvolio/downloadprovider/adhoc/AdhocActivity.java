/*
 * Runs the ad hoc sharing screen, whose buttons open the sender chooser, the receiving camera scan
 * or the done list. When started with type 1100, it also sends files to another station through
 * the AdhocManager singleton. handleIntent resets the per-send state, reads the files and target
 * from the intent, and posts message 1000. Manager callbacks become handler messages or dialog
 * updates, and the package's helper classes reach private methods through the static accessors.
 * Listeners are removed in onPause and re-added in onResume, while inBackground suppresses every
 * dialog.
 */
package com.cyvolio.downloadprovider.adhoc;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvolio.darkroom.util.apk.ApkInfo;
import com.cyvolio.darkroom.util.apk.ApkParser;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocGroupListener;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.adhoc.core.GroupListener;
import com.cyvolio.downloadprovider.adhoc.core.ShareListener;
import com.cyvolio.downloadprovider.adhoc.core.SpeedCalculator;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.CameraActivity;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.dialog.ScanMessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telvodor.sharehistorystorage.ShareHistoryItem;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface;

public class AdhocActivity extends BaseActivity implements View.OnClickListener,
		GroupListener, ShareListener, AdhocGroupListener {
	
	
	/**
	 * Both flags are static, so every instance shares them. shareStopped stops progress-dialog
	 * updates after a pause, and inBackground blocks dialogs between onPause and onResume.
	 */
	private static boolean shareStopped = false;
	private static boolean inBackground = false;
	
	AdhocManager shareManager;
	
	RecvProgressDialog sendDialog = null;
	private List filePaths = new ArrayList();
	/**
	 * Holds the share ids whose transfer reached its full byte count, each added once. Comparing
	 * its size with sendSize decides whether a group loss counts as an error and how the fail hint
	 * splits its counts.
	 */
	List doneFiles = new ArrayList();
	/**
	 * Comes from the intent's type extra. 1100 is the send mode, and 1101 is the default when the
	 * extra is absent.
	 */
	int type = 1101;
	int sendSize = 0; 
	private String destStationId = null;
	private String destUserName = null;
	int sendIndex = 0;
	String shareId = null;
	/**
	 * Reset before each file, so the speed shown and reported covers only the current transfer.
	 */
	private SpeedCalculator speedCounter = new SpeedCalculator();
	
	private OpenWithReporter reporter = new OpenWithReporter();
	
	Handler uiHandler = new SendHandler(this);
	
	/**
	 * Returns null for a missing file and otherwise the file name. An apk whose label can be
	 * parsed is renamed to that label plus .apk. The extension is whatever follows the last dot,
	 * so readme is tested whole and is not an apk, while game.APK matches after lowercasing.
	 */
	private String getShareFileName(File f){
		LogUtil.log("adhoc-AdhocActivity", "getFileName(file)");

		if (null == f || !f.exists()) {
			return null;
		}

		String name = f.getName();
		LogUtil.log("adhoc-AdhocActivity", "name=" + name);
		String type = name.substring(name.lastIndexOf(".") + 1, name.length());

		LogUtil.log("adhoc-AdhocActivity", "type=" + type);
		if (type.toLowerCase().equals("apk")) {
			// an apk is shared under its application label
			ApkInfo info = ApkParser.parse(this,
					f.getAbsolutePath());
			LogUtil.log("adhoc-AdhocActivity", "path=" + f.getAbsolutePath());
			if (null != info) {
				CharSequence apkName = info.getLabel();
				LogUtil.log("adhoc-AdhocActivity", "apkName=" + apkName);
				if (null != apkName) {
					name = apkName.toString() + ".apk";
				}
			}
		}

		return name;
	}
	
	private TextView titleLeftView;
	private TextView titleView;
	

	private Button sendButton;
	private Button recvButton;

	private Button doneButton;


	/**
	 * Only a started share, whose shareId was set by onShareFileStart, is paused. shareStopped is
	 * set before the pause so later progress callbacks leave the dialog alone, and message 1006 is
	 * then posted one second later.
	 */
	private void pauseShare(DialogInterface dlg) {
		LogUtil.log("adhoc-AdhocActivity", "pauseShare shareId=" + shareId);
		dlg.dismiss();
		if (shareId != null) {
			shareStopped = true;
			shareManager.pause(shareId);			
			uiHandler.sendEmptyMessageDelayed(1006, 1000);
		}
	}

	// Static accessors for the helper classes of this package.
	static void shareFile(AdhocActivity activity, int index) {
		activity.shareFile(index);
	}

	static void pauseShare(AdhocActivity activity, DialogInterface dialog) {
		activity.pauseShare(dialog);
	}

	static void showSucHint(AdhocActivity activity, String title, String hint) {
		activity.showSucHint(title, hint);
	}

	static void onSendFileProgress(AdhocActivity activity, ShareHistoryItem item) {
		activity.onSendFileProgress(item);
	}
	
	/**
	 * The progress dialog is closed even in background, but the success hint is only built in the
	 * foreground.
	 */
	private void showSucHint(String title, String hint) {
		if (null != sendDialog && sendDialog.isShowing()) {
			sendDialog.dismiss();
		}

		if (!inBackground) {
			LogUtil.log("adhoc-AdhocActivity", "showSucHint");
			HintDialog mSucDlg = new HintDialog(this);
			mSucDlg.setTitleText(title);
			mSucDlg.setHintText(hint);
			mSucDlg.setButtonText("我知道了");
			mSucDlg.show();			
		}
	}

	/**
	 * Speed is divided by 1000 and truncated before reporting, so 2500 becomes 2.
	 */
	private void reportSendSuccess(ShareHistoryItem item, long speed){
		String type = LogUtil.getFileType(item.senderFileName);
		int h_speed = (int)(speed/1000);
		
		
		
		reporter.reportApShareSendFile(h_speed, 0, type,
				item.totalBytes, item.senderFileName);
		
		LogUtil.log("adhoc-AdhocActivity", "reportApShareSendFile suc"
				+ ",type=" + type + ",speed=" + h_speed + ",size="
				+ item.totalBytes + ",name=" + item.senderFileName);
		

	}
	
	/**
	 * Creates the progress dialog at most once per send, and does nothing in background or while
	 * one exists. handleIntent clears the reference so that a new send gets a fresh dialog. With
	 * waiting true, the dialog shows the preparing text instead of progress.
	 */
	private void initSendDlg(boolean waiting) {
		
		if (!inBackground && sendDialog == null) {
			LogUtil.log("adhoc-AdhocActivity", "initSendDlg waiting=" + waiting);

			sendDialog = new RecvProgressDialog(this,1000);
			sendDialog.setCallback(new ProgressCallback(this));

			sendDialog.setOnKeyListener(new KeyCallback(this));

			
			if (waiting) {	
				sendDialog.setWaiting(true);
				sendDialog.setWaitingText("正在准备发送");	
				
			} else {
				sendDialog.setWaiting(false);				
			}

			if (!sendDialog.isShowing()) {
				sendDialog.show();
			}
		}
	}

	final void showFailHint(String title, String hint) {
		
		if (null != sendDialog && sendDialog.isShowing()) {
			sendDialog.dismiss();			
		}
		
		if (!inBackground) {
			LogUtil.log("adhoc-AdhocActivity", "showFailHint");

			HintDialog mFailDlg = new HintDialog(this);
			mFailDlg.setTitleText(title);
			mFailDlg.setHintText(hint);


			
			// With sendSize 5 and 3 done, the hint gets a line of 3 succeeded and 2 failed. When
			// all files are done, the hint is left as passed. When none are done, all sendSize
			// files count as failed.
			int doneSize = doneFiles.size();
			
			
			if(doneSize > 0){
				int failSize = sendSize - doneSize;
				if(failSize > 0){
					mFailDlg.setHintText(hint + "," + doneFiles.size() + "个文件发送成功，" + failSize +"个文件发送失败");
				}
			}else{
				int failSize = sendSize;
				
				mFailDlg.setHintText(hint + "," + failSize + "个文件发送失败");
			}
			
			mFailDlg.setButtonText("我知道了");
			mFailDlg.show();
		}
	}

	private void onSendFileProgress(ShareHistoryItem item) {

		if (item != null) {
			int progress = 0;

			long total = item.totalBytes;
			long comp = item.completedBytes;
			if (total > 0) {
				// Gives 512 of 2048 bytes as 25. An empty file stays at 0.
				progress = (int) (100 * comp / total);
			}
			speedCounter.addBytes(item.completedBytes);
			long speed = speedCounter.getSpeed();
			
			LogUtil.log("adhoc-AdhocActivity", "onSendFileProgress pro="
					+ progress + ",total=" + total + ",comp=" + comp + ",speed="
					+ speed + ",mShareId=" + shareId);
			
			
			// Must run before the guard. In the foreground it ensures sendDialog exists for the
			// unconditional calls below, and in background the guard returns.
			initSendDlg(false);
			
			
			
			
			if (shareStopped || inBackground) {
				return;
			}

			sendDialog.setWaiting(false);
			sendDialog.setStatusText(getString(R.string.adhoc_sending) + "("
					+ (sendIndex + 1) + "/" + sendSize + ")");
			sendDialog.setFileName(item.senderFileName);

			String currSize = LogUtil.formatSize(comp, 2);
			String totalSize = LogUtil.formatSize(total, 2);
			sendDialog.setSizeText(currSize + "/" + totalSize + "(" + progress + "%" + ")");
			sendDialog.setProgress(progress);

			String[] sts = LogUtil.formatSpeed(speed, 2);
			sendDialog.setSpeedText(sts[0] + sts[1]);

			if (null != sendDialog) {

				if (!sendDialog.isShowing()) {
					sendDialog.show();					
				}
			}
			
			// A finished transfer is recorded and reported once per share id, even when later
			// reports repeat the full count.
			if (comp == total && doneFiles.indexOf(shareId) == -1) {
				doneFiles.add(shareId);
				reportSendSuccess(item, speed);
			}

		}
	}
	
	/**
	 * Clears every per-send field first, so an instance reused through onNewIntent starts clean.
	 * Sending is only set up when the manager is initialized and type is 1100. In that case it
	 * registers all three listener roles, copies the paths into a mutable list, and posts message
	 * 1000 after two seconds.
	 */
	private void handleIntent() {
		
		type = 1101;
		sendSize = 0;
		destStationId = null;
		destUserName = null;
		sendIndex = 0;
		shareId = null;
		filePaths.clear();
		doneFiles.clear();
		sendDialog = null;
		shareStopped = false;
		sendStarted = false;
		
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1101);
		LogUtil.log("adhoc-AdhocActivity", "handleIntent type=" + type);

		if (shareManager.isInitialized()) {
			if (type == 1100) { //send
				shareManager.addListener(200, this);
				shareManager.setShareListener((ShareListener)this);
				shareManager.setGroupListener((GroupListener)this);
				
				sendSize = intent.getIntExtra("sendSize", 0);
				LogUtil.log("adhoc-AdhocActivity", "mSendSize = "+sendSize);
						
				String[] paths = intent
						.getStringArrayExtra("filePathList");
				
				filePaths = new ArrayList(Arrays.asList(paths));
				
				destStationId = intent.getStringExtra("destStationId");
				destUserName  = intent.getStringExtra("destUserName");
				
				uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1000), 2000);
			}
		}		
	}

	private void initViews() {
		
		// Must run before handleIntent, which uses shareManager.
		shareManager =  AdhocManager.getInstance();
		if (!shareManager.isInitialized()) {
			shareManager.init(this.getApplication(),context);
		}
		
		titleLeftView = (TextView) findViewById(R.id.titlebar_left);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		
		
		
		doneButton =(Button)findViewById(R.id.adhoc_done);
		recvButton =(Button)findViewById(R.id.adhoc_recv);
		sendButton =(Button)findViewById(R.id.adhoc_send);

		
		titleLeftView.setOnClickListener(this);
		titleView.setText(getString(R.string.adhoc_activity));
		
		
		sendButton.setOnClickListener(this);
		recvButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		

	}
	
	
	/**
	 * Sends only the file at idx, and an index past the end does nothing. A missing list, station
	 * or user name, a missing file, or a directory makes it restore wifi instead of sending; the
	 * last two also show a message.
	 */
	private void shareFile(int idx) {

		int size = filePaths.size();

		if (size <= 0 || destStationId == null || destUserName == null) {
			
			LogUtil.log("adhoc-AdhocActivity", "shareFile param error");
			resumeWifi();

			return;
		}

		if (idx < size) {
			
			String path = (String)filePaths.get(idx);
			
			File f = new File(path);
			
			if (f.exists()==false) {
				resumeWifi();

				ScanMessageDialog dlg = new ScanMessageDialog(this);
				dlg.setMessage(getString(R.string.adhoc_file_not_existed));

				dlg.show();
				return;
			}

			if (f.isDirectory() == true) {
				resumeWifi();

				ScanMessageDialog dlg = new ScanMessageDialog(this);
				dlg.setMessage(getString(R.string.adhoc_folder_not_support));

				dlg.show();
				return;
			}

			
			Uri  uri = Uri.fromFile(f);
			
			LogUtil.log("adhoc-AdhocActivity", "shareFile idx=" + idx+",uri=" + uri);
			speedCounter.reset();
			
			// The sent name carries the total file count after a semicolon, as in photo.jpg;3.
			shareManager.sendFile(uri, getShareFileName(f) + ";" + sendSize, destStationId, destUserName);			
			
		}

	}
	
	private void playEnterAnim() {
		overridePendingTransition(R.anim.translate_between_interface_right_in,
				R.anim.translate_between_interface_left_out);
	}
	
	final void reportSendFail(int err) {
		
		
		// Reports the file at sendIndex with zero speed, and only when the index is in range and
		// the file still exists.
		if (sendIndex < filePaths.size())  {
			
			String path = (String)filePaths.get(sendIndex);
			File f = new File(path);
			if(f.exists()){
				String name = f.getName();
				String type = LogUtil.getFileType(path);
				long size = f.length();			
				
				reporter.reportApShareSendFile(0, 0, type, size, name);
				
				LogUtil.log("adhoc-AdhocActivity", "reportApShareSendFile fail"
						+ ",type=" + type + ",size=" + size + ",name=" + name);
			}			
		}
	}

	private void playExitAnim() {
		overridePendingTransition(R.anim.translate_between_interface_left_in,
				R.anim.translate_between_interface_right_out);
	}
	
    final void resumeWifi() {
		LogUtil.log("adhoc-AdhocActivity", "resumeWifi");
		// Only the send mode has wifi to restore; any other mode just logs.
		if (type == 1100) {
			resumeSenderWifi();
		}
	}

    private void resumeSenderWifi() {
    	
    	LogUtil.log("adhoc-AdhocActivity", "resumeSenderWifi");
    	
    	if(null != sendDialog){
    		if(sendDialog.isShowing() ){
    			sendDialog.dismiss();
    			LogUtil.log("adhoc-AdhocActivity", "mSendDlg.dismiss()");
    		}
    	}
    	
    	
    	shareManager.stopShare();
    	
		shareManager.removeShareListener();
		shareManager.restoreWifi();
		
    }
	
	
	private void clearListener() {
		
		LogUtil.log("adhoc-AdhocActivity", "clearListener");
		
		shareManager.removeShareListener();
		shareManager.removeGroupListener();
		shareManager.removeListener();
		shareManager.stopListening();
		
	}
	
	

	private void resumeListener() {
		
		if (type == 1100) {  // send
			LogUtil.log("adhoc-AdhocActivity", "resumeListener");
			shareManager.setShareListener((ShareListener)this);
			shareManager.setGroupListener((GroupListener)this);
			shareManager.addListener(200, this);
		}
	}
	
	boolean sendStarted = false;
	
	private void exitSend() {
		// Listeners go first so that no callback arrives during teardown. The share and wifi
		// follow, and the manager exits after the screen finishes.
		clearListener();
		shareManager.stopShare();
		resumeWifi();
		this.finish();
		playExitAnim();
		shareManager.exit();
	}
	
	@Override
	public void onClick(View v) {
		// Each button initializes the manager singleton if needed before reporting the click and
		// opening its screen.
		switch (v.getId()) {			
		case R.id.adhoc_send:
			if (!shareManager.isInitialized()) {
				shareManager.init(this.getApplication(),context);
			}
			
			
			reporter.reportSendClick();
			
			Intent send = new Intent(this, AdhocChooserActivity.class);
			startActivity(send);
			playEnterAnim();
			break;			
		case R.id.adhoc_recv:		
			
			if (!shareManager.isInitialized()) {
				shareManager.init(this.getApplication(),context);
			}
			
			reporter.reportReceiveClick();
			
			Intent recv = new Intent();
			recv.setClass(this, CameraActivity.class);
			recv.putExtra("scan_type", 1);
			recv.putExtra("fromAdhoc", true);			
			CameraActivity.sCounter = 4;
			startActivity(recv);
			playEnterAnim();
			break;
		case R.id.adhoc_done:			
			if (!shareManager.isInitialized()) {
				shareManager.init(this.getApplication(),context);
			}		
			reporter.reportDoneListClick();
			
			Intent done = new Intent();
			done.setClass(this, AdhocDoneListActivity.class);
			done.putExtra("type", 1101);	
			startActivity(done);
			playEnterAnim();
			break;
		case R.id.titlebar_left:
			this.finish();
			playExitAnim();
			shareManager.exit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		LogUtil.log("adhoc-AdhocActivity", "onCreate");

		setContentView(R.layout.adhoc);

		initViews();

		handleIntent();

		super.onCreate(bundle);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the full send teardown in send mode, and in any other mode it only finishes
		// and exits the manager. Both cases consume the key.
		if(keyCode == KeyEvent.KEYCODE_BACK && type == 1100){
			
			exitSend();
			
		}else if(keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
			playExitAnim();
			shareManager.exit();
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	

	

	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent must be stored first, because handleIntent reads getIntent().
		setIntent(intent);
		handleIntent();
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		LogUtil.log("adhoc-AdhocActivity", "onPause");
		inBackground = true;
		clearListener();
		
		super.onPause();
	}




	@Override
	public void onResume() {
		
		LogUtil.log("adhoc-AdhocActivity", "onResume");
		
		inBackground = false;
		
		resumeListener();
		
		// When the screen returns while the manager is still preparing, the waiting dialog
		// reappears.
		if (type == 1100) {
			if (AdhocManager.isPreparing()) {
				initSendDlg(true);
			}			
		}
		
		super.onResume();
	}

	@Override
	public void onCreateGroupFailed(int errorCode) {
		
		LogUtil.log("adhoc-AdhocActivity", "onCreateGroupFailed");
		
		if (type == 1100) {
			// A group failure only counts while files are outstanding. With 3 of 3 done nothing is
			// posted, and with 2 of 3 message 1005 is posted.
			if (doneFiles.size() != sendSize) {
				uiHandler.sendMessage(uiHandler.obtainMessage(1005));
			}			
		}
		
	}

	@Override
	public void onCreateGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo groupInfo) {
		
		LogUtil.log("adhoc-AdhocActivity", "onCreateGroupSuccess");
		
	}

	@Override
	public void onDestroyGroupSuccess() {
		
		LogUtil.log("adhoc-AdhocActivity", "onDestroyGroupSuccess");
		
	}

	@Override
	public void onGroupEvent(int event, String data) {
		
	}

	@Override
	public void onGroupMembersChange(List members) {
		if(members != null){
			int size = members.size();
			
			LogUtil.log("adhoc-AdhocActivity",
					"onGroupMembersChange size=" + size + "，mDoneSize=" + doneFiles.size() + "，mSendSize=" + sendSize);
			
			if (type == 1100) { //send
				// An empty member list in send mode is handled like a failed group.
				if (size == 0) {
					
					if (doneFiles.size() != sendSize) {
						uiHandler.sendMessage(uiHandler.obtainMessage(1005));
					}
				}
			}
		}
	}

	@Override
	public void onJoinGroupFailed(int errCode) {
		
		LogUtil.log("adhoc-AdhocActivity", "onJoinGroupFailed");
		
	}

	@Override
	public void onJoinGroupSuccess(IAdhocNetworkGroupListenInterface.StationGroupInfo groupInfo) {
		LogUtil.log("adhoc-AdhocActivity", "onJoinGroupSuccess");
	}

	@Override
	public void onLeaveGroupSuccess() {
		LogUtil.log("adhoc-AdhocActivity", "onLeaveGroupSuccess");
	}

	@Override
	public void onShareFileStart(ShareHistoryItem item) {
		// Stored before posting, so progress tracking and pauseShare use the share that just
		// started.
		shareId = item.shareFileId;
		
		
		uiHandler.sendMessage(uiHandler.obtainMessage(1003, item));
		
	}

	@Override
	public void onSendError(int errorCode) {
		// The error code travels as arg1 of message 1004, with -1 as arg2.
		uiHandler.sendMessage(uiHandler.obtainMessage(
				1004, errorCode,-1));
	}
}
