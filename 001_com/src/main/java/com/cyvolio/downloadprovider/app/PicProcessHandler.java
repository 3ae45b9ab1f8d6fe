package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.darkroom.protocol.ResponseHolder;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.XLToastType;
import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.model.protocol.recognition.RecognitionResult;

/**
 * The recognition of the uploaded picture (10000, a later ask 10001): the apps found open in the
 * results, none the help on taking pictures; while the server still works it is asked again (at
 * most three times); a failure is said. The picture screen then closes.
 */
final class PicProcessHandler extends Handler {
    final PicProcessActivity activity;

    PicProcessHandler(PicProcessActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 10000 && message.what != 10001) {
            return;
        }
        RecognitionResult result = message.arg1 == 0 && message.obj instanceof ResponseHolder
                ? (RecognitionResult) ((ResponseHolder) message.obj).data : null;
        if (result != null && result.status == 1 && activity.pendingCount < 3) {
            activity.pendingCount++;
            final RecognitionResult pending = result;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ProtocolClient.getInstance().queryRecognition(pending, PicProcessHandler.this, null);
                }
            }, result.retryDelay);
            return;
        }
        if (result != null && result.status == 0 && !result.apps.isEmpty()) {
            NewSearchResultActivity.start2(activity, result.apps);
        } else if (result != null && result.status != -1) {
            AppCaptureHelpActivity.start(activity, false);
        } else {
            XLToast.showToast(activity, XLToastType.XLTOAST_TYPE_ALARM,
                    "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", 1);
        }
        activity.finish();
    }
}
