package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.adhoc.AdhocDoneListActivity;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;

import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

/**
 * The scanner's screen messages: 0 a code was read (a nearby group's code joins it, a PC's code
 * connects to it, anything else shows as the result); 16 the camera did not open (said, and the
 * scanner closes); 1111 the loading page goes; 5003 join the nearby group; 5001 joined (its
 * receive list opens, the group stays up); 5000 the join failed.
 */
final class CameraUiHandler extends Handler {
    final CameraActivity activity;

    CameraUiHandler(CameraActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            if (!activity.handleAdhocGroupInfo() && !activity.handlePcConnectCode()) {
                activity.showScanResult();
            }
            break;
        case 16:
            XLToast.showToast(activity, XLToastType.XLTOAST_TYPE_ALARM, "\u65e0\u6cd5\u6253\u5f00\u6444\u50cf\u5934", 1);
            activity.finish();
            break;
        case 1111:
            activity.loadingPage.setVisibility(View.GONE);
            break;
        case 5003:
            activity.joinStartTime = System.currentTimeMillis();
            activity.adhocManager.addListener(AdhocManager.LISTENER_RECEIVE, activity);
            activity.adhocManager.joinGroup((StationGroupInfo) message.obj);
            break;
        case 5001:
            dismissJoinProgress();
            activity.groupInfo = (StationGroupInfo) message.obj;
            activity.keepAdhocAlive = true;
            activity.startActivity(new Intent(activity, AdhocDoneListActivity.class).putExtra("type", 1100)
                    .putExtra("recvSize", activity.adhocGroupValue));
            activity.finish();
            break;
        case 5000:
            dismissJoinProgress();
            XLToast.showToast(activity, XLToastType.XLTOAST_TYPE_ALARM, "\u52a0\u5165\u70ed\u70b9\u5931\u8d25", 1);
            activity.resumeScanDelayed();
            break;
        default:
            break;
        }
    }

    private void dismissJoinProgress() {
        if (activity.joinProgressDialog != null && activity.joinProgressDialog.isShowing()) {
            activity.joinProgressDialog.dismiss();
        }
    }
}
