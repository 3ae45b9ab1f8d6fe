/*
 * Serializable value objects for one submitted feedback message and the replies attached to it.
 * Every field is set once in a constructor and only read through getters, except a reply's status,
 * which setStatus2Readed can change. A bean keeps the reply list it is given, so changing a Reply
 * obtained from getmReplyList also changes the bean that holds it.
 */
package com.cyvolio.downloadprovider.model.protocol.feedback;

import java.io.Serializable;
import java.util.List;

public class FeedBackBean implements Serializable {

    private static final long serialVersionUID = 1;

    private int mId = -1; // 反馈id
    private String mTime; // 发送时间
    private String mContent; // 反馈内容

    /**
     * Stored as passed in and returned as-is by getmReplyList. It can be null; getUnreadReplyCount
     * skips a null list, but reportReadedReply expects it to be non-null.
     */
    private List<Reply> mReplyList;

    public FeedBackBean(int id, String time, String content, List<Reply> replyList) {
        mId = id;
        mTime = time;
        mContent = content;
        mReplyList = replyList;
    }

    public String getmContent() {
        return mContent;
    }

    public int getmId() {
        return mId;
    }

    public List<Reply> getmReplyList() {
        return mReplyList;
    }

    public String getmTime() {
        return mTime;
    }

    public static class Reply implements Serializable {

        private static final long serialVersionUID = 1;

        public static int status_unread = 0;// 回复未读
        public static int status_readed = 1;// 回复已读

        private int mId = -1; // 回复id
        private String mTime; // 回复时间
        private String mContent; // 回复内容
        /**
         * The server's raw "readed" integer ends up here. Only 0 counts as unread in
         * getUnreadReplyCount; 1 is the value setStatus2Readed writes.
         */
        private int mStatus = status_unread;//当前回复的状态

        public Reply(int id, String time, String content, int status) {
            mId = id;
            mTime = time;
            mContent = content;
            mStatus = status;
        }

        public String getmContent() {
            return mContent;
        }

        public int getmId() {
            return mId;
        }

        public int getmStatus() {
            return mStatus;
        }

        public String getmTime() {
            return mTime;
        }

        public void setStatus2Readed() {
            mStatus = status_readed;
        }

    }

}
