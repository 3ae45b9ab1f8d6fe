package com.cyvolio.downloadprovider.frame.friend;

import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel.FriendResourceItem;

/** A row of the friends' resources: three resources side by side. */
final class FriendRow {
    FriendResourceItem[] items;
}
