package com.cyvolio.downloadprovider.comment.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment on a resource, with its writer: what the comment lists show (text, like count,
 * writer's name and avatar) and the replies' quoted parents. The callers read it both directly and
 * through getComment() / getCommentData(), which hand back the same comment.
 */
public class CommentInfo {
    public long id;
    public String content;
    public long likeCount;
    public boolean replyDisabled;
    public List<ReferencedComment> parentComments = new ArrayList<>();
    public long userId;
    public String userName;
    public String userAvatar;
    public boolean isPending;
    private boolean liked;

    public CommentInfo getComment() {
        return this;
    }

    public CommentInfo getCommentData() {
        return this;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }
}
