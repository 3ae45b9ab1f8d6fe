package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.protocol.resourceweibo.ResourceWeiboBox;
import com.cyvolio.downloadprovider.model.protocol.resourceweibo.ResourceWeiboUserInfo;

/** The user's follow counts (ProtocolClient.queryFollowCounts): how many followed and liked, shown in the header. */
final class FollowCallback extends Handler {
    final WeiboResource activity;

    FollowCallback(WeiboResource activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != ResourceWeiboBox.MSG_GET_USERINFO || msg.arg1 != 0 || !(msg.obj instanceof BpToken)) {
            return;
        }
        Object result = ((BpToken) msg.obj).mResult;
        if (result instanceof ResourceWeiboUserInfo) {
            ResourceWeiboUserInfo info = (ResourceWeiboUserInfo) result;
            WeiboResource.followedCount = info.followNum;
            WeiboResource.likeCount = info.loveResourceNum;
            activity.updateCounts();
        }
    }
}
