/*
 * Plain data holder for one page of friend resources: the page state, the total page count and a
 * list of items, each with its links, ids, size in bytes and as text, and flags.
 * FriendResourceManager.parseJson and FriendResourceProtocol.parseEntity fill it.
 */
package com.cyvolio.downloadprovider.model.protocol.friend;

import java.util.List;

public class FriendResourceModel {
    /**
     * Compared with FriendResourceItem.isCloudPlay; both parsers default that field to 0, so an
     * entry without it matches this constant.
     */
    public static final int CAN_CLOUD_PLAY = 0;
    public List<FriendResourceItem> list;
    public int state;
    public int totalPageCount;

    public static class FriendResourceItem {
        public static final int NO_USE_CLIENT_JSINTERFACE = 1;
        public static final int USE_CLIENT_JSINTERFACE = 0;
        public String cid;
        public String detailUrl;
        public String downloadUrl;
        public String fileSize;
        public String gcid;
        public String imageUrl;
        public int isCloudPlay;
        public int isUseClientJsinterface;
        public long lFileSize;
        public String name;
        public String playUrl;
        public String readDate;
        public float scroe;
        public String source;
    }
}
