package com.cyvolio.downloadprovider.app;

import android.os.Message;
import android.view.View;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.cyvolio.downloadprovider.common.MessageCallback;

/** The scanner's guide messages: 1 shows the scan guide; CameraMonitor.MSG_OPEN_FAILED says the camera can't be opened. */
final class GuideMessageListener implements MessageCallback {
    final CameraActivity activity;

    GuideMessageListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            activity.guideImage.setVisibility(View.VISIBLE);
        } else if (message.what == CameraMonitor.MSG_OPEN_FAILED) {
            XLToast.showToast(activity, XLToastType.XLTOAST_TYPE_ALARM, "\u65e0\u6cd5\u6253\u5f00\u6444\u50cf\u5934", 1);
        }
    }
}
