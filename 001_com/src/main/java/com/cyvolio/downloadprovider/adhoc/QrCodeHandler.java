package com.cyvolio.downloadprovider.adhoc;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;

import java.util.List;

import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo;

/**
 * The QR code screen's steps on the main thread. 1000: a phone joined the group (the members in
 * obj): the first is the one the files go to, and the send screen, AdhocActivity (type 1100),
 * takes the files, their count and that phone. 1001: while the code shows, the group is checked
 * every second; once it is gone the screen says so.
 */
class QrCodeHandler extends Handler {
	private static final long CHECK_INTERVAL = 1000;

	private final AdhocQRCodeActivity activity;

	QrCodeHandler(AdhocQRCodeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AdhocQRCodeActivity a = activity;
		switch (msg.what) {
		case 1000:
			List members = (List) msg.obj;
			if (AdhocQRCodeActivity.destStationInfo != null || members == null || members.isEmpty()) {
				return;
			}
			StationBasicInfo dest = (StationBasicInfo) members.get(0);
			AdhocQRCodeActivity.destStationInfo = dest;
			removeMessages(1001);
			a.statusView.setText("对方已扫描，开始发送");
			a.scanSuccessView.setVisibility(View.VISIBLE);
			Intent send = new Intent();
			send.setClassName(a, "com.cyvolio.downloadprovider.adhoc.AdhocActivity");
			send.putExtra("type", 1100);
			send.putExtra("filePathList", a.filePathList);
			send.putExtra("sendSize", a.sendSize);
			send.putExtra("destStationId", dest.mStationId);
			send.putExtra("destUserName", dest.mUserInfo);
			send.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			a.startActivity(send);
			a.enterAnimation();
			a.finish();
			break;
		case 1001:
			if (AdhocManager.getInstance().isRunning()) {
				sendEmptyMessageDelayed(1001, CHECK_INTERVAL);
			} else {
				a.statusView.setTextColor(a.getResources().getColor(R.color.adhoc_gray));
				a.statusView.setText("热点已关闭，请返回重试");
				a.hintView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
