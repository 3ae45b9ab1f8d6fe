package com.cyvolio.downloadprovider.frame.friend;

import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel.FriendResourceItem;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/** A click on a friend's resource opens the resource's detail page. */
final class ThumbClickListener implements View.OnClickListener {
    private final FriendGroupAdapter adapter;

    ThumbClickListener(FriendGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof FriendResourceItem && ((FriendResourceItem) tag).detailUrl != null) {
            FriendResourceItem item = (FriendResourceItem) tag;
            BrowserUtil.getInstance().startDetailPageBrowserActivity(v.getContext(), item.detailUrl, item.name);
        }
    }
}
