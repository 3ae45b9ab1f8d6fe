package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.os.Message;

import com.cyvolio.downloadprovider.util.JsCallback;

/**
 * What a page of ThunderWebView hands its bridge (obj: a Bundle): a list of files to download
 * (MSG_DOWNLOAD_LIST), the files of a page (MSG_PAGE_DOWNLOAD_LIST), where a click came from
 * (MSG_CLICK_INFO).
 */
class ThunderJsCallback implements JsCallback {
    static final int MSG_DOWNLOAD_LIST = 1;
    static final int MSG_PAGE_DOWNLOAD_LIST = 2;
    static final int MSG_CLICK_INFO = 3;

    private final ThunderWebView view;

    ThunderJsCallback(ThunderWebView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof Bundle) || view.closing) {
            return;
        }
        Bundle bundle = (Bundle) msg.obj;
        switch (msg.what) {
        case MSG_DOWNLOAD_LIST:
            view.processDownloadListBundle(bundle);
            break;
        case MSG_PAGE_DOWNLOAD_LIST:
            view.processPageDownloadList(bundle);
            break;
        case MSG_CLICK_INFO:
            ThunderWebView.applyClickInfo(view, bundle);
            break;
        default:
            break;
        }
    }
}
