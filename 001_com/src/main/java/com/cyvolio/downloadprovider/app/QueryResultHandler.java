package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.darkroom.protocol.ResponseHolder;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.model.protocol.urlquery.UrlQueryResult;
import com.cyvolio.downloadprovider.util.LogUtil;

/**
 * The URL server's answer about the scanned link (ProtocolClient.MSG_URL_QUERY): the file it
 * downloads becomes the result (name, size, kind; the button downloads it). With no file named, a
 * link of the share pages shows that the query failed; another link keeps the result it has.
 */
final class QueryResultHandler extends Handler {
    final CameraActivity activity;

    QueryResultHandler(CameraActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != ProtocolClient.MSG_URL_QUERY || activity.isExiting) {
            return;
        }
        activity.queryId = -1;
        boolean queried = activity.queryProgress.getVisibility() == 0;
        activity.queryProgress.setVisibility(View.GONE);
        UrlQueryResult result = message.arg1 == 0 && message.obj instanceof ResponseHolder
                ? (UrlQueryResult) ((ResponseHolder) message.obj).data : null;
        if (result != null) {
            activity.fileInfo = result;
            activity.fileNameText.setVisibility(View.GONE);
            String name = result.fileName != null ? result.fileName : result.url;
            activity.xunleiFileNameText.setText(name);
            activity.xunleiFileNameText.setVisibility(View.VISIBLE);
            if (result.fileSize > 0) {
                activity.fileSizeText.setText(LogUtil.formatSize(result.fileSize));
                activity.fileSizeText.setVisibility(View.VISIBLE);
            }
            activity.fileTypeImage.setImageResource(CameraActivity.callGetSmallTypeIcon(activity, name));
            activity.fileTypeImage.setVisibility(View.VISIBLE);
            CameraActivity.callSetOperateType(activity, R.drawable.scancode_down_selector);
            activity.operateButton.setVisibility(View.VISIBLE);
        } else if (queried) {
            LogUtil.log("CameraActivity", "url query failed, code " + message.arg1);
            activity.fileNameText.setText("\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            activity.fileNameText.setVisibility(View.VISIBLE);
            activity.queryErrorImage.setVisibility(View.VISIBLE);
        }
        activity.resultHandler.sendEmptyMessageDelayed(1, 1500L);
    }
}
