package com.cyvolio.downloadprovider.frame.floatview;

import android.os.Bundle;
import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;

/**
 * The float tab page's script messages: a message carrying a bundle (obj) is a click in the page,
 * handed to the page's listener as a detail-page click, or as "load more" when it names no url.
 */
final class WebMessageListener implements HandlerUtil.MessageListener {
    private final FloatTabHolder holder;

    WebMessageListener(FloatTabHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        if (holder.getListener() == null || !(msg.obj instanceof Bundle)) {
            return;
        }
        Bundle bundle = (Bundle) msg.obj;
        FloatTabHolder.PageClickEventType type = bundle.getString("url_key") == null
                ? FloatTabHolder.PageClickEventType.go_to_load_more
                : FloatTabHolder.PageClickEventType.go_to_detail_page;
        holder.getListener().onPageClickEvent(bundle, type);
    }
}
