package com.cyvolio.downloadprovider.adhoc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import telvodor.sharehistorystorage.ShareHistoryItem;

/**
 * The send screen's steps on the main thread: 1000 starts with the first file, 1003 shows a
 * file's progress (none of a file already done) and, once it is whole, sends the next one or says
 * all went; 1004 (a send error, code in arg1), 1005 (the other phone left) and 1006 (the user
 * stopped) end the send.
 */
class SendHandler extends Handler {
	private final AdhocActivity activity;

	SendHandler(AdhocActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AdhocActivity a = activity;
		switch (msg.what) {
		case 1000:
			a.sendStarted = true;
			AdhocActivity.shareFile(a, a.sendIndex);
			break;
		case 1003:
			// progress still queued for a file already counted done is stale: the send went on
			if (a.doneFiles.contains(((ShareHistoryItem) msg.obj).shareFileId)) {
				break;
			}
			AdhocActivity.onSendFileProgress(a, (ShareHistoryItem) msg.obj);
			// the file just finished when it is the last one counted done
			if (a.sendStarted && a.doneFiles.size() == a.sendIndex + 1) {
				a.sendIndex++;
				if (a.sendIndex < a.sendSize) {
					AdhocActivity.shareFile(a, a.sendIndex);
				} else {
					a.sendStarted = false;
					AdhocActivity.showSucHint(a, "发送成功", a.sendSize + "个文件发送成功");
				}
			}
			break;
		case 1004:
			a.sendStarted = false;
			a.reportSendFail(msg.arg1);
			a.showFailHint("发送失败", "传输出错");
			a.resumeWifi();
			break;
		case 1005:
			if (a.sendStarted) {
				a.sendStarted = false;
				a.reportSendFail(0);
				a.showFailHint("发送失败", "对方已断开连接");
				a.resumeWifi();
			}
			break;
		case 1006:
			a.sendStarted = false;
			a.showFailHint("发送已取消", "已取消发送");
			a.resumeWifi();
			break;
		default:
			break;
		}
	}
}
