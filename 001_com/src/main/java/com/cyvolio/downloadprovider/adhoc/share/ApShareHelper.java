package com.cyvolio.downloadprovider.adhoc.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.adhoc.core.AdhocGroupListener;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.adhoc.core.SendListCallback;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.util.List;

import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

/**
 * Hands the files a screen chose to the nearby transfer: it creates this phone's group (waiting
 * with a dialog that cancels it), then opens the QR code screen, AdhocQRCodeActivity (type 3000),
 * with the group's code and the files; the screen that scans the code joins, and the files go to
 * it from there. The choosing screen's callback hears how it ended.
 */
public class ApShareHelper implements AdhocGroupListener {
	/** The text of the code: the receiving phone's camera screen reads these fields back. */
	static final String GROUP_CODE_PREFIX = "http://m.vendor.example/cs.html?t=";

	private Activity activity;
	private SendListCallback callback;
	private String[] paths;
	private ProgressDialog waitDialog;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ApShareHelper(Activity activity, Handler handler, Object listener) {
		this.activity = activity;
		this.callback = listener instanceof SendListCallback ? (SendListCallback) listener : null;
	}

	public ApShareHelper(Activity activity, DownloadService service, SendListCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void share(String[] paths) {
		if (activity == null || paths == null || paths.length == 0) {
			return;
		}
		this.paths = paths;
		AdhocManager manager = AdhocManager.getInstance(activity.getApplicationContext(), activity);
		// until the QR code screen takes the key over
		manager.addListener(AdhocManager.LISTENER_SEND, this);
		waitDialog = new ProgressDialog(activity);
		waitDialog.setMessage("正在准备发送");
		waitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				AdhocManager.getInstance().cancelCreateGroup();
				dismissWait();
				if (callback != null) {
					callback.onBackClose();
				}
			}
		});
		waitDialog.show();
		manager.createShareGroup();
	}

	public void shareFiles(String[] paths) {
		share(paths);
	}

	public void sendFiles(String[] paths) {
		share(paths);
	}

	/** The code the receiving phone scans: owner, password, members, may-connect, strategy, file count. */
	static String buildGroupCode(StationGroupInfo info, int fileCount) {
		return GROUP_CODE_PREFIX + info.mOwnerUserName + ";" + info.mApPassWord + ";" + info.mGroupMemberNum + ";"
				+ info.mMayConnect + ";" + info.mStrategyType + ";" + fileCount;
	}

	private void dismissWait() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		waitDialog = null;
	}

	@Override
	public void onCreateGroupSuccess(final StationGroupInfo groupInfo) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (activity == null || waitDialog == null) {
					return;
				}
				dismissWait();
				Intent intent = new Intent();
				intent.setClassName(activity, "com.cyvolio.downloadprovider.adhoc.AdhocQRCodeActivity");
				intent.putExtra("type", 3000);
				intent.putExtra("groupStr", buildGroupCode(groupInfo, paths.length));
				intent.putExtra("filePathList", paths);
				intent.putExtra("sendSize", paths.length);
				intent.putExtra("apName", groupInfo.mOwnerUserName);
				intent.putExtra("apPassword", groupInfo.mApPassWord);
				activity.startActivity(intent);
				if (callback != null) {
					callback.onDone();
				}
			}
		});
	}

	@Override
	public void onCreateGroupFailed(int errorCode) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (activity == null || waitDialog == null) {
					return;
				}
				dismissWait();
				ToastUtil.show(activity, ToastType.XLTOAST_TYPE_ALARM, "创建分享失败，请稍后再试");
				if (callback != null) {
					callback.onCancel();
				}
			}
		});
	}

	@Override
	public void onJoinGroupSuccess(StationGroupInfo groupInfo) {
	}

	@Override
	public void onJoinGroupFailed(int errorCode) {
	}

	@Override
	public void onLeaveGroupSuccess() {
	}

	@Override
	public void onDestroyGroupSuccess() {
	}

	@Override
	public void onGroupMembersChange(List<StationBasicInfo> members) {
	}

	public void release() {
		if (waitDialog != null) {
			dismissWait();
		}
		activity = null;
		callback = null;
	}

	public void destroy() {
		release();
	}
}
