package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.channel.ChannelRequest;

/**
 * The channel list's messages: 0 first load, 1 next page, 4 reload, 5 a filter chosen in the
 * selection view, 6 retry; and the channel request's answers.
 */
class ChannelHandler extends Handler {
    private final ChannelListFragment fragment;

    ChannelHandler(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.requestInit();
                break;
            case 1:
                fragment.requestNextPage();
                break;
            case 4:
                fragment.requestReload();
                break;
            case TagClickListener.MSG_SELECTION_CHANGED:
                fragment.handleSelectionChanged(msg);
                break;
            case 6:
                fragment.requestRetry();
                break;
            case ChannelRequest.MSG_LOADED:
                fragment.handleChannelLoaded(msg);
                break;
            case ChannelRequest.MSG_FAILED:
                fragment.handleLoadFailed(msg);
                break;
            default:
                break;
        }
    }
}
