package com.cyvolio.downloadprovider.adhoc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.R;

import telvodor.sharehistorystorage.ShareHistoryItem;

/**
 * The done list's steps on the main thread: 1003 a received file's record grows (and when the last expected file is whole, says
 * so and reloads the list), 1004 its percent (arg1); 1002 (the user stopped) and 1005 (the sender
 * left before all came) end the receive. The send list's 1000: the chosen count (arg1) turns the
 * send button on or off.
 */
class MessageHandler extends Handler {
	private final AdhocDoneListActivity doneList;
	private final AdhocSendListActivity sendList;

	MessageHandler(AdhocSendListActivity activity) {
		super(Looper.getMainLooper());
		this.doneList = null;
		this.sendList = activity;
	}

	MessageHandler(AdhocDoneListActivity activity) {
		super(Looper.getMainLooper());
		this.doneList = activity;
		this.sendList = null;
	}

	@Override
	public void handleMessage(Message msg) {
		if (sendList != null) {
			if (msg.what == 1000) {
				sendList.sendButton.setEnabled(msg.arg1 > 0);
				sendList.sendButton.setTextColor(sendList.getResources().getColor(
						msg.arg1 > 0 ? R.color.adhoc_enable : R.color.adhoc_disable));
			}
			return;
		}
		AdhocDoneListActivity a = doneList;
		switch (msg.what) {
		case 1002:
			a.showFailHint("接收已取消", "已取消接收");
			a.resumeWifi();
			break;
		case 1003:
			int before = a.successItems.size();
			AdhocDoneListActivity.onRecvProgress(a, (ShareHistoryItem) msg.obj);
			if (a.successItems.size() > before && a.successItems.size() >= a.recvSize) {
				AdhocDoneListActivity.showSuccessHint(a, "接收成功", a.successItems.size() + "个文件接收成功");
				a.mAdhocManager.queryShareRecords();
			}
			break;
		case 1004:
			if (a.recvDialog != null) {
				a.recvDialog.setProgress(msg.arg1);
			}
			break;
		case 1005:
			if (a.successItems.size() != a.recvSize) {
				a.showFailHint("接收失败", "对方已断开连接");
				a.resumeWifi();
			}
			break;
		default:
			break;
		}
	}
}
