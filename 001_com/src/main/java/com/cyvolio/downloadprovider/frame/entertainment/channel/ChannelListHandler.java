package com.cyvolio.downloadprovider.frame.entertainment.channel;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelListRequest;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelPageRequest;
import com.cyvolio.downloadprovider.model.protocol.channel.SubscribeRequest;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;

/**
 * The channel list screen's messages: 0 first page, 1 next page, 5 a filter chosen in the
 * selection view, 6 retry; the answers of its page, channel list and subscribe requests, a
 * channel chosen in the channel panel, and the result of a download it started.
 */
class ChannelListHandler extends Handler {
    static final int MSG_CHANNEL_CHOSEN = 7;

    private final ChannelListActivity activity;

    ChannelListHandler(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 0:
                activity.loadFirstPage();
                break;
            case 1:
                activity.loadNextPage();
                break;
            case TagClickListener.MSG_SELECTION_CHANGED:
                activity.onFilterChanged(msg);
                break;
            case 6:
                activity.retryLoad();
                break;
            case MSG_CHANNEL_CHOSEN:
                ChannelInfo chosen = (ChannelInfo) msg.obj;
                activity.hideFilterPanel();
                if (!activity.isSameChannel(chosen)) {
                    ChannelListActivity.launch(activity, chosen);
                    activity.finish();
                }
                break;
            case ChannelPageRequest.MSG_LOADED:
                activity.onPageLoaded(msg);
                break;
            case ChannelPageRequest.MSG_FAILED:
                activity.onPageLoadFailed(msg);
                break;
            case ChannelListRequest.MSG_LOADED:
                activity.refreshSubscribeState();
                break;
            case SubscribeRequest.MSG_SUBSCRIBE_RESULT:
                activity.onSubscribeResult(msg.arg1);
                break;
            case SubscribeRequest.MSG_CANCEL_RESULT:
                activity.onCancelSubscribeResult(msg.arg1);
                break;
            case ThunderTask.MSG_TASK_CREATED:
            case ThunderTask.MSG_TASK_CREATE_FAILED:
                TaskInfo task = (TaskInfo) msg.obj;
                activity.handleTaskOperator(msg.what, msg.arg1, task.mTaskId, task);
                break;
            default:
                break;
        }
    }
}
