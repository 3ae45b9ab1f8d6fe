package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.channel.ChannelRequest;

/**
 * The game channel's steps on the main thread: 0 loads the first page, 1 the next one, 6 loads
 * again after an error; the channel server's answers (arg1: the request's kind) fill the list or
 * show the error page.
 */
class GameChannelHandler extends Handler {
    private final GameChannelListFragment fragment;

    GameChannelHandler(GameChannelListFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
        case 0:
            GameChannelListFragment.loadFirstPage(fragment);
            break;
        case 1:
            GameChannelListFragment.loadNextPage(fragment);
            break;
        case 6:
            GameChannelListFragment.reload(fragment);
            break;
        case ChannelRequest.MSG_LOADED:
            GameChannelListFragment.onDataLoaded(fragment, msg);
            break;
        case ChannelRequest.MSG_FAILED:
            GameChannelListFragment.onLoadFailed(fragment, msg);
            break;
        default:
            break;
        }
    }
}
